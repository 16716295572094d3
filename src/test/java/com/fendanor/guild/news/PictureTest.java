/*
 * Checks that PictureActivity shows the image named by its "url" extra in the vp_item ImageView
 * and that tapping the image finishes the activity.
 */
package com.fendanor.guild.news;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.PictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** J24 大图：PictureActivity 显示 "url" 的图片（启动器用的 NATIVE 图形模式下须真的解码出位图），点图关闭 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

    @Test
    public void showsPictureAndTapCloses() throws Exception {
        Intent intent = new Intent().putExtra("url", TestServer.start().url() + "/img/picture.png");
        PictureActivity pic = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ImageView image = pic.findViewById(R.id.vp_item);
        // Under native graphics mode the downloaded PNG decodes to a real bitmap, so the wait
        // demands a BitmapDrawable with a non-zero width, not just any drawable.
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
        image.performClick();
        assertTrue(pic.isFinishing());
    }
}
