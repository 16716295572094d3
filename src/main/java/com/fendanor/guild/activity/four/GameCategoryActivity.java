/*
 * Lists the games of one category, passed in as the "id" and "name" extras, with paging and an
 * optional name search. initdata resets to page 1 and loads through handler, which replaces the
 * list or shows an error text. Pulling up increments the page and loads through mhandler, which
 * appends. request asks by game_type_id while the search text is empty and by game_name otherwise.
 * Tapping an item opens GameDetActivity with that game's id.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.MyGameListAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 某个分类下的游戏，可按名字搜索
 */
public class GameCategoryActivity extends BaseFragmentActivity {
    ImageView tou;
    RelativeLayout back;
    TextView title;
    ImageView sreach;
    EditText gameName;
    ListView gameList;
    SpringView springview;
    TextView errorText;
    RelativeLayout errorLayout;
    /**
     * Category id from the "id" extra, sent as game_type_id when no search is active.
     */
    private String id;
    private String search = "";//搜索的名字，空为本分类全部
    /**
     * Page number sent as "p". It starts at 1, and after two load-more pulls it is 3.
     */
    private int limit = 1;
    private ArrayList<AppInfo> list = new ArrayList<>();
    private MyGameListAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_game_category);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        id = getIntent().getStringExtra("id");
        back.setVisibility(View.VISIBLE);
        title.setText(getIntent().getStringExtra("name"));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));
        adapter = new MyGameListAdapter(this);
        gameList.setAdapter(adapter);
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                Intent intent = new Intent(GameCategoryActivity.this, GameDetActivity.class);
                // position indexes list, the same list last handed to the adapter, so both must be
                // kept in step.
                intent.putExtra("id", list.get(position).id + "");
                startActivity(intent);
            }
        });
        initdata();
    }

    /**
     * Every fresh load, whether opening, pull-down or a new search, restarts at page 1.
     */
    private void initdata() {
        limit = 1;
        request(handler);
    }

    //有搜索名字时按名字查，否则查本分类
    private void request(Handler h) {
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        map.put("p", limit + "");
        // An empty search, including one that trimmed to empty, returns to browsing the whole
        // category.
        if (search.equals("")) {
            map.put("game_type_id", id);
            HttpCom.POST(h, "https://www.guild-app.example/app.php/Game/get_game_lists_by_type", map, false);
        } else {
            map.put("game_name", search);
            HttpCom.POST(h, "https://www.guild-app.example/app.php/Game/get_game_lists_by_name", map, false);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                // The search text is read only on this tap, so editing the box alone does not
                // change the next pull-to-refresh query.
                search = gameName.getText().toString().trim();
                initdata();
                break;
        }
    }

    /**
     * Handles page-1 loads and replaces the whole list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the spring view's refresh or load animation before anything else, so it stops
            // even on failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> games = HttpUtils.DNSGameList(msg.obj.toString());
                    // Cleared before the null check, so an empty result also empties the adapter
                    // rather than leaving the old games.
                    list.clear();
                    if (games != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(games);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        // The message depends on whether the search box was in use.
                        errorText.setText(search.equals("") ? "该分类暂无游戏" : "未搜索到游戏");
                    }
                    adapter.setList(list);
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
     * Handles later pages and appends. A null parse is taken as the end of the list, and the page
     * number stays incremented.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> games = HttpUtils.DNSGameList(msg.obj.toString());
                    if (games != null) {
                        list.addAll(games);
                        adapter.setList(list);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Pull-down restarts from page 1, and pull-up requests the next page with the current search
     * or category.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            limit++;
            request(mhandler);
        }
    }
}
