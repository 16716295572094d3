/*
 * Shows a paged grid of shop items and the logged-in user's jifen value. onCreateView binds the
 * views, wires the grid and the SpringView, then requests page 1. vhandler answers that first load
 * and every pull-to-refresh, while onLoadMord and mhandler fetch later pages. Both handlers append
 * into the shared shopBeans list and hand it to shopAdapter, and limit tracks the last page asked
 * for. onResume refetches user info through handler each time the fragment returns, and both
 * buttons send a user who is not logged in to LoginActivity first.
 */
package com.fendanor.guild.Fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.ShopBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.DHPTBActivity;
import com.fendanor.guild.activity.four.LoginActivity;
import com.fendanor.guild.activity.four.MyDHJLActivity;
import com.fendanor.guild.activity.four.ShopDetActivity;
import com.fendanor.guild.adapter.ShopAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends Fragment {

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.duihuanptb)
    TextView duihuanptb;
    @BindView(R.id.dhjl)
    RelativeLayout dhjl;
    @BindView(R.id.data)
    GridView data;
    @BindView(R.id.springview)
    SpringView springview;
    private ShopAdapter shopAdapter;

    /**
     * Last page number requested: initdata resets it to 1, onLoadMord raises it before posting,
     * and mhandler lowers it again when a page fails or comes back null.
     */
    public int limit = 1;
    /**
     * Every item loaded so far, across pages; the same list is passed to shopAdapter each time,
     * and a refresh empties it before page 1 arrives.
     */
    ArrayList<ShopBean> shopBeans = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, view);
        Utils.initActionBarPosition(getActivity(), tou1);
        data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list, so position matches what the grid shows; the item
                // id is sent as a string extra named id.
                ArrayList<ShopBean> data = shopAdapter.getList();
                Intent intent = new Intent();
                intent.putExtra("id", data.get(position).id + "");
                intent.setClass(getActivity(), ShopDetActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // The adapter and SpringView are set up before the first request so that the reply has an
        // adapter to fill.
        initSpringViewStyle();
        initdata(1);
        return view;
    }

    /**
     * Restarts paging by putting limit back to 1 and clearing the list before posting page p.
     * Example: after pages 1 to 3 limit is 3; a refresh sets it to 1, so the next load-more asks
     * for page 2.
     */
    private void initdata(int p) {
        limit=1;
        shopBeans.clear();
        Map<String, String> params = new HashMap<>();
        params.put("p", p + "");
        String url = "https://api.guild.example/app.php/PointShop/get_lists";
        HttpCom.POST(vhandler, url, params, false);
    }

    private void initSpringViewStyle() {
        shopAdapter = new ShopAdapter(getActivity());
        data.setAdapter(shopAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata(1);
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };


    Handler vhandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // Stops the header or footer animation for any message, including ones other than 1.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    List<ShopBean> listdata = HttpUtils.DNSShopList(msg.obj.toString());
                    // Empty and null results still call setList, so the adapter is given the list
                    // that initdata cleared and the grid can end up empty.
                    if (listdata != null&&listdata.size()!=0) {
                        shopBeans.addAll(listdata);
                        shopAdapter.setList(shopBeans);
                    }else {
                        shopAdapter.setList(shopBeans);
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.duihuanptb, R.id.dhjl})
    public void onClick(View view) {
        // Both buttons share one login check; with no logged-in user either click opens
        // LoginActivity instead of DHPTBActivity or MyDHJLActivity.
        UserInfo loginUser = Utils.getLoginUser();
        switch (view.getId()) {
            case R.id.duihuanptb:
                if (loginUser == null) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getActivity(), DHPTBActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dhjl:
                if (loginUser == null) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getActivity(), MyDHJLActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    Handler mhandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                        List<ShopBean> listdata = HttpUtils.DNSShopList(msg.obj.toString());
                        // Only null counts as the end of the list here: limit is stepped back so
                        // the next load-more asks for the same page again. Example: limit 2,
                        // request page 3, null result, limit returns to 2.
                        if (listdata != null)
                        {
                            shopBeans.addAll(listdata);
                            shopAdapter.setList(shopBeans);
                        }else {
                            limit--;
                            ToastUtil.showToast("已经到底了~");
                        }


                    break;
                case 2:
                    // Message 2 also undoes the increment made in onLoadMord, so the failed page
                    // is asked for again on the next pull.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void onLoadMord() {
        // Raises limit first and sends it as p, so from limit 1 the request asks for page 2.
        limit = limit + 1;
        Map<String, String> params = new HashMap<>();
        params.put("p", limit + "");
        String url = "https://api.guild.example/app.php/PointShop/get_lists";
        HttpCom.POST(mhandler, url, params, false);
    }


    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    // Without parsed user info the field shows 0 instead of keeping an older
                    // value.
                    if (userInfo != null) {
                        jifen.setText(userInfo.jifen);
                    } else {
                        jifen.setText("0");
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the jifen text is refetched after the user comes back from
        // another screen; a logged-out user sees 0 and no request is sent.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            String url = "https://api.guild.example/app.php/user/get_user_info";
            HttpCom.POST(handler, url, params, false);
        } else {
            jifen.setText("0");
        }

    }
}
