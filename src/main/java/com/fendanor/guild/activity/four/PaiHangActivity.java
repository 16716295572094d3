/*
 * Ranking screen that hosts one PaiHangFragment in paihang_content, below a title bar with a back
 * button.
 */
package com.fendanor.guild.activity.four;

import android.os.Bundle;
import android.widget.ImageView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.Fragment.PaiHangFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;

/**
 * 游戏排行，放一个 PaiHangFragment
 */
public class PaiHangActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_paihang);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        TitleManger title = TitleManger.getInsetance();
        title.setContext(this);
        title.setBack();
        title.setTitle("游戏排行");
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the fragment manager restores the old fragment, and adding again would stack a second
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.paihang_content) == null) {
            PaiHangFragment fragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "1");//1 按下载量排行
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.paihang_content, fragment).commit();
        }
    }
}
