/*
 * Shows a game ranking for the category given in the "key" argument. The first three games fill a
 * fixed header with icon, name and download button, and the rest go to a ListView. Pull-down
 * reloads page 1 and replaces the data through handler; pull-up fetches the next page and appends
 * it through vhandler. Header download taps go through Down, which either asks for a download URL
 * (suo allows one request at a time, pos remembers which slot asked) or drives DownloadManager
 * directly. While resumed, state changes rewrite the matching header button label.
 */
package com.fendanor.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.adapter.PaiHangGameAdapter;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 排行的Fragment页面
 **/

public class PaiHangFragment extends Fragment implements DownloadObserver {
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.dowm1)
    TextView dowm1;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.dowm2)
    TextView dowm2;
    @BindView(R.id.twe)
    LinearLayout twe;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.dowm3)
    TextView dowm3;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Page number sent as "p". It is reset to 1 on refresh and raised before each load-more
     * request. A failed load-more lowers it again, so the next pull asks for the same page.
     */
    private int limit = 1;//刷新页数
    private String key;
    private PaiHangGameAdapter paiHangGameAdapter;

    private DbManager db;
    private AppInfo appInfo1;
    private AppInfo appInfo2;
    private AppInfo appInfo3;
    /**
     * Header index (0 to 2) whose download URL was last requested. chandler reads it when the
     * reply arrives to decide which game to start.
     */
    private int pos;
    /**
     * Holds the full ranking in server order, top three included. Header rank r is index r-1, and
     * the adapter receives this same list.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<AppInfo>();

    /**
     * True while no download-URL request is in flight. Down clears it before asking and chandler
     * sets it back after a reply. On a socket timeout it stays false while the request is
     * repeated.
     */
    private boolean suo = true;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is read without a null check, so the fragment must be created with a
        // "key" argument. Views are bound before initview and initdata because both use the bound
        // fields.
        View inflate = inflater.inflate(R.layout.fragment_paihang, null);
        key = getArguments().getString("key");
        ButterKnife.bind(this, inflate);
        initview();
        initdata();
        return inflate;
    }
    /**
     * Always asks for page 1 and replies to handler, which replaces the whole list.
     */
    private void initdata() {
        HashMap<String, String> params = new HashMap<>();
        limit = 1;
        params.put("recommend", key);
        params.put("version", "1");
        params.put("p",  limit+"");
        HttpCom.POST(handler, "https://www.gamehub.example/app.php/game/get_game_rank_lists", params, false);

    }
    private void initview() {
        paiHangGameAdapter = new PaiHangGameAdapter(getActivity());
        listview.setAdapter(paiHangGameAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前三名显示在头部，列表从第四名开始
                List<AppInfo> list = paiHangGameAdapter.getList();
                // Row position p is read from index p + 3 of the adapter's list, so row 0 yields
                // the fourth-ranked game and row 5 the ninth.
                AppInfo appInfo = list.get(position+3);
                Jump(appInfo.id);
            }
        });
    }
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };
    private void onLoadMord() {
        HashMap<String, String> params = new HashMap<>();
        limit++;
        params.put("recommend", key);
        params.put("version", "1");
        params.put("p",  limit+"");
        HttpCom.POST(vhandler, "https://www.gamehub.example/app.php/game/get_game_rank_lists", params, false);

    }
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The refresh indicator is stopped first, whatever the outcome. what 1 carries the
            // response text and 2 a failure. A null or empty parse result hides the list and shows
            // the error layout with a no-data message.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos == null || appInfos.size() == 0) {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未请求到数据");
                    } else {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Refresh replaces rather than appends, so earlier pages are dropped,
                        // which matches limit being back at 1.
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        Refreshheader();
                        paiHangGameAdapter.setList(gameInfos);
                        MCUtils.calculateListViewHeight(listview);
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
    Handler vhandler = new Handler() {
        public void handleMessage(Message msg) {
            // On a load-more reply, an empty page only shows an end-of-list toast and keeps the
            // current data. limit is not lowered in that case, so the next pull asks for the page
            // after it. A network failure lowers limit instead.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos == null || appInfos.size() == 0) {
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        gameInfos.addAll(appInfos);
                        Refreshheader();
                        paiHangGameAdapter.setList(gameInfos);
                        MCUtils.calculateListViewHeight(listview);
                    }
                    break;
                case 2:
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Header visibility follows list size. With 3 or more entries all three slots show; with 2 the
     * third is hidden; with 1 the last two are hidden. With 0 the header is left untouched, and
     * the handlers never call it that way because they skip empty results.
     */
    public void Refreshheader( ) {
        if(gameInfos.size() >= 3){
            one.setVisibility(View.VISIBLE);
            twe.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            Tou(getApp(0),1);
            Tou(getApp(1),2);
            Tou(getApp(2),3);
        }else{
            switch (gameInfos.size()) {
                case 2:
                    one.setVisibility(View.VISIBLE);
                    twe.setVisibility(View.VISIBLE);
                    three.setVisibility(View.GONE);
                    Tou(getApp(0),1);
                    Tou(getApp(1),2);
                    break;
                case 1:
                    one.setVisibility(View.VISIBLE);
                    twe.setVisibility(View.GONE);
                    three.setVisibility(View.GONE);
                    Tou(getApp(0),1);
                    break;
            }
        }
    }
    /**
     * Fills one header slot and stores its AppInfo in appInfo1 to appInfo3, which ZhuangTai later
     * matches by id. A rank outside 1 to 3 does nothing.
     */
    public void Tou(AppInfo app, int rank){
        switch (rank) {
            case 1:
                MCUtils.fillImage(icon1,app.iconurl);
                name1.setText(app.name);
                appInfo1 = app;
                RefreshStatus(appInfo1);
                break;
            case 2:
                MCUtils.fillImage(icon2,app.iconurl);
                name2.setText(app.name);
                appInfo2 = app;
                RefreshStatus(appInfo2);
                break;
            case 3:
                MCUtils.fillImage(icon3,app.iconurl);
                name3.setText(app.name);
                appInfo3 = app;
                RefreshStatus(appInfo3);
                break;
        }

    }
    /**
     * Looks up a database row with the same id and uses it in place of the list entry, falling
     * back to the list entry when no row exists. Returns null on a database error. i must be below
     * gameInfos.size().
     */
    public AppInfo getApp(int i) {
        AppInfo app=null;
        try {
            AppInfo appInfo = gameInfos.get(i);
            if (db == null) {
                db = DbUtils.getDB();
            }
            app = db.findById(AppInfo.class, appInfo.id);
            if(app == null){
                app = appInfo;
            }
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("数据库appInfo异常",e.toString());
        }
        return app;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with removal in onPause, so download callbacks only reach
        // the fragment while it is resumed. The adapter is started and stopped on the same
        // schedule.
        DownloadManager.getInstance().addObserver(this);
        if(paiHangGameAdapter != null){
            paiHangGameAdapter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance().deleteObserver(this);
        if(paiHangGameAdapter != null){
            paiHangGameAdapter.delete();
        }
    }

    @OnClick({R.id.twe, R.id.dowm2, R.id.one, R.id.dowm1, R.id.three, R.id.dowm3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.twe:
                // Refreshheader hides slots for missing ranks, so indices 1 and 2 are only
                // tappable when those entries exist.
                Jump(gameInfos.get(1).id);
                break;
            case R.id.dowm2:
                AppInfo app2 = getApp(1);
                // pos is set before Down because chandler looks the game up again by this index
                // when the URL arrives.
                pos = 1;
                Down(app2);
                break;
            case R.id.one:
                Jump(gameInfos.get(0).id);
                break;
            case R.id.dowm1:
                AppInfo app1 = getApp(0);
                pos = 0;
                Down(app1);
                break;
            case R.id.three:
                Jump(gameInfos.get(2).id);
                break;
            case R.id.dowm3:
                AppInfo app3 = getApp(2);
                pos = 2;
                Down(app3);
                break;
        }
    }

    public void Jump(int id ){
        Intent intent = new Intent(getActivity(), GameDetActivity.class);
        intent.putExtra("id", id+"");
        getActivity().startActivity(intent);
    }
    public void Down(AppInfo app){
        // STATE_NONE and STATE_ERROR both fetch a fresh download URL, but only when no URL request
        // is pending. The other listed states act on the existing download. STATE_WAITING has no
        // case, so a tap does nothing.
        switch (app.btnStatus) {
            case DownloadManager.STATE_NONE:
                if(suo) {
                    suo = false;
                    Utils.getDownLoadUrl(chandler, app.id);
                }
                break;
            case DownloadManager.STATE_DOWNLOADING:
                PuseDownLoad(app);
                break;
            case DownloadManager.STATE_DOWNLOADED:
                InStall(app);
                break;
            case DownloadManager.STATE_ERROR:
                if(suo) {
                    suo = false;
                    Utils.getDownLoadUrl(chandler, app.id);
                }
                break;
            case DownloadManager.STATE_INSTALLED:
                Open(app);
                break;
            case DownloadManager.STATE_PAUSED:
                StartDownLoad(app);
                break;
        }
    }

    Handler chandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // The download starts only if a non-empty URL came back, but suo is reset
                    // either way so another tap can ask again. The game is re-read with
                    // getApp(pos) before its url is set.
                    String s = HttpUtils.DNSdownUrl(msg.obj.toString());
                    if (s != null && !s.equals("")) {
                        AppInfo app = getApp(pos);
                        app.url = s;
                        StartDownLoad(app);
                    }
                    suo = true;
                    break;
                case 2:
                    // A socket timeout repeats the same request for the game at pos and leaves suo
                    // false. Any other failure clears suo and shows a network error toast.
                    if (msg.obj.toString().equals("java.net.SocketTimeoutException")) {
                        AppInfo app = getApp(pos);
                        Utils.getDownLoadUrl(chandler, app.id);
                    } else {
                        suo = true;
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };

    /**
     * These four methods forward to the shared DownloadManager instance. Its state changes come
     * back through onDownloadStateChanged.
     */
    public void StartDownLoad(AppInfo app) {
        DownloadManager.getInstance().down(app);
    }
    public void PuseDownLoad(AppInfo app) {
        DownloadManager.getInstance().pause(app);
    }

    public void InStall(AppInfo app) {
        DownloadManager.getInstance().install(app);
    }
    public void Open(AppInfo app) {
        DownloadManager.getInstance().open(app);
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo app) {
        RefreshStatus(app);
    }

    /**
     * Maps each download state to a button label (download, percent, install, retry, open,
     * continue, wait) and passes it to ZhuangTai. It runs both when a header slot is filled and on
     * every observer callback.
     */
    public void RefreshStatus(AppInfo app) {
        switch (app.btnStatus) {
            case DownloadManager.STATE_NONE:
                ZhuangTai(app, "下载");
                break;
            case DownloadManager.STATE_DOWNLOADING:
                // Gives a rounded percentage. Progress 250 of zsize 1000 gives 25.0 + 0.5 = 25.5,
                // truncated to 25%. 999 of 1000 gives 100.4, shown as 100%.
                int pro = (int) (app.progress * 100.0f / app.zsize + 0.5f);
                ZhuangTai(app, pro + "%");
                break;
            case DownloadManager.STATE_DOWNLOADED:
                ZhuangTai(app, "安装");
                break;
            case DownloadManager.STATE_ERROR:
                ZhuangTai(app, "重试");
                break;
            case DownloadManager.STATE_INSTALLED:
                ZhuangTai(app, "打开");
                break;
            case DownloadManager.STATE_PAUSED:
                ZhuangTai(app, "继续");
                break;
            case DownloadManager.STATE_WAITING:
                ZhuangTai(app, "等待");
        }
    }

    public void ZhuangTai(AppInfo app, String s) {
        // Each slot is checked on its own. An update for a game outside the top three changes
        // nothing, and a slot not yet filled is skipped.
        if ((appInfo1 != null) && (app.id == appInfo1.id)) {
            dowm1.setText(s);
        }
        if(appInfo2 != null){
            if(app.id == appInfo2.id){
                dowm2.setText(s);
            }
        }
        if(appInfo3 != null){
            if(app.id == appInfo3.id){
                dowm3.setText(s);
            }
        }
    }
}
