/*
 * Lists the logged-in user's delivery addresses. Each onResume calls initdata, which posts the
 * user's token to the address-list endpoint; handler then shows the list through AddresAdapter or,
 * if nothing parses, an error panel. Because loading happens in onResume, returning from
 * AddAddressActivity reloads the list.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddressBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.AddresAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class ShouHuoActivity extends BaseFragmentActivity {

    private UserInfo loginUser;
    private AddresAdapter addresAdapter;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.dizhi_list)
    ListView dizhiList;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        addresAdapter = new AddresAdapter(this);
        dizhiList.setAdapter(addresAdapter);
    }

    /**
     * Expects a logged-in user, since the token is read from getLoginUser's result directly.
     */
    public void initdata() {
        loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://www.shop.example/app.php/UserAddress/get_lists", map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The list and the error panel are switched together, so only one of them is
                    // visible; a null parse result counts as having no saved addresses.
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.toString());
                    if (addressBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        dizhiList.setVisibility(View.VISIBLE);
                        addresAdapter.setList(addressBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        dizhiList.setVisibility(View.GONE);
                        errorText.setText("尚未添加收货地址");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * back closes this screen; tianjia opens AddAddressActivity.
     */
    @OnClick({R.id.back, R.id.tianjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tianjia:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();

    }
}
