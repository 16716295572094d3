/*
 * Lists the apps stored in the local database as download records and keeps that list current
 * while the screen is in front. initView binds the views and calls initdata, which attaches a
 * DownLoadListAdapter and runs getDownLoadList. That method reads the rows for status values 1
 * through 6, joins the groups in a fixed order and hands the result to the adapter, or shows an
 * empty-state message when every group is empty. Between onResume and onPause the activity is
 * registered with DownloadManager as a count observer, and onDownloadnumChanged reloads the list
 * when the reported count changes.
 */
package com.fendanor.guild.activity.four;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.DownLoadListAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadnumObserver;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class DownloadActivity extends BaseFragmentActivity implements DownloadnumObserver {
    /**
     * These view fields are filled by ButterKnife.bind in initView and stay null until that call.
     */
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private DownLoadListAdapter downLoadListAdapter;
    private DbManager db;
    /**
     * One list is reused for every reload: getDownLoadList clears it, refills it and then passes
     * it to the adapter.
     */
    List<AppInfo> all = new ArrayList<>();

    @Override
    public void initView() {

        // The layout must be set before ButterKnife.bind, because binding looks each view up by
        // its id in this layout.
        setContentView(R.layout.activity_download);

        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("下载管理");
        back.setVisibility(View.VISIBLE);

        initdata();

    }

    private void initdata() {
        downLoadListAdapter = new DownLoadListAdapter(this);
        list.setAdapter(downLoadListAdapter);
        getDownLoadList();


    }

    //获取下载列表
    public void getDownLoadList() {
        // Each call queries the six status groups again and rebuilds the shown list. The database
        // handle is fetched once and then cached in db.
        try {
            if (db == null) {
                db = DbUtils.getDB();
            }
            all.clear();
            // One query runs per status value, so that each group can be appended in its own order
            // below.
            List<AppInfo> dengdai = db.selector(AppInfo.class).where("Status", "=", 1).findAll();
            List<AppInfo> zhong = db.selector(AppInfo.class).where("Status", "=", 2).findAll();
            List<AppInfo> chenggong = db.selector(AppInfo.class).where("Status", "=", 3).findAll();
            List<AppInfo> shibai = db.selector(AppInfo.class).where("Status", "=", 4).findAll();
            List<AppInfo> anzhuang = db.selector(AppInfo.class).where("Status", "=", 5).findAll();
            List<AppInfo> zanting = db.selector(AppInfo.class).where("Status", "=", 6).findAll();

            // A group counts as empty when its query gave null or no rows. Only when all six are
            // empty is the error layout shown; setList is then not called, and the list view is
            // hidden.
            if ((zhong == null || zhong.size() == 0) && (chenggong == null || chenggong.size() == 0) && (zanting == null || zanting.size() == 0) && (anzhuang == null || anzhuang.size() == 0) && (shibai == null || shibai.size() == 0) && (dengdai == null || dengdai.size() == 0)) {

                errorLayout.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                errorText.setText("当前没有下载任务");
            } else {
                errorLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                // Groups are appended in the order status 2, 3, 1, 4, 5, 6, not by status value.
                // For example, one status-1 row and two status-2 rows give a list of the two
                // status-2 rows followed by the status-1 row.
                if (zhong != null) {
                    Log.e("下载中集合大小：", "" + zhong.size());
                    all.addAll(zhong);
                }
                if (chenggong != null) {
                    Log.e("下载成功集合大小：", "" + chenggong.size());
                    all.addAll(chenggong);
                }
                if (dengdai != null) {
                    Log.e("等待下载集合大小：", "" + dengdai.size());
                    all.addAll(dengdai);
                }
                if (shibai != null) {
                    Log.e("下载失败集合大小：", "" + shibai.size());
                    all.addAll(shibai);
                }
                if (anzhuang != null) {
                    Log.e("已经安装集合大小：", "" + anzhuang.size());
                    all.addAll(anzhuang);
                }
                if (zanting != null) {
                    Log.e("暂停中集合大小：", "" + zanting.size());
                    all.addAll(zanting);
                }
                Log.e("集合大小：", "" + all.size());
                downLoadListAdapter.setList(all);
            }
        } catch (DbException e) {
            // A query failure happens after all was already cleared, and it is only printed. The
            // visibility of the list and of the error layout is left as it was.
            e.printStackTrace();
        }

    }

    //监听返回按钮
    @OnClick(R.id.back)
    public void onClick() {
        // Bound to the back view, and it only closes the activity.
        finish();
    }

    @Override
    protected void onResume() {
        // Registering here and removing in onPause limit count reports to the time the screen is
        // in front.
        super.onResume();
        // 加入数字的变化的监听
        DownloadManager.getInstance().addnumObserver(this);
        if (downLoadListAdapter != null){
            downLoadListAdapter.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 移除数字的变化的监听
        DownloadManager.getInstance().deletenumObserver(this);
        if (downLoadListAdapter != null){
            downLoadListAdapter.delete();
        }

    }

    /**
     * The last count reported; -1 means nothing has been recorded yet.
     */
    private int num = -1;

    /**
     * Worked example: the reports 3, 3, 2 store 3, skip the repeat, then store 2 and reload.
     * Because num survives onPause, a count that changed while paused triggers a reload on the
     * first report after resume.
     */
    @Override
    public void onDownloadnumChanged(int num) {
        // The first report is only stored. A later report that differs from the last one reloads
        // the list.
        if (this.num == -1) {
            this.num = num;
        } else {
            if (this.num != num) {
                this.num = num;
                getDownLoadList();
            }
        }


    }

}
