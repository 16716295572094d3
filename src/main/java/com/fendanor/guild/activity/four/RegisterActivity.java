package com.fendanor.guild.activity.four;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.Fragment.RegisterEdtInformation;
import com.fendanor.guild.Fragment.RegisterFinish;
import com.fendanor.guild.Fragment.RegisterPhoneFragment;
import com.fendanor.guild.Fragment.RegisterVerificationCode;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 注册：填资料、手机号、验证码、完成，四页依次显示
 */
public class RegisterActivity extends BaseFragmentActivity {
    public String phone;
    public String name;
    public String pass;
    public String xingbie;//0 男 1 女

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNumberPages(0);
    }

    //显示第 i 页；页面用到时才创建（验证码页一创建就开始倒计时）
    public void setNumberPages(int i) {
        Fragment[] pages = {new RegisterEdtInformation(), new RegisterPhoneFragment(),
                new RegisterVerificationCode(), new RegisterFinish()};
        getSupportFragmentManager().beginTransaction().replace(R.id.register_page, pages[i]).commitAllowingStateLoss();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setXing(String xingbie) {
        this.xingbie = xingbie;
    }
}
