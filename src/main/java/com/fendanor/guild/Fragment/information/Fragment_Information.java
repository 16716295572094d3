/*
 * Paged article list with pull-to-refresh and load-more. Subclasses change only the type, layout
 * and view ids that onCreateView reads. initData stores the requested page in limit and posts the
 * type and page. The handler uses limit to replace the rows (page 1) or append them, pushes the
 * accumulated list to the adapter after every successful reply, and steps limit back when a later
 * page is empty or fails. Tapping a row passes the adapter's item to the detail screen under
 * "info".
 */
package com.fendanor.guild.Fragment.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.fendanor.bean.InformationBean;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.InformationActivityDet;
import com.fendanor.guild.adapter.InformationListAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表：按类型取文章，下拉刷新，上拉加载下一页，点一行看文章。公告、活动页只换类型和布局
 */
public class Fragment_Information extends Fragment {
    //文章类型（1 资讯 2 公告 3 活动），本页的布局和控件 id
    protected int type = 1;
    /**
     * Subclass constructors overwrite these defaults: field initialisers run before the subclass
     * constructor body, and onCreateView reads them only later.
     */
    protected int layout = R.layout.fragment_information_news;
    protected int listId = R.id.news_list;
    protected int springId = R.id.news_springview;

    private SpringView springview;
    private InformationListAdapter adapter;
    /**
     * Last requested page, starting at 1; the handler checks it to choose between replacing and
     * appending.
     */
    private int limit = 1;
    /**
     * Rows from all loaded pages, handed to the adapter after each successful reply.
     */
    private ArrayList<InformationBean> informationBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, null);
        ListView listView = (ListView) view.findViewById(listId);
        springview = (SpringView) view.findViewById(springId);
        adapter = new InformationListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationActivityDet.class);
                // Reads from the adapter's list, which is the informationBeen list set by the
                // handler.
                intent.putExtra("info", adapter.getList().get(position));
                startActivity(intent);
            }
        });
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initData(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the page after the last one, e.g. page 4 when limit is 3.
                initData(limit + 1);
            }
        });
        initData(1);
        return view;
    }

    //取第 p 页
    private void initData(int p) {
        limit = p;
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("p", p + "");
        HttpCom.POST(handler, HttpCom.Information, params, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh or load animation before anything else, on success and failure
            // alike.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<InformationBean> list = HttpUtils.DNSInformation(msg.obj.toString());
                    // Cleared whatever the result, so a refresh with no data leaves an empty list.
                    if (limit == 1) informationBeen.clear();
                    if (list != null) {
                        informationBeen.addAll(list);
                    } else if (limit > 1) {
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    // Set even when nothing was added, so the adapter always shows the current
                    // contents of informationBeen.
                    adapter.setList(informationBeen);
                    break;
                case 2:
                    // A failed later page rolls limit back, so the next load-more retries it. For
                    // example, if page 4 fails, limit drops to 3 and the next pull requests 4
                    // again.
                    if (limit > 1) limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
