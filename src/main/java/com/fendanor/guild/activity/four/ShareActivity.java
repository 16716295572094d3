/*
 * Has no layout of its own. It reads the ShareInfo extra, opens the system share chooser with the
 * title as subject and the text plus link as body, then finishes at once.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;

import com.fendanor.bean.ShareInfo;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 分享：把 "shareInfo" 的标题、内容和链接交给系统分享（选择应用）
 */
public class ShareActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        ShareInfo shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.text + "\n" + shareInfo.shareUrl);
        startActivity(Intent.createChooser(intent, "分享到"));
        finish();
    }
}
