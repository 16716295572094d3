/*
 * Registration screen that swaps one of four fragments into register_page by index and keeps the
 * values collected along the way in public fields. setNumberPages and the four setters are the
 * public entry points for moving through the steps and storing phone, name, pass and xingbie.
 */
package com.fendanor.guild.activity.four;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.Fragment.RegisterEdtInformation;
import com.fendanor.guild.Fragment.RegisterFinish;
import com.fendanor.guild.Fragment.RegisterPhoneFragment;
import com.fendanor.guild.Fragment.RegisterVerificationCode;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;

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
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setBack();
        setNumberPages(0);
    }

    //显示第 i 页（验证码页显示时开始倒计时）
    public void setNumberPages(int i) {
        // Each call builds fresh fragments, so returning to a page shows a new instance. An i
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        Fragment[] pages = {new RegisterEdtInformation(), new RegisterPhoneFragment(),
                new RegisterVerificationCode(), new RegisterFinish()};
        // commitAllowingStateLoss lets the page switch go through even after the activity's state
        // has been saved, where commit() would throw.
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
