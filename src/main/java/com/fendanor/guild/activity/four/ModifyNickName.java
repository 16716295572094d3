/*
 * Lets the logged-in user change their nickname. The Save button rejects an empty field with a
 * toast; otherwise it POSTs the new nickname together with the stored login token. On a successful
 * request the handler logs the reply and parses it with DNSUser. A non-null result closes the
 * screen, and a null result leaves the screen open with no message.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class ModifyNickName extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.Save)
    TextView Save;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);

        Utils.initActionBarPosition(this,tou);

    }

    @OnClick({R.id.back, R.id.Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Save:
                UpdataName();
                break;
        }
    }

    private void UpdataName() {
        String name = edtName.getText().toString();
        // Only an exactly empty string is rejected; a name made only of spaces is sent.
        if (name.equals("")){
            ToastUtil.showToast("请输入昵称");
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname",name);
            // This screen requires a logged-in user, because getLoginUser() is read here without a
            // null check.
            map.put("token", Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://www.guild.example/app.php/user/update_user", map, false);
        }

    }
    /**
     * Created as an activity field, so it runs on the main thread; only what == 1 is handled.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://请求成功
                    Log.e("修改昵称json",msg.obj.toString());
                    UserInfo info= HttpUtils.DNSUser(msg.obj.toString());
                    // A null parse result leaves the screen open and shows nothing.
                    if (info!=null){
                        // 修改成功
                        finish();
                    }
                    break;
            }

        }

    };
}
