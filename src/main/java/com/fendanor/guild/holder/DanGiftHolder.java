/*
 * Shows one gift pack in a list row and lets the user claim it. Each bind stores the item and
 * activity, then fills icon, name, remaining count and description. Tapping the claim label posts
 * the login token and gift id. The handler passes the reply through HttpUtils.DNSLingQu to get a
 * dialog title.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.GiftInfo;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.view.GiftDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.x;

public class DanGiftHolder extends BaseHolder<GiftInfo> {

    @BindView(R.id.gift_icon)
    FilletImageView giftIcon;
    @BindView(R.id.gift_name)
    TextView giftName;
    @BindView(R.id.shengyu)
    TextView shengyu;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.gift_context)
    TextView giftContext;
    private GiftInfo giftInfo;
    private Activity activity;

    @Override
    protected void refreshView(GiftInfo giftInfo, int positin, Activity mActivity) {
        this.activity = mActivity;
        this.giftInfo = giftInfo;
        // The label is reset on every bind, so a recycled row always shows the claim wording.
        look.setText("领取");
        Utils.Fill(giftIcon, giftInfo.icon);
        giftName.setText(giftInfo.giftbag_name);
        shengyu.setText("剩余：" + giftInfo.num);
        giftContext.setText(giftInfo.jieshao);
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_gift_dan, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    //领取
    @OnClick(R.id.look)
    public void onClick() {
        UserInfo loginUser = Utils.getLoginUser();
        // Without a logged-in user only a toast appears and nothing is sent.
        if (loginUser == null) {
            ToastUtil.showToast("请先登录");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", loginUser.token);
            // giftInfo comes from the latest bind, so a recycled row claims the gift it currently
            // shows.
            hashMap.put("gift_id", "" + giftInfo.gift_id);
            HttpCom.POST(handler, "https://www.app.example/app.php/Gift/get_novice", hashMap, false);
        }
    }

    /**
     * Built after initView by field initialization, on the constructing thread. A null title from
     * DNSLingQu shows no dialog, and what 2 shows a network-error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String title = HttpUtils.DNSLingQu(msg.obj.toString());
                    if (title != null) {
                        GiftDialog giftDialog = new GiftDialog(activity, R.style.MillionDialogStyle);
                        giftDialog.setTitle(title);
                        giftDialog.show();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
