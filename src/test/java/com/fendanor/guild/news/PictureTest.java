package com.fendanor.guild.news;

import android.content.Intent;
import android.widget.ImageView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.PictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J24 大图：PictureActivity 显示 "url" 的图片，点图关闭 */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Test
    public void showsPictureAndTapCloses() throws Exception {
        Intent intent = new Intent().putExtra("url", TestServer.start().url() + "/img/picture.png");
        PictureActivity pic = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ImageView image = pic.findViewById(R.id.vp_item);
        TestServer.await(() -> image.getDrawable() != null);
        image.performClick();
        assertTrue(pic.isFinishing());
    }
}
