/*
 * Turns server replies into beans and sends JSON requests. Most parsers go through data(), which
 * returns the data member only when status is 1. bean, list and text then convert that member and
 * answer null on any mismatch or parse error, so callers check for null instead of catching.
 * login, DNSTip and DNSChagePass read status themselves, and login and DNSUser also replace the
 * stored user in the local database. POST runs a request through xUtils and hands the outcome to a
 * Handler as message what 1 or 2.
 */
package http;

import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.fendanor.Tools.DbUtils;
import com.fendanor.bean.AboutUs;
import com.fendanor.bean.AddressBean;
import com.fendanor.bean.AppInfo;
import com.fendanor.bean.BangbiBean;
import com.fendanor.bean.GameFenleiBean;
import com.fendanor.bean.GiftInfo;
import com.fendanor.bean.JiFenBean;
import com.fendanor.bean.InformationBean;
import com.fendanor.bean.PinglunBean;
import com.fendanor.bean.ShareInfo;
import com.fendanor.bean.ShopBean;
import com.fendanor.bean.ShopDetBean;
import com.fendanor.bean.StartFuBean;
import com.fendanor.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 解析服务器返回：{"status":1 成功,"return_code":"提示","data":...}，失败返回 null
 * 游戏 {"id","game_name","icon","game_size","score","features","down_num","discount","fanli","package_name"}
 * 用户 {"id","account","token","nickname","sex","head_img","age_status","point"}
 */
public class HttpUtils {

    private static final Gson gson = new Gson();

    /**
     * Throws on malformed JSON or a non-object root; every caller wraps it in a try.
     */
    private static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    //status 为 1 时的 data，否则 null
    private static JsonElement data(String json) {
        try {
            JsonObject o = parse(json);
            // A missing status member also throws inside the try and yields null, as does
            // malformed JSON.
            return o.get("status").getAsInt() == 1 ? o.get("data") : null;
        } catch (Exception e) {
            Log.e("解析异常", e.toString());
            return null;
        }
    }

    private static <T> T bean(String json, Class<T> c) {
        try {
            JsonElement d = data(json);
            // Null when data is missing, an array or a primitive, so {"status":1,"data":[]} gives
            // null for a bean.
            return d == null || !d.isJsonObject() ? null : gson.fromJson(d, c);
        } catch (Exception e) {
            Log.e("解析异常", e.toString());
            return null;
        }
    }

    //data 数组转列表，没有数据返回 null
    private static <T> ArrayList<T> list(String json, Class<T> c) {
        try {
            JsonElement d = data(json);
            // An empty array also gives null, never an empty list, so callers must treat null as
            // "no rows".
            if (d == null || !d.isJsonArray() || d.getAsJsonArray().size() == 0) {
                return null;
            }
            ArrayList<T> l = new ArrayList<>();
            // Elements are converted one by one; one element that fails to convert makes the whole
            // call return null, because the catch is outside the loop.
            for (JsonElement e : d.getAsJsonArray()) {
                l.add(gson.fromJson(e, c));
            }
            return l;
        } catch (Exception e) {
            Log.e("解析异常", e.toString());
            return null;
        }
    }

    //返回 status；为 1 时 data 里的用户存为登录用户（库里只留一行）
    private static int login(String json) {
        try {
            JsonObject o = parse(json);
            int status = o.get("status").getAsInt();
            if (status == 1) {
                save(gson.fromJson(o.get("data"), UserInfo.class));
            }
            return status;
        } catch (Exception e) {
            Log.e("解析异常", e.toString());
            // Parse failures return -1100, the code the login reply uses for an unknown error. A
            // failing save is caught here too, so a reply with status 1 can still return -1100.
            return -1100;
        }
    }

    //data 是字符串
    private static String text(String json) {
        JsonElement d = data(json);
        // No try is needed here because data already absorbs parse errors; only a JSON primitive
        // passes, so "data":5 gives "5".
        return d == null || !d.isJsonPrimitive() ? null : d.getAsString();
    }

    private static void save(UserInfo user) throws Exception {
        DbManager db = DbUtils.getDB();
        // Deleting every UserInfo row before saving keeps the table to this single user.
        db.delete(UserInfo.class);
        db.save(user);
    }

    // {"status":1 成功|-1000 用户不存在|-1001 被禁用|-10021 密码错误|-1100 未知错误,"return_code","data":{用户}}
    public static int DNSLogin(String json) {
        // DNSLogin and DNSRegister share login, so both store the user on status 1 and differ only
        // in the codes their callers handle.
        return login(json);
    }

    // {"status":1 成功|-97 验证码错误|-3 用户已存在|-2 包含敏感字符|-1 用户名不合法,"return_code","data":{用户}}
    public static int DNSRegister(String json) {
        return login(json);
    }

    // {"status":1,"data":{用户}}，成功时更新登录用户
    public static UserInfo DNSUser(String json) {
        UserInfo user = bean(json, UserInfo.class);
        try {
            // bean already returned null on failure; a failing save is only logged and the parsed
            // user is still returned, so a true result from DNSGengxin does not mean the user was
            // stored.
            if (user != null) {
                save(user);
            }
        } catch (Exception e) {
            Log.e("保存用户异常", e.toString());
        }
        return user;
    }

    // {"status":1,"data":{用户}}，同 DNSUser
    public static boolean DNSGengxin(String json) {
        return DNSUser(json) != null;
    }

    // {"status":1,"return_code":"修改成功"}
    public static boolean DNSChagePass(String json) {
        try {
            // Success is judged by status alone; data and return_code are ignored, and any parse
            // error counts as failure.
            return parse(json).get("status").getAsInt() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    // {"status":1 成功,"return_code":"提示"}：吐司 return_code，返回是否成功
    public static boolean DNSTip(String json) {
        try {
            JsonObject o = parse(json);
            // The toast comes before status is read, so failures also show the server's message; a
            // missing return_code throws, giving false and no toast.
            ToastUtil.showToast(o.get("return_code").getAsString());
            return o.get("status").getAsInt() == 1;
        } catch (Exception e) {
            Log.e("解析异常", e.toString());
            return false;
        }
    }

    // {"status":1,"data":{"version","version_url","icon","website","app_name","kefu_qq"}}
    public static AboutUs DNSAboutUs(String json) {
        return bean(json, AboutUs.class);
    }

    // {"status":1,"data":{"title","text","logo_url","share_url"}}
    public static ShareInfo DNSShare(String json) {
        return bean(json, ShareInfo.class);
    }

    // {"status":1,"data":[{"id","title","icon","url":文章页,"create_time":秒}]}
    public static List<InformationBean> DNSInformation(String json) {
        return list(json, InformationBean.class);
    }

    // {"status":1,"data":{游戏}}
    public static AppInfo DNSGameDel(String json) {
        return bean(json, AppInfo.class);
    }

    // {"status":1,"data":[{游戏}]}
    public static ArrayList<AppInfo> DNSGameList(String json) {
        return list(json, AppInfo.class);
    }

    // {"status":1,"data":[{游戏}]}
    public static ArrayList<AppInfo> DNSSC(String json) {
        return list(json, AppInfo.class);
    }

    // {"status":1,"data":[{游戏,"server_name","start_time":秒}]}
    public static ArrayList<AppInfo> DNSJiJiang(String json) {
        return list(json, AppInfo.class);
    }

    // {"status":1,"data":"下载地址"}
    public static String DNSdownUrl(String json) {
        return text(json);
    }

    // {"status":1,"data":[{"id","name","icon","num"}]}
    public static List<GameFenleiBean> DNSfenlei(String json) {
        return list(json, GameFenleiBean.class);
    }

    // {"status":1,"data":[{"game_id","game_name","icon","num":礼包种数,"desribe"}]}
    public static List<GiftInfo> DNSFragmentGiftList(String json) {
        return list(json, GiftInfo.class);
    }

    // {"status":1,"data":[{"gift_id","giftbag_name","icon","num":剩余数量,"desribe"}]}
    public static List<GiftInfo> DNSGiftList(String json) {
        return list(json, GiftInfo.class);
    }

    // {"status":1,"data":[{"server_name","start_time":秒}]}
    public static List<StartFuBean> DNSKaifu(String json) {
        return list(json, StartFuBean.class);
    }

    // {"status":1,"data":[{"nickname","head_img","content","create_time":秒}]}，新的在前
    public static List<PinglunBean> DNSPinglun(String json) {
        return list(json, PinglunBean.class);
    }

    // {"status":1,"data":"礼包码"}；领过、领完等失败时吐司 return_code，返回 null
    public static String DNSLingQu(String json) {
        String code = text(json);
        // A null code covers both a failure status and a data member that is not a string, and
        // only then is return_code toasted.
        if (code == null) {
            try {
                ToastUtil.showToast(parse(json).get("return_code").getAsString());
            } catch (Exception e) {
                Log.e("解析异常", e.toString());
            }
        }
        return code;
    }

    // {"status":1,"data":[{"id","name","icon","price"}]}
    public static List<ShopBean> DNSShopList(String json) {
        return list(json, ShopBean.class);
    }

    // {"status":1,"data":{"name","icon","price","stock","content","type":1 实物 2 虚拟}}
    public static ShopDetBean DNSshopdet(String json) {
        return bean(json, ShopDetBean.class);
    }

    // {"status":1,"data":[{"id","name","phone","area","address"}]}，默认地址在前
    public static List<AddressBean> DNSAddress(String json) {
        // The list keeps the server's order; PopupWindow_address takes element 0 as the default.
        return list(json, AddressBean.class);
    }

    // {"status":1,"data":[{"name","point","create_time"}]}，积分获取、使用和兑换记录
    public static List<JiFenBean> DNSJiFen(String json) {
        return list(json, JiFenBean.class);
    }

    // {"status":1,"data":"积分指南"}
    public static String DNSJFZN(String json) {
        return text(json);
    }

    // {"status":1,"data":[{"game_name","bind_balance"}]}
    public static List<BangbiBean> DNSBBJL(String json) {
        return list(json, BangbiBean.class);
    }

    // {"status":1,"data":[{"game_id","game_name"}]}
    public static List<LinkAgeInfo> DNSGameCanPay(String json) {
        // Each element is read as a raw JsonObject and copied field by field into LinkAgeInfo;
        // game_id must be numeric.
        ArrayList<JsonObject> games = list(json, JsonObject.class);
        if (games == null) {
            return null;
        }
        List<LinkAgeInfo> l = new ArrayList<>();
        for (JsonObject o : games) {
            LinkAgeInfo info = new LinkAgeInfo();
            info.name = o.get("game_name").getAsString();
            info.game_id = o.get("game_id").getAsInt();
            l.add(info);
        }
        return l;
    }

    // {"status":1,"data":8.5}，0 为无折扣
    public static double DNSDiscount(String json) {
        try {
            JsonElement d = data(json);
            // 0 stands both for "no discount" and for any failure, such as status not 1 or data
            // that is not a number.
            return d == null ? 0 : d.getAsDouble();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 发送 json 字符串，decrypt 为 true 时请求体 Base64 编码、返回数据 Base64 解码
     */
    public static void POST(final Handler handler, String url, String json, final boolean decrypt) {
        RequestParams params = new RequestParams(HttpCom.server(url));
        params.setBodyContent(decrypt ? Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT) : json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String result = decrypt ? new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8) : s;
                // Message what 1 carries the response text in obj and what 2 carries the
                // Throwable. Cancellation posts nothing, so a cancelled request leaves the handler
                // without a reply.
                handler.sendMessage(handler.obtainMessage(1, result));
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                handler.sendMessage(handler.obtainMessage(2, e));
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
