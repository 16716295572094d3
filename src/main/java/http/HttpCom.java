/*
 * Holds the app's fixed texts and server endpoint addresses, and sends form-encoded POST requests
 * through xUtils, reporting each outcome to a caller's Handler. Endpoints are built from the
 * shared URL base, and POST runs them through server so that a guild.server system property can
 * redirect requests to another host. POST can Base64-encode each parameter value and always
 * appends a promote_id read from a lazily created FileUtil. It then posts a Message with what 1
 * and the response string, or with what 2 and the Throwable, from the asynchronous xUtils
 * callbacks.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.fendanor.Tools.FileUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpCom {

    /**
     * Invite-reward text for sharing; it is a non-final static, so any code can replace it at run
     * time.
     */
    public static String fenxiang = "邀请您的好友在游趣盒下载游戏并进行现金充值，您将会获得充值支付金额5%的平台币邀请奖励，每位好友给您的奖励100平台币封顶，邀请人数不限";
    /**
     * A full address rather than one built from URL, so its host changes only if it is passed
     * through server().
     */
    public static String XieYi = "http://www.gamehub.example/media.php?s=/Article/agreement.html";
    //活动解释
    public static String guize = "活动规则解释权归游趣盒所有";
    public static final String FeilName = "FendaNor";
    public static final String AppId = "YOUR_WECHAT_APP_ID";//微信ID

    /**
     * Base of every endpoint below that is built by concatenation, so changing it moves all of
     * them together.
     */
    public static final String URL = "https://www.gamehub.example/app.php/";

    public static final String UserLoginURL = URL + "user/user_login";
    //用户注册
    public static final String UserResgiterURL = URL + "user/user_phone_register";
    //发送短信
    public static final String YanzhengURL = URL + "user/send_msg";
    //忘记密码
    public static final String UserForgetPassURL = URL + "user/forget_password";
    //忘记密码发送验证码
    public static final String UserForgetPassmsgURL = URL + "user/forget_send_msg";
    //修改密码
    public static final String UserChagePassURL = URL + "user/forget_password";
    //获取版本更新信息
    public static final String VisonURL = URL + "Base/about_us";
    //个人中心信息
    public static final String UserInfoUrl = URL + "user/get_user_info";
    //更改用户信息
    public static final String UserURL = URL + "user/update_user";
    //修改密码
    public static final String PasswordURL = URL + "user/change_pwd";

    //分享
    public static final String ShareURL = URL + "Share/get_share_url";
    //首页轮播图
    public static final String TopTuURL = URL + "Adv/get_slider";
    //首页推荐游戏
    public static final String HomePagerURL = URL + "Game/get_home_recommend";
    //游戏分类
    public static final String GameFenURL = URL + "Game/get_game_type_lists";
    //游戏分类第2级接口
    public static final String GameFenDelURL = URL + "Game/get_game_lists_by_type";
    //游戏详细页面
    public static final String GameDetUrl = URL + "Game/get_game_detail";
    //游戏详细 ——》游戏评论
    public static final String GameDetPingLunUrl = URL + "comment/get_comment";
    //游戏详细页面——》游戏开服
    public static final String GameDetKaifuUrl = URL + "Server/get_server_lists";
    //游戏详细页面——》游戏礼包
    public static final String GameDetGiftUrl = URL + "Gift/get_gift_lists";
    //游戏详细页面添加评论接口
    public static final String GameDetFBPLUrl = URL + "comment/add_comment";
    //开服表接口
    public static final String StartServerURL = URL + "Server/get_lists";
    //游戏折扣接口列表
    public static final String ZhuanQuUrl = URL + "Game/get_discount_game_lists";
    //游戏充值接口
    public static final String PayUrl = "https://www.gamehub.example/app.php/Pay/recharge";
    //充值
    public static final String ChongZhi = URL + "pay/recharge";
    //收藏游戏
    public static final String ShouCangUrl = URL + "Game/collect_game";
    //游戏充值折扣
    public static final String DiscountURL = URL + "Game/get_game_recharge_discount";
    //头像上传
    public static final String TouXiangURL = URL + "Files/upload_head";
    //绑定充值记录
    public static final String BBJLURL = URL + "User/get_user_bind_coin";
    //代充游戏列表
    public static final String DCGameURL = URL + "Game/get_user_recharge_game";
    //文章的分享信息
    public static final String WenShareURL = URL + "Article/get_share_info";
    //游戏的分享地址
    public static final String GameShareURL = URL + "Game/get_share_info";
    //游戏排行榜
    public static final String RankingURL = URL + "game/get_game_rank_lists";
    //搜索游戏接口列表
    public static final String SreachUrl = URL + "Game/get_game_lists_by_name";
    //游戏资料站接口
    public static final String Information = URL + "Article/get_article_lists";
    //实名认证
    public static final String RenZheng = URL + "User/idcard_change";
    //礼包详情
    public static final String GiftDetURL = URL + "Gift/get_detail";
    //积分兑换平台币
    public static final String JifenDuiURL = URL + "PointShop/point_convert_coin";
    //签到
    public static final String JifenXinURL = URL + "Point/get_sign_in";
    //积分详情
    public static final String JFJLURL = URL + "Point/get_user_data";
    //查看消费积分记录
    public static final String ZJifenURL = URL + "Point/get_user_spend_point";
    //积分指南
    public static final String JFZNURL = URL + "Point/point_guide";
    //签到数据接口
    public static final String SignURL = URL + "Point/sign_in";
    //分享得积分
    public static final String ShareJifenUrl = URL + "Point/add_point_by_type";
    //积分商城列表
    public static final String ShoplieUrl = URL + "PointShop/get_lists";
    //我的积分兑换记录
    public static final String MyDHJLURL = URL + "PointShop/get_user_buy_record";
    //积分兑换详情
    public static final String ShopDetUrl = URL + "PointShop/get_data";
    //积分兑换
    public static final String BuyShopUrl = URL + "PointShop/buy";
    //积分兑换购买记录
    public static final String ShopJiLuUrl = URL + "PointShop/get_user_buy_record";
    //积分兑换购买记录详情
    public static final String BuyShopDetUrl = URL + "PointShop/get_buy_record_detail";
    //邀请信息
    public static final String YaoURL = URL + "Share/get_user_invite_info";
    //申请下载游戏
    public static final String GetdownURL = URL + "Down/down";
    //我的邀请好友列表
    public static final String MyYaoqingURL = URL + "Share/get_my_invite_record";
    //保存常用地址
    public static final String SaveAddressURL = URL + "UserAddress/add";
    //获取常用地址接口
    public static final String HuoQuAddressURL = URL + "UserAddress/get_lists";
    //获取默认常用地址
    public static final String DefaultAddressURL = URL + "UserAddress/get_default";
    //修改常用地址
    public static final String BJAddressURL = URL + "UserAddress/edit";
    //切换常用地址
    public static final String ChageAddressURL = URL + "UserAddress/set_default";
    //删除常用地址
    public static final String DelAddressURL = URL + "UserAddress/delete";
    //礼包查询接口
    public static final String GiftSreachURL = URL + "Gift/gift_lists_num";
    //我的礼包接口地址
    public static final String MyGiftURL = URL + "Gift/get_my_gift_record";
    //删除我的礼包
    public static final String DelGiftURL = URL + "Gift/delete_gift_record";
    //新手礼包领取地址
    public static final String LingQuUrl = URL + "Gift/get_novice";
    //帮会详情
    public static final String UnionDetail = URL + "Union/get_union_info";
    //帮派加入
    public static final String JsoinInUnion = URL + "Union/join_union";
    //帮派退出
    public static final String JoinOutUnion = URL + "Union/quit_union";
    //帮派搜索
    public static final String SearchUnion = URL + "Union/get_union";
    //帮派列表
    public static final String GetUnionList = URL + "Union/get_union_list";
    //好友搜索
    public static final String SearchFriend = URL + "Union/get_friend";
    //加好友,删好友
    public static final String AddOrDeleteFriend = URL + "Union/handle_friend";
    //好友列表
    public static final String GetFriendList = URL + "Union/my_friend";
    //我的评论接口
    public static final String MyPinglunURL = URL + "Comment/my_comment";

    //支付接口
    public static final String WFTpay = URL;

    /**
     * Created on the first POST and kept for later calls, so every request reads promote_id from
     * the same instance.
     */
    private static FileUtil fileUtil;

    /**
     * 设置了 guild.server 时，把请求地址的协议和主机换成它
     */
    public static String server(String url) {
        // With the property unset, or with a null url, the url comes back unchanged.
        String host = System.getProperty("guild.server");
        return host == null || url == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * 发送post请求，decrypt 为 true 时参数 Base64 编码、返回数据 Base64 解码
     */
    public static void POST(final Handler handler, String url,
                            Map<String, String> map, final boolean decrypt) {
        RequestParams params = new RequestParams(server(url));
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // decrypt covers both directions: values are encoded here and the reply is decoded
                // in onSuccess. Base64.DEFAULT wraps lines and ends the output with a newline, so
                // "ab" is sent as "YWI=" followed by a line break. A null value throws
                // NullPointerException here.
                if (decrypt) {
                    String result = Base64.encodeToString(entry.getValue()
                            .getBytes(), Base64.DEFAULT);
                    params.addBodyParameter(entry.getKey(), result);
                } else {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
        }

        // Logs the address as the caller gave it, before any server() rewriting.
        Log.e("请求参数", url);

        /**************************
         * 在这里获取utils中的渠道ID
         **********************/
        if (fileUtil == null)
            fileUtil = new FileUtil();
        String promote_id = fileUtil.getPromoteId();

        Log.e("获取渠道ID", "" + promote_id);
        // Added after the caller's entries and never encoded, even when decrypt is true.
        params.addBodyParameter("promote_id", promote_id);

        // One Message serves every callback of this request; whichever callback fires fills it in
        // and sends it.
        final Message msg = new Message();
        x.http().post(params,
                new Callback.CacheCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                        Log.e("POST错误信息", ex.toString());
                        // what 2 tells the Handler the request failed, and obj carries the
                        // Throwable for it to inspect.
                        msg.what = 2;
                        msg.obj = ex;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String json) {
                        // what is set before the try so that a failure while decoding can
                        // overwrite it with 2 in the catch.
                        msg.what = 1;
                        try {
                            if (decrypt) {
                                Log.e("返回数据", json);
                                // With decrypt on, the whole body is read as Base64 of UTF-8 text;
                                // a body that is not valid Base64 makes decode throw, and the
                                // catch reports it as what 2.
                                String result = new String(Base64.decode(json,
                                        Base64.DEFAULT), "utf-8");
                                msg.obj = result;
                                handler.sendMessage(msg);
                            } else {
                                String fixedJson = (json != null && json
                                        .startsWith("\uFEFF")) ? json
                                        .substring(1) : json;
                                msg.obj = fixedJson;
                                handler.sendMessage(msg);

                            }
                        } catch (Exception e) {
                            Log.e("POST+json成功回调出错：", e.toString());
                            msg.what = 2;
                            msg.obj = e;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public boolean onCache(String json) {
                        msg.what = 1;
                        try {
                            String result = new String(Base64.decode(json,
                                    Base64.DEFAULT), "utf-8");
                            msg.obj = result;
                            handler.sendMessage(msg);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Log.e("POST+json缓存回调出错：", e.toString());
                        }
                        return true;
                    }

                });
    }


}
