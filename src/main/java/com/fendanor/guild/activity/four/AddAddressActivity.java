/*
 * Adds or edits a delivery address. An AddressBean under the "key" extra switches the screen to
 * edit mode and prefills the fields. The ok button checks that all four fields are non-empty after
 * trimming and that the phone passes Utils.isMobileExact. It then posts to SaveAddressURL for a
 * new address, or to BJAddressURL with the address id for an edit. The handler closes the screen
 * only when HttpUtils.DNSTip reports success.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddressBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 添加收货地址；带 "key"（AddressBean）时编辑该地址
 */
public class AddAddressActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText edName;
    private EditText edPhone;
    private EditText edArea;
    private EditText edAddress;
    private AddressBean addressBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        edName = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edArea = (EditText) findViewById(R.id.ed_area);
        edAddress = (EditText) findViewById(R.id.ed_address);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        // Null when the extra is absent, and that null is what later selects the save request over
        // the edit request.
        addressBean = (AddressBean) getIntent().getSerializableExtra("key");
        TextView title = (TextView) findViewById(R.id.title);
        if (addressBean == null) {
            title.setText("添加地址");
        } else {
            title.setText("编辑地址");
            edName.setText(addressBean.name);
            edPhone.setText(addressBean.phone);
            edArea.setText(addressBean.shiqu);
            edAddress.setText(addressBean.address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                HashMap<String, String> map = new HashMap<>();
                map.put("name", edName.getText().toString().trim());
                map.put("phone", edPhone.getText().toString().trim());
                map.put("area", edArea.getText().toString().trim());
                map.put("address", edAddress.getText().toString().trim());
                // All four values are trimmed first, so a field of only spaces, for example "  ",
                // counts as empty and blocks the request.
                if (map.containsValue("")) {
                    ToastUtil.showToast("请填写完整的收货信息");
                } else if (!Utils.isMobileExact(map.get("phone"))) {
                    ToastUtil.showToast("手机号格式有误");
                } else {
                    // Assumes a logged-in user. With none, getLoginUser returns null and this line
                    // would throw.
                    map.put("token", Utils.getLoginUser().token);
                    if (addressBean == null) {
                        HttpCom.POST(handler, HttpCom.SaveAddressURL, map, false);
                    } else {
                        // The id is sent only for edits, and appended as a string, for example 12
                        // becomes "12".
                        map.put("id", addressBean.id + "");
                        HttpCom.POST(handler, HttpCom.BJAddressURL, map, false);
                    }
                }
                break;
        }
    }

    //保存成功后关闭，列表在 ShouHuoActivity 回到前台时重新加载
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A failed save leaves the screen open with the user's input intact.
                    if (HttpUtils.DNSTip(msg.obj.toString())) {
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
