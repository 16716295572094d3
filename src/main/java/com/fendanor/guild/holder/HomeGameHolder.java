/*
 * Drives one game row: it shows an AppInfo and a download button whose label and action follow the
 * download state. refreshView fills the texts through setdata, reloads the saved database record
 * into down and has Status draw its state; Refresh redraws only for an AppInfo with this row's id.
 * A tap runs xiazai, which acts through the DownloadManager singleton or asks for a download URL
 * whose reply reaches handler. Inside DownloadActivity the row also requests game details, which
 * reach vhandler, and shows a delete button.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.DownloadActivity;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.manager.DownloadManager;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HomeGameHolder extends BaseHolder<AppInfo> {

    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_fanli)
    TextView homeGameFanli;
    @BindView(R.id.home_game_size)
    TextView homeGameSize;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.home_game_download)
    TextView homeGameDownload;

    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.down_num)
    TextView downNum;

    private Activity activity; //判断当前activity 还是我的游戏

    /**
     * an and del each let Status call an() once per holder, an in the downloaded state and del in
     * the installed state; only STATE_NONE sets both back to true.
     */
    private boolean an = true;//默认判断安装并打开
    private boolean del = true;//默认判断安装
    /**
     * suo is false while a download-URL request is pending, so further taps send nothing until
     * handler reopens it.
     */
    private boolean suo = true;//防止重复获取下载地址

    private DbManager db;
    /**
     * Game id currently shown; Refresh and the detail-reply filter in refreshView compare against
     * it.
     */
    private int id;

    /**
     * This is the saved database copy when one exists, or else the AppInfo given to refreshView.
     */
    private AppInfo down; //该实体


    @Override
    protected void refreshView(AppInfo gameInfo, int position, Activity activity) {
        String name = activity.getClass().toString();
        this.activity = activity;

        // The activity's class string is compared to a fixed class name, so only rows hosted in
        // DownloadActivity show the delete button and request details.
        if (name.equals("class com.fendanor.guild.activity.four.DownloadActivity")) {
            delete.setVisibility(View.VISIBLE);
            //请求一次数据
            HashMap<String, String> param = new HashMap<>();
            param.put("game_id", gameInfo.id+"");
            //这一行已换成别的游戏时，不用这次的返回
            final int asked = gameInfo.id;
            // asked holds the id this request was made for; if the row has since been refreshed
            // for another game, id differs when the reply arrives and the reply is dropped.
            HttpCom.POST(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (asked == id) vhandler.handleMessage(msg);
                }
            }, "https://api.example/app.php/Game/get_game_detail", param, false);
        } else {
            delete.setVisibility(View.GONE);
        }


        // The texts come from the passed AppInfo, while the button state drawn by Status comes
        // from the reloaded record in down.
        setdata(gameInfo);
        if (db == null) {
            db = DbUtils.getDB();
        }
        down = down(gameInfo);


        id = gameInfo.id;
        Status(down);
    }

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.home_game_item, null);
        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
        return itemView;
    }


    //充数据库中查询下载状态
    public AppInfo down(AppInfo gameInfo) {

        // Returns the record saved under the same id when there is one, otherwise the argument
        // unchanged; a DbException makes it return null.
        try {
            AppInfo saved = db.findById(AppInfo.class, gameInfo.id);
            if (saved != null) {
                gameInfo = saved;
            }
        } catch (DbException e) {
            e.printStackTrace();
            gameInfo = null;
        }
        return gameInfo;
    }

    //view刷新
    public void Status(AppInfo gameInfo) {
        // Each DownloadManager state sets the button's label and background and shows either the
        // progress block (downLayout) or the description text (jianjie).
        switch (gameInfo.btnStatus) {
            case DownloadManager.STATE_NONE://未下载
                del = true;
                an = true;
                homeGameDownload.setText("下载");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
            case DownloadManager.STATE_WAITING://等待中
                homeGameDownload.setText("等待");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                jianjie.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                spend.setText("0kb/s");
                size.setText("等待中...");

                break;
            case DownloadManager.STATE_DOWNLOADING://下载中
                // This is the percentage rounded to the nearest whole number: progress 256 with
                // zsize 1000 gives 25.6 + 0.5 = 26.1, which the cast makes 26.
                int progress = (int) (gameInfo.progress * 100.0f / gameInfo.zsize + 0.5f);
                progressbar.setProgress(progress);
                homeGameDownload.setText("暂停");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                jianjie.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                String size = Utils.getSize(gameInfo.progress, gameInfo.zsize);

                spend.setText(gameInfo.spent);
                this.size.setText(size);

                break;
            case DownloadManager.STATE_DOWNLOADED://下载完成
                homeGameDownload.setText("安装");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                //自动安装标志
                if (an) {
                    // an is cleared before an() is called, so repeated Status calls in this state
                    // call it only once, until STATE_NONE resets the flag.
                    an = false;
                    an();
                }
                break;
            case DownloadManager.STATE_ERROR://下载出错
                homeGameDownload.setText("重试");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_juhuang);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
            case DownloadManager.STATE_INSTALLED://已安装
                homeGameDownload.setText("打开");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                //检查安装状态
                if (del) {
                    // del guards the installed state the same way, so the install check runs once
                    // until STATE_NONE resets del.
                    del = false;
                    an();
                }
                break;
            case DownloadManager.STATE_PAUSED://暂停中
                homeGameDownload.setText("继续");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Acts on the state of the freshly reread record rather than the one drawn. A game not yet
     * downloaded requests a URL and shows the waiting view at once; a waiting or running download
     * pauses, a finished one installs, an installed one opens, a paused one resumes, and a failed
     * one requests a new URL.
     */
    public void xiazai() {
        AppInfo app = down(down);
        switch (app.btnStatus) {
            case DownloadManager.STATE_NONE:
                if (suo) {
                    suo = false;
                    Utils.getDownLoadUrl(handler, app.id);
                    homeGameDownload.setText("等待");
                    homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                    jianjie.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);

                    progressbar.setProgress(0);
                    spend.setText("0kb/s");
                    size.setText("0M/0M");
                }
                break;
            case DownloadManager.STATE_WAITING:
                PuseDownLoad(app);
                break;
            case DownloadManager.STATE_DOWNLOADING:
                PuseDownLoad(app);
                break;
            case DownloadManager.STATE_DOWNLOADED:
                InStall(app);
                break;
            case DownloadManager.STATE_ERROR:
                if (suo) {
                    suo = false;
                    Utils.getDownLoadUrl(handler, app.id);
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

    //刷新对应游戏的状态
    public void Refresh(AppInfo gameInfo) {
        // Only an AppInfo with this row's id redraws the row; updates for any other game are
        // ignored.
        if (gameInfo.id == id) {
            Status(gameInfo);
        }
    }

    //开始下载
    public void StartDownLoad(AppInfo gameInfo) {
        DownloadManager.getInstance().down(gameInfo);
    }

    //暂停下载
    public void PuseDownLoad(AppInfo gameInfo) {
        DownloadManager.getInstance().pause(gameInfo);
    }

    //安装
    public void InStall(AppInfo gameInfo) {
        DownloadManager.getInstance().install(gameInfo);
    }

    //打开
    public void Open(AppInfo gameInfo) {
        DownloadManager.getInstance().open(gameInfo);
    }

    /**
     * Rereads the saved record for down and passes it to DownloadManager.isInstall; it does
     * nothing before refreshView has set down.
     */
    public void an() {
        if (down != null) {
            AppInfo app = down(down);
            DownloadManager.getInstance().isInstall(app);
        }
    }


    @OnClick(R.id.delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete: {
                delete();
            }
            break;
        }
    }

    /**
     * Removes down through DownloadManager, then has the host activity, cast to DownloadActivity,
     * reload its download list; vhandler also calls this when the game details come back empty.
     */
    public void delete() {
        DownloadManager.getInstance().delete(down);
        ((DownloadActivity) activity).getDownLoadList();
    }


    /**
     * Receives the replies from Utils.getDownLoadUrl: what 1 carries a response that
     * HttpUtils.DNSdownUrl parses into a URL, and what 2 carries the failure text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取网址如果有网址，开始下载
                    String url = HttpUtils.DNSdownUrl(msg.obj.toString());
                    if (url != null && !url.equals("")) {
                        // The record is reread so that the URL is set on its latest saved state
                        // before the download starts.
                        down = down(down);
                        down.url = url;
                        StartDownLoad(down);


                    }
                    // suo is reopened whether or not a URL came back, so an empty result lets the
                    // user tap again.
                    suo = true;
                    break;
                case 2://获取网址失败
                    String err = msg.obj.toString();
                    // A timeout retries the same request at once and leaves suo closed; any other
                    // failure reopens suo and shows a toast.
                    if (err.equals("java.net.SocketTimeoutException")) {
                        Utils.getDownLoadUrl(handler, down.id);
                    } else {
                        suo = true;
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };


    //游戏详情返回
    Handler vhandler = new Handler() {
        // Handles the reply to the detail request made in refreshView. A parsed AppInfo refreshes
        // the row's texts through setdata, while a reply that parses to null deletes this row's
        // download and reloads the list.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://请求返回成功
                    AppInfo gameInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (gameInfo != null) {
                        setdata(gameInfo);
                    } else {
                        delete();

                    }
                    break;
                case 2://请求返回失败
                    ToastUtil.showToast("网络异常");
                    break;


            }
        }
    };

    /**
     * Fills the icon, texts and rating from gameInfo and points the download button at xiazai; the
     * button's label and state are left to Status.
     */
    public void setdata(AppInfo gameInfo) {
        MCUtils.fillImage(homeGameIcon, gameInfo.iconurl);
        String name = Utils.getJieQu(gameInfo.name);
        homeGameName.setText(name);

        gameSize.setText(gameInfo.size);
        downNum.setText("下载人数：" + gameInfo.DownNum);
        //返利
        if (gameInfo.fanli != null && !gameInfo.fanli.equals("0.00")) {
            homeGameFanli.setVisibility(View.VISIBLE);
            homeGameFanli.setText("返利" + gameInfo.fanli + "%");
        } else {
            homeGameFanli.setVisibility(View.INVISIBLE);
        }
        //评分
        homeGameRatingBar.setRating(gameInfo.rating);
        //下载
        homeGameDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiazai();
            }
        });

        jianjie.setText(gameInfo.features);
    }

}
