/*
 * Shows one point-shop item and lets the user exchange points for it. onCreate sends the item id
 * from the launching intent to the server, and handler fills in the icon, stock, price, title and
 * details once the reply parses. jian and jia keep the quantity in shu and the total in shopjifen
 * in step by multiplying the unit price by the count. duihuan reads those two views and passes the
 * count and total to an address popup or to a dialog, chosen by the item's xushi value. onResume
 * reloads the user's available points through userHandler and asks an open address popup to reload
 * its address.
 */
package com.fendanor.guild.activity.four;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AboutUs;
import com.fendanor.bean.ShopDetBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.manager.TitleManger;
import com.fendanor.guild.view.DuihuanDialog;
import com.fendanor.guild.view.PopupWindow_address;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ShopDetActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Item id taken from the "id" intent extra; it is sent in the detail request and passed to the
     * popup or dialog at exchange time.
     */
    private String shopId;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.shopjifen)
    TextView shopjifen;
    @BindView(R.id.keyongjifen)
    TextView keyongjifen;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.shop_det)
    TextView shopDet;
    @BindView(R.id.denglu)
    TextView denglu;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.shangcheng)
    TextView shangcheng;
    @BindView(R.id.zi_duihuan)
    TextView ziDuihuan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Stays null until a detail reply parses; onClick checks it before calling jian, jia or
     * duihuan, so those buttons do nothing until then.
     */
    protected ShopDetBean shopDetBean;
    private TitleManger insetance;

    /**
     * Set only when an item with xushi 1 opens the address popup; onResume uses it so that
     * returning to this screen makes the popup reload its address.
     */
    private PopupWindow_address popupWindow_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        // If the extra is missing, shopId is null and is still put into the request map.
        shopId = getIntent().getStringExtra("id");
        insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setBack();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", shopId);
        // The reply arrives later on handler, where case 1 parses msg.obj and case 2 shows an
        // error toast.
        HttpCom.POST(handler, "https://www.shop.example/app.php/PointShop/get_data", map, false);
        // Shows whatever rule text HttpCom holds at this moment; it does not come from the request
        // above.
        guize.setText(HttpCom.guize);
        DbManager db = DbUtils.getDB();
        try {
            // The AboutUs row with id 2 supplies the contact shown in kefu; if there is no row,
            // kefu keeps its layout text, and a DbException is only logged.
            AboutUs aboutUs = db.findById(AboutUs.class, 2);
            if (aboutUs != null) {
                kefu.setText("如有疑问请联系在线客服" + aboutUs.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If parsing yields null, every view keeps its layout contents.
                    shopDetBean = HttpUtils.DNSshopdet(msg.obj.toString());
                    if (shopDetBean != null) {
                        Utils.Fill(icon, shopDetBean.icon);
                        shuliang.setText("库存：" + shopDetBean.shuliang);
                        shopjifen.setText(shopDetBean.jifen);
                        insetance.setTitle(shopDetBean.name);
                        shopDet.setText(shopDetBean.xiangqing);
                    }
                    break;
                case 2:
                    Utils.TS("网络异常");
                    break;
            }
        }
    };


    /**
     * Lowers the count by one but never below 1. Example: with price "50" and count 3, the count
     * becomes 2 and shopjifen shows "100"; at count 1 the step would reach 0, so a toast is shown
     * and both views stay as they are.
     */
    public void jian() {
        String shus = shu.getText().toString();
        // Both shu's text and shopDetBean.jifen must be plain integers, otherwise valueOf throws
        // NumberFormatException.
        Integer shui = Integer.valueOf(shus);
        Integer jifen = Integer.valueOf(shopDetBean.jifen);
        shui -= 1;
        if (shui == 0) {
            Utils.TS("至少兑换一件");
        } else {
            shopjifen.setText(jifen * shui + "");
            shu.setText(shui + "");
        }
    }

    /**
     * Raises the count by one, up to 99. Example: with price "50" and count 2, the count becomes 3
     * and shopjifen shows "150"; at 99 the step would reach 100, so a toast is shown instead.
     */
    public void jia() {
        String shus = shu.getText().toString();
        Integer shui = Integer.valueOf(shus);
        Integer jifen = Integer.valueOf(shopDetBean.jifen);
        shui += 1;
        // This test comes first, so an item with xushi 2 can never pass a count of 1, whatever the
        // 99 limit allows.
        if (shopDetBean != null && shopDetBean.xushi == 2 && shui > 1) {
            ToastUtil.showToast("虚拟物品一次兑换一个");
        } else if (shui == 100) {
            Utils.TS("每次最多兑换99件");
        } else {
            shopjifen.setText(jifen * shui + "");
            shu.setText(shui + "");
        }
    }

    /**
     * Reached through the click listeners that ButterKnife attaches for the listed ids.
     */
    @Override
    @OnClick({R.id.jian, R.id.jia, R.id.duihuan, R.id.denglu, R.id.zhuce, R.id.shangcheng, R.id.zi_duihuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jian:
                if (shopDetBean != null) {
                    jian();
                }
                break;
            case R.id.jia:
                if (shopDetBean != null) {
                    jia();
                }
                break;
            case R.id.duihuan:
                if (shopDetBean != null) {
                    duihuan();
                }
                break;
            case R.id.zhuce:
                // Register and login screens open only when no user is logged in; otherwise a
                // toast explains why.
                UserInfo user = Utils.getLoginUser();
                if (user != null) {
                    ToastUtil.showToast("退出登录后注册");
                } else {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
            case R.id.denglu:
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    ToastUtil.showToast("您已经登陆过了");
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.shangcheng:
                finish();
                break;
            case R.id.zi_duihuan:
                // Jumps the scroll view to its bottom.
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }

    /**
     * Requires a logged-in user. A stock string of exactly "0" blocks the exchange; xushi 1 opens
     * the address popup, xushi 2 opens DuihuanDialog, and any other value does nothing.
     */
    public void duihuan() {
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            Utils.TS("请先登录后兑换");
        } else if (shopDetBean != null) {
            switch (shopDetBean.xushi) {
                case 1:
                    if (shopDetBean.shuliang.equals("0")) {
                        ToastUtil.showToast("库存不足");
                    } else {
                        String shus = shu.getText().toString();
                        Integer shui = Integer.valueOf(shus);
                        // Uses the total as currently shown, so it reflects the last jian or jia
                        // step; for example, count 3 at price 50 passes "150".
                        String jifens = shopjifen.getText().toString();
                        popupWindow_address = new PopupWindow_address(this, shopId, shui, jifens);
                        // The popup is anchored to the view with id sxc, at the bottom and centred
                        // horizontally.
                        popupWindow_address.showAtLocation((View) findViewById(R.id.sxc),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                case 2:
                    if (shopDetBean.shuliang.equals("0")) {
                        ToastUtil.showToast("库存不足");
                    } else {
                        String shus = shu.getText().toString();
                        Integer shui = Integer.valueOf(shus);
                        String jifens = shopjifen.getText().toString();
                        final DuihuanDialog duihuanDialog = new DuihuanDialog(this, R.style.MillionDialogStyle,
                                shopId, shui, jifens);
                        duihuanDialog.show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            // The token identifies the user; the reply goes to userHandler.
            HttpCom.POST(userHandler, "https://www.shop.example/app.php/user/get_user_info", map, false);
        } else {
            keyongjifen.setText("可用积分：----");
        }
        if (popupWindow_address != null) {
            popupWindow_address.getAddress();
        }
    }

    /**
     * Handles only what 1; any other message leaves the points text unchanged, and a reply that
     * cannot be parsed shows dashes.
     */
    Handler userHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo info = HttpUtils.DNSUser(msg.obj.toString());
                    if (info != null) {
                        keyongjifen.setText("可用积分：" + info.jifen);
                    } else {
                        keyongjifen.setText("可用积分：----");
                    }
                    break;
            }
        }
    };

    @SuppressWarnings("deprecation")
    private static class ResouroceImageGetter implements Html.ImageGetter {
        private final Context context;

        public ResouroceImageGetter(Context ct) {
            super();
            context = ct;
        }

        @Override
        public Drawable getDrawable(String source) {
            int id;
            id = context.getResources().getIdentifier(source, "drawable",
                    "org.xutils");
            Drawable d = context.getResources().getDrawable(id);
            // Bounds are set to the drawable's intrinsic size so that it is drawn at that size
            // inside the text.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    }
}
