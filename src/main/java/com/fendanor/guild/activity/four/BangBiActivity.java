/*
 * Shows the logged-in user's bound coin records in a paged pull-to-refresh list under an animated
 * wave header. initView binds the views and sizes the wave to the header on its first pre-draw
 * pass. It then calls initData, which wires the adapter and the SpringView listener and asks for
 * page 1. A refresh resets the page counter and the list and posts to handler; a load-more raises
 * the counter and posts to mHandler. Both handlers parse the reply, append it to the shared
 * banglist and pass that list to the adapter, while the wave animation starts a second after each
 * resume and is cancelled on destroy.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.fendanor.bean.BangbiBean;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.BangBiAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.view.WaveHelper;
import com.fendanor.guild.view.WaveView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BangBiActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.bangbi_listview)
    ListView bangbiListview;
    @BindView(R.id.bangbi_springview)
    SpringView bangbiSpringview;
    @BindView(R.id.setting)
    TextView setting;
    /**
     * Created in initView, started in onResume and cancelled in onDestroy; the null check there
     * covers a destroy where initView never created it.
     */
    private WaveHelper mWaveHelper;
    @Override
    public void initView() {
        setContentView(R.layout.activity_bangbi);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // onPreDraw runs before every frame, so the hasMeasured flag makes the resize happen only
        // once. The listener stays registered, and only the flag keeps later passes from setting
        // the layout again.
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                if (!hasMeasured){
                    // The header is measured by the time the first pre-draw fires, so its height
                    // can be copied to the wave here.
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", height+"");
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);

                    wave.setBorder(0, 0);
                    hasMeasured = true;
                    //在这里可以获取获取的高度了。
                }

                // Returning true lets every draw go ahead, including the first one.
                return true;
            }

        });
        setting.setText("绑定平台币余额");

        mWaveHelper = new WaveHelper(wave);

        initData();

    }



  /**
   * Read inside the pre-draw listener above; a field, so it is already initialised when initView
   * runs.
   */
  private boolean hasMeasured = false;
    /**
     * Page number sent as "p". It starts at 1, is reset to 1 on refresh, is raised before each
     * load-more, and is lowered again when a load-more fails.
     */
    private int limit = 1;
    /**
     * Shared by both handlers, which append to it and hand the same list to the adapter.
     */
    List<BangbiBean> banglist = new ArrayList<>();
    private BangBiAdapter bangBiAdapter;

    private void initData() {
        bangBiAdapter = new BangBiAdapter(this);
        bangbiListview.setAdapter(bangBiAdapter);
        bangbiSpringview.setType(SpringView.Type.FOLLOW);
        bangbiSpringview.setListener(onFreshListener);
        bangbiSpringview.setHeader(new SimpleHeader(this));
        bangbiSpringview.setFooter(new SimpleFooter(this));
        // The first load goes through the refresh path, so it starts from page 1 with an empty
        // list.
        initAndReflsh();
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * Example: after pages 1 to 3 have loaded, limit is 3. A refresh sets it to 1, empties
     * banglist and asks for page 1, and handler then appends that reply to the now empty list.
     */
    private void initAndReflsh() {
        limit = 1;
        banglist.clear();
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://www.guild-app.example/app.php/User/get_user_bind_coin", map, false);
    }

    /**
     * The counter is raised before the request, so it already names the page being asked for.
     * Example: limit 2 becomes 3, and page 3 is posted to mHandler.
     */
    private void onLoadMord() {
        limit = limit + 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(mHandler, "https://www.guild-app.example/app.php/User/get_user_bind_coin", map, false);
    }

    /**
     * Handles replies to the first page or a refresh. what 1 carries the response text in obj, and
     * what 2 marks a network failure. A null parse leaves the list unchanged with no message, and
     * other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the header or footer animation before the reply is looked at, so it ends
            // whatever the outcome.
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<BangbiBean> dnsbbjl = HttpUtils.DNSBBJL(msg.obj.toString());
                    if (dnsbbjl != null) {
                        banglist.addAll(dnsbbjl);
                        bangBiAdapter.setList(banglist);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Handles replies to load-more. A null parse result is taken as no further pages. A network
     * error gives the page number back, so the next load-more asks for the same page.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<BangbiBean> dnsbbjl = HttpUtils.DNSBBJL(msg.obj.toString());
                    if (dnsbbjl != null) {
                        banglist.addAll(dnsbbjl);
                        bangBiAdapter.setList(banglist);
                    } else {
                        ToastUtil.showToast("已经到底了");
                    }
                    break;
                case 2:
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Posting on the wave view delays the start by 1000 ms and runs it on the main thread.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaveHelper != null){
            mWaveHelper.cancel();
        }
    }
}
