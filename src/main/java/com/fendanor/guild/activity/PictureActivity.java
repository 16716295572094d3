/*
 * Shows one image, whose address comes from the "url" intent extra, in the layout's vp_item view
 * through Utils.Fill, and closes the activity when the image is tapped.
 */
package com.fendanor.guild.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseActivity;

public class PictureActivity extends BaseActivity {
    private ViewPager vp;
    private ImageView vp_item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_list_item);
        String url = getIntent().getStringExtra("url");
        vp_item = (ImageView) findViewById(R.id.vp_item);
        Utils.Fill(vp_item,url);
        // Tapping anywhere on the image finishes the activity, returning to the caller.
        vp_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
