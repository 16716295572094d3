/*
 * Shows one StartFuBean as a row with four text views. These hold the qu value, a status string
 * chosen by Utils.getFu with a matching text color, and the bean's time split into a date line and
 * an hour-minute line. initView inflates and binds the views, and refreshView fills them from the
 * bean.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.StartFuBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.x;

public class GameDetQufuHolder extends BaseHolder<StartFuBean> {


    @BindView(R.id.time_shi)
    TextView timeShi;
    @BindView(R.id.time_nyr)
    TextView timeNyr;
    @BindView(R.id.qufu)
    TextView qufu;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;

    @Override
    protected void refreshView(StartFuBean startFuBean, int position, Activity activity) {
        qufu.setText(startFuBean.qu);
        boolean fu = Utils.getFu(startFuBean.time);
        // Utils.getFu picks the status: "已开服" in the dialog_title color when it returns true,
        // otherwise "即将开服" in zi_lan.
        if (fu) {
            zhuangtai.setText("已开服");
            zhuangtai.setTextColor(x.app().getResources().getColor(R.color.dialog_title));
        } else {
            zhuangtai.setText("即将开服");
            zhuangtai.setTextColor(x.app().getResources().getColor(R.color.zi_lan));
        }
        String dataYMD = MCUtils.getDataYMD(startFuBean.time);
        timeNyr.setText(dataYMD);

        String dataHM = getDataHM(startFuBean.time);
        timeShi.setText(dataHM);

    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_gamedet_qufu, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    /**
     * Treats time as whole seconds since the epoch. For example, "60" becomes 60000 ms and is
     * formatted as HH:mm in the device's default time zone. An empty string returns "", and text
     * that is not a whole number makes Long.parseLong throw NumberFormatException.
     */
    public static String getDataHM(String time) {
        String result = "";
        if (!time.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            result = sdf.format(new Date(Long.parseLong(time) * 1000));
        }
        return result;
    }


}
