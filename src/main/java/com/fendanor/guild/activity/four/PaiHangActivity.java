package com.fendanor.guild.activity.four;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.Fragment.PaiHangFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 游戏排行，放一个 PaiHangFragment
 */
public class PaiHangActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_paihang);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("游戏排行");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.paihang_content) == null) {
            PaiHangFragment fragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "1");//1 按下载量排行
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.paihang_content, fragment).commit();
        }
    }
}
