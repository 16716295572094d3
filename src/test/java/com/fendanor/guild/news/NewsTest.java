/*
 * Drives the information tab of MainActivity and the article page against the server that
 * TestServer starts. The first test checks three things: each of the three pager pages loads its
 * own list, the first page grows on load-more until the end toast, and a row click hands an
 * InformationBean under the "info" extra to InformationActivityDet, whose WebView must load that
 * bean's url. The second test checks that sharing from the article page first starts
 * LoginActivity, and after TestServer.login goes through ShareActivity to a chooser wrapping an
 * ACTION_SEND intent. Lists fill asynchronously, so each check waits with TestServer.await.
 */
package com.fendanor.guild.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fendanor.bean.InformationBean;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.activity.four.InformationActivityDet;
import com.fendanor.guild.activity.four.LoginActivity;
import com.fendanor.guild.activity.four.ShareActivity;
import com.mc.developmentkit.views.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 资讯页签：三页各列自己的文章并分页，点开文章载入文章页；分享要登录，登录后交给系统分享 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Builds row n from the adapter with no recycled view and reads its information_title text, so
     * rows can be checked without the list being laid out.
     */
    static String title(ListView list, int n) {
        return TestServer.text(list.getAdapter().getView(n, null, list), R.id.information_title);
    }

    @Test
    public void threePagesListPageAndOpenArticle() throws Exception {
        // The server is started before MainActivity is built so its first requests have somewhere
        // to go.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_information).performClick();
        ViewPager pager = main.findViewById(R.id.information_viewpager);
        ListView news = main.findViewById(R.id.news_list);
        // The first page holds 10 rows. One load-more adds a single row (11), and a second
        // load-more finds nothing more and only shows the end toast.
        TestServer.await(() -> news.getAdapter().getCount() == 10);
        assertEquals("游戏折扣充值常见问题", title(news, 0));
        SpringView spring = main.findViewById(R.id.news_springview);
        spring.getListener().onLoadmore();
        TestServer.await(() -> news.getAdapter().getCount() == 11);
        spring.getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");

        // Both directions of the radio/pager link are covered: clicking the notice button moves
        // the pager to page 1, and setting page 2 must check the activity button.
        main.findViewById(R.id.rb_gonggao).performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView notice = main.findViewById(R.id.notice_list);
        TestServer.await(() -> notice.getAdapter().getCount() == 2);
        assertEquals("关于账号安全的提醒", title(notice, 0));
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_huodong)).isChecked());
        ListView act = main.findViewById(R.id.act_list);
        // The activity list's adapter is still null until that page is set up after the switch,
        // hence the null check inside the wait.
        TestServer.await(() -> act.getAdapter() != null && act.getAdapter().getCount() == 2);
        assertEquals("周末礼包狂欢", title(act, 0));

        // The click goes to the news list even though the pager shows page 2. The started intent
        // is only recorded, so InformationActivityDet is built by hand from it.
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        InformationActivityDet det = Robolectric.buildActivity(InformationActivityDet.class, open).setup().get();
        String url = shadowOf((WebView) det.findViewById(R.id.information_webview)).getLastLoadedUrl();
        assertEquals(((InformationBean) open.getSerializableExtra("info")).url, url);
    }

    @Test
    public void shareNeedsLoginThenSharesTitleAndLink() throws Exception {
        // A hand-built bean with id 1 and a url on the running server replaces the list click, so
        // the article page opens without MainActivity.
        InformationBean info = new InformationBean();
        info.id = 1;
        info.url = TestServer.start().url() + "/article/1.html";
        InformationActivityDet det = Robolectric.buildActivity(InformationActivityDet.class,
                new Intent().putExtra("info", info)).setup().get();
        // No user is logged in yet, so the share button must lead to LoginActivity instead of
        // sharing.
        det.findViewById(R.id.share).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());

        TestServer.login("13800000001");
        TestServer.click(det, R.id.share);
        // ShareActivity may start later, so the wait peeks without consuming, and
        // getNextStartedActivity then takes it.
        TestServer.await(() -> shadowOf(det).peekNextStartedActivity() != null);
        Intent toShare = shadowOf(det).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        // ShareActivity wraps the send intent in a chooser under EXTRA_INTENT and finishes itself
        // right away, which the last assertion checks.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the article title, which is nothing set on the bean here, while the text
        // must end with the bean's url.
        assertEquals("星辰传说新版本“星海远征”今日上线", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(info.url));
        assertTrue(share.isFinishing());
    }
}
