/*
 * Paged list of game servers with pull-to-refresh and load-more through a SpringView. getData
 * records the requested page in limit before posting, and the handler reads limit to decide
 * whether to replace or append rows, so limit names the page whose reply is awaited. The same
 * gameInfos list accumulates all pages and is handed to the adapter each time. onResume and
 * onPause call the adapter's start/State and delete hooks, tying that work to the fragment being
 * visible.
 */
package com.fendanor.guild.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.StartServerAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已开服
 */
public class StartServerYKFragment extends Fragment {
    SpringView springview;
    TextView errorText;
    RelativeLayout errorLayout;
    private StartServerAdapter startServerAdapter;
    /**
     * Current page, starting at 1. getData sets it, and the handler steps it back when a later
     * page comes back empty.
     */
    private int limit = 1;
    /**
     * Rows from all loaded pages; cleared only when a page-1 reply arrives.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_yikai, null);
        springview = (SpringView) inflate.findViewById(R.id.yk_springview);
        errorText = (TextView) inflate.findViewById(R.id.yk_error_text);
        errorLayout = (RelativeLayout) inflate.findViewById(R.id.yk_error_layout);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1.
                getData(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the page after the last one requested. For example, with limit at 2
                // this requests page 3.
                getData(limit + 1);
            }
        });
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        startServerAdapter = new StartServerAdapter(getActivity());
        ((ListView) inflate.findViewById(R.id.yk_list)).setAdapter(startServerAdapter);
        getData(1);
        return inflate;
    }

    private void getData(int p) {
        limit = p;
        HashMap<String, String> map = new HashMap<>();
        // Fixed filter values sent with every page request, alongside the page number.
        map.put("status", "1");
        map.put("p", "" + limit);
        map.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Server/get_lists", map, false);
    }

    //第一页替换列表，之后的页追加
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the header or footer animation first, for both success and failure replies.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> list = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // Cleared before the result is checked, so a refresh that returns nothing also
                    // empties the list.
                    if (limit == 1) {
                        gameInfos.clear();
                    }
                    if (list != null) {
                        gameInfos.addAll(list);
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        startServerAdapter.setList(gameInfos);
                    } else if (limit == 1) {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无已开服信息");
                    } else {
                        // A later page with no data steps limit back, so the next load-more asks
                        // for the same page again. For example, if page 3 is empty, limit goes
                        // back to 2 and the next pull requests 3.
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume before onCreateView has built the adapter.
        if (startServerAdapter != null) {
            startServerAdapter.start();
            startServerAdapter.State();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so the adapter's work stops while the fragment is paused.
        if (startServerAdapter != null)
            startServerAdapter.delete();
    }
}
