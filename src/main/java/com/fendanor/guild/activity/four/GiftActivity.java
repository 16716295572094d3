/*
 * Lists gift packs page by page, with pull-to-refresh, load-more and a search by game name. A
 * fresh query, made at startup, from the search icon or by pulling down, resets to page 1, and its
 * reply on handler replaces the list or shows the error layout. Loading more increments limit and
 * sends the next page to mhandler, which appends the results and steps limit back when the network
 * fails. gameSearch holds the last searched text, so refresh and load-more keep filtering by it.
 * Both handlers stop the SpringView's loading indicator before they read the reply.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.ListGiftAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftActivity extends BaseFragmentActivity {

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.giftList)
    ListView giftList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * A single list shared by both handlers: a fresh query replaces its contents, load-more
     * appends to it, and it is handed whole to the adapter each time.
     */
    List<GiftInfo> list=new ArrayList<>();
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int limit=1;
    /**
     * An empty string means no filter; only the search click changes it.
     */
    private String gameSearch="";
    private ListGiftAdapter listGiftAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.fragment_gift);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("游戏礼包");
        back.setVisibility(View.VISIBLE);
        initview();
        initdata(null);
    }

    private void initdata(String name) {
        // Resetting the page here makes the next load-more ask for page 2 after any fresh query.
        limit=1;
        HashMap<String, String> map = new HashMap<>();
        // A non-null name adds game_name to the same request; a null name fetches every gift.
        if(name!=null){
            map.put("game_name", name);
            map.put("version", "1");
            map.put("p", limit+"");
            HttpCom.POST(handler, "https://www.guildhub.example/app.php/Gift/gift_lists_num", map, false);
        }else{
            map.put("p", limit+"");
            map.put("version", "1");
            HttpCom.POST(handler, "https://www.guildhub.example/app.php/Gift/gift_lists_num", map, false);
        }

    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        // JianTing receives the pull-down and pull-up callbacks once the header and footer are
        // set.
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));
        listGiftAdapter = new ListGiftAdapter(this);
        giftList.setAdapter(listGiftAdapter);
    }

    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                gameSearch = gameName.getText().toString();
                // An empty search box clears the filter and reloads the unfiltered first page.
                if (gameSearch.equals("")) {
                    initdata(null);
                } else {
                    initdata(gameSearch);
                }
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh animation whatever the result.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo>  giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Clearing before addAll makes a new query replace earlier results rather
                        // than extend them.
                        list.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        // A null parse result hides the list and shows the no-data message in the
                        // error layout.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未搜索到数据");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles load-more replies only, so a success appends to the current results instead of
     * replacing them.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo>  giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        // A null page is treated as the end of the list.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment made in onLoadmore, so the next pull-up asks for the
                    // same page again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;

            }

        }
    };

    /**
     * Pull-down reruns the current query from page 1; pull-up fetches the next page under the same
     * filter.
     */
    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            if (gameSearch != null && !gameSearch.equals("")) {
                initdata(gameSearch);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            limit++;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", limit+"");
            map.put("version", "1");
            if(gameSearch != null && !gameSearch.equals("")){
                // Load-more keeps the filter of the last search so pages stay consistent with the
                // shown list.
                map.put("game_name", gameSearch);
            }
            HttpCom.POST(mhandler, "https://www.guildhub.example/app.php/Gift/gift_lists_num", map, false);
        }
    }

}
