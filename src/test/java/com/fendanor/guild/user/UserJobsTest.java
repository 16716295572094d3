/*
 * Walks account flows through the app's own screens against the server. It covers registration in
 * pages with a verification code, login errors and success, password reset, the me tab before and
 * after login, profile edits with avatar upload and logout, and the address list. UserTestBase
 * helpers open activities, type into fields and create users with newUser, while code(phone) gives
 * the code the server holds for that phone. Screens started by another are built through openNext,
 * and parent screens are brought up to date by a pause then resume of their controller.
 */
package com.fendanor.guild.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fendanor.Tools.TimeService;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddressBean;
import com.fendanor.guild.Fragment.my.MyFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.AddAddressActivity;
import com.fendanor.guild.activity.four.EditActivity;
import com.fendanor.guild.activity.four.ForgetPassActivity;
import com.fendanor.guild.activity.four.LoginActivity;
import com.fendanor.guild.activity.four.ModifyNickName;
import com.fendanor.guild.activity.four.ModifySexActivity;
import com.fendanor.guild.activity.four.RegisterActivity;
import com.fendanor.guild.activity.four.RenZhengActivity;
import com.fendanor.guild.activity.four.ShouHuoActivity;
import com.fendanor.guild.activity.four.XieYiActivity;
import com.fendanor.guild.huanxinUtils.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.fendanor.guild.TestServer.awaitToast;
import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15–J18：我的、登录、注册、资料和收货地址，照用户的操作走应用自己的代码 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends UserTestBase {

    @Test
    public void registerWithPrintedCode() throws Exception {
        // 要验证码后马上离开注册页：回复到了也不崩溃
        ActivityController<RegisterActivity> left = open(RegisterActivity.class);
        // After setNumberPages(1), the test waits for ed_phone, the phone page's field.
        left.get().setNumberPages(1);
        TestServer.await(() -> left.get().findViewById(R.id.ed_phone) != null);
        String early = TestServer.newPhone();
        type(left.get(), R.id.ed_phone, early);
        click(left.get(), R.id.next);
        // The screen is destroyed right after asking for a code. The loop then runs the main
        // looper for 25 × 20 ms, about half a second, so the late reply reaches the dead screen,
        // and a crash would end the test.
        left.pause().stop().destroy();
        TestServer.await(() -> code(early) != null);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // TimeService is a single shared instance, so the countdown from the first request is
        // cleared before the new screen asks for a code.
        TimeService.getInstance().countdown = null;
        RegisterActivity a = open(RegisterActivity.class).get();
        type(a, R.id.edt_nickname, "阿飞");
        type(a, R.id.edt_password, "abc1234");
        click(a, R.id.check_girl);
        click(a, R.id.next);
        TestServer.await(() -> a.findViewById(R.id.ed_phone) != null);
        String phone = TestServer.newPhone();
        type(a, R.id.ed_phone, phone);
        click(a, R.id.next);
        TestServer.await(() -> a.findViewById(R.id.ed_code) != null);
        // The wrong code 000000 must be refused before the real one is accepted.
        type(a, R.id.ed_code, "000000");
        click(a, R.id.next);
        awaitToast("验证码错误");
        type(a, R.id.ed_code, code(phone));
        click(a, R.id.next);
        // On success the profile page shows nickname, phone and the 女 chosen by check_girl, and
        // the chat client's current user is the phone.
        TestServer.await(() -> a.findViewById(R.id.xingbie) != null);
        assertEquals("阿飞", text(a, R.id.nickname));
        assertEquals(phone, text(a, R.id.phone));
        assertEquals("女", text(a, R.id.xingbie));
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void loginMessagesAgreementAndSuccess() throws Exception {
        String phone = newUser(false);
        LoginActivity a = open(LoginActivity.class).get();
        // Each row is a phone and its expected toast: bad format, wrong password, unknown user,
        // and the disabled account 13800000003 from the data.
        String[][] cases = {{"1380000", "手机号格式有误"}, {phone, "密码错误"}, {"13712345678", "用户不存在"}, {"13800000003", "被禁用"}};
        for (String[] c : cases) {
            type(a, R.id.ed_hao, c[0]);
            // The real user's password is abc123, used for the successful login below, so abc999
            // produces the wrong-password case.
            type(a, R.id.ed_pass, c[0].equals(phone) ? "abc999" : "abc123");
            click(a, R.id.te_login);
            awaitToast(c[1]);
        }
        click(a, R.id.xieyi);
        WebView web = openNext(XieYiActivity.class).get().findViewById(R.id.xieyi_web);
        // The agreement page url is built from the guild.server system property.
        assertEquals(System.getProperty("guild.server") + "/media.php?s=/Article/agreement.html", shadowOf(web).getLastLoadedUrl());

        type(a, R.id.ed_hao, phone);
        type(a, R.id.ed_pass, "abc123");
        click(a, R.id.te_login);
        TestServer.await(a::isFinishing);
        // Success finishes the screen, sets the login user, saves userName tester in preferences
        // and logs the chat client in.
        assertEquals(phone, Utils.getLoginUser().account);
        assertEquals("tester", SharedPreferencesUtils.getParam(a, "userName", ""));
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void forgetPasswordThenLoginWithNewOne() throws Exception {
        String phone = newUser(false);
        ForgetPassActivity f = open(ForgetPassActivity.class).get();
        type(f, R.id.ed_phone, phone);
        // time sends the code, and the new password then works on a fresh login screen.
        click(f, R.id.time);
        awaitToast("验证码已发送");
        type(f, R.id.ed_code, code(phone));
        type(f, R.id.ed_pass, "newpass1");
        click(f, R.id.ok);
        TestServer.await(f::isFinishing);
        LoginActivity a = open(LoginActivity.class).get();
        type(a, R.id.ed_hao, phone);
        type(a, R.id.ed_pass, "newpass1");
        click(a, R.id.te_login);
        TestServer.await(a::isFinishing);
    }

    @Test
    public void meTabOffersLoginThenShowsUser() throws Exception {
        ActivityController<FragmentActivity> c = open(FragmentActivity.class);
        FragmentActivity host = c.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        // While logged out, my_login shows and my_user leads to LoginActivity. After
        // newUser(true), pause and resume make the fragment hide my_login and lead to
        // EditActivity.
        assertEquals(View.VISIBLE, host.findViewById(R.id.my_login).getVisibility());
        click(host, R.id.my_user);
        openNext(LoginActivity.class);
        String phone = newUser(true);
        c.pause().resume();
        assertEquals(View.GONE, host.findViewById(R.id.my_login).getVisibility());
        assertEquals("tester", text(host, R.id.my_nickname));
        assertEquals("账号：" + phone, text(host, R.id.my_account));
        click(host, R.id.my_user);
        openNext(EditActivity.class);
    }

    @Test
    public void profileEditsShowAndLogout() throws Exception {
        newUser(true);
        ActivityController<EditActivity> c = open(EditActivity.class);
        EditActivity e = c.get();
        // Each edit opens its screen through openNext, saves and waits for it to finish.
        // EditActivity shows all three values only after pause and resume.
        click(e, R.id.XG_nickname);
        ModifyNickName n = openNext(ModifyNickName.class).get();
        type(n, R.id.edt_name, "飞飞");
        click(n, R.id.Save);
        TestServer.await(n::isFinishing);
        click(e, R.id.xingbie_lay);
        ModifySexActivity s = openNext(ModifySexActivity.class).get();
        click(s, R.id.check_girl);
        click(s, R.id.ok);
        TestServer.await(s::isFinishing);
        click(e, R.id.renzheng_lay);
        RenZhengActivity r = openNext(RenZhengActivity.class).get();
        type(r, R.id.ed_name, "张三");
        type(r, R.id.ed_idcard, "110101199003071234");
        click(r, R.id.ok);
        TestServer.await(r::isFinishing);
        c.pause().resume();
        assertEquals("飞飞", text(e, R.id.nickname));
        assertEquals("女", text(e, R.id.xingbie));
        assertEquals("已认证", text(e, R.id.renzheng_state));

        // 换头像：从相册选一张图，裁圆后上传
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // touxiang opens the popup held in the field menuWindow, which is read by reflection to
        // press its album button xiangce. Camera and storage permissions are granted beforehand.
        click(e, R.id.touxiang);
        Field menu = EditActivity.class.getDeclaredField("menuWindow");
        menu.setAccessible(true);
        ((PopupWindow) menu.get(e)).getContentView().findViewById(R.id.xiangce).performClick();
        // The recorded pick request is answered with a 40 × 40 PNG written to the cache dir. The
        // upload counts as done once the user's tou url contains /head/.
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestServer.await(() -> Utils.getLoginUser().tou != null && Utils.getLoginUser().tou.contains("/head/"));

        // Logout needs the dialog's ok, after which the login user is null and the screen is
        // finishing.
        click(e, R.id.tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertNull(Utils.getLoginUser());
        assertTrue(e.isFinishing());
    }

    @Test
    public void addressesAddMakeSecondDefaultDeleteFirst() throws Exception {
        newUser(true);
        ActivityController<ShouHuoActivity> c = open(ShouHuoActivity.class);
        ShouHuoActivity a = c.get();
        // A new user has no addresses, so the error layout shows first.
        TestServer.await(() -> a.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        // Both addresses are added the same way, and the list screen is refreshed with pause and
        // resume after each.
        for (String name : new String[]{"张三", "李四"}) {
            click(a, R.id.tianjia);
            AddAddressActivity add = openNext(AddAddressActivity.class).get();
            type(add, R.id.ed_name, name);
            type(add, R.id.ed_phone, "13911112222");
            type(add, R.id.ed_area, "北京市东城区");
            type(add, R.id.ed_address, "长安街1号");
            click(add, R.id.ok);
            TestServer.await(add::isFinishing);
            c.pause().resume();
        }
        ListView list = a.findViewById(R.id.dizhi_list);
        // The first address added, 张三, is the default and listed first.
        TestServer.await(() -> list.getChildCount() == 2 && first(list).equals("张三"));
        // 绑定时勾上第一行不是用户操作：不发设为默认
        assertNull(ShadowDialog.getLatestDialog());
        // Checking row 1's box makes 李四 the default and moves it to the top. Deleting the new row
        // 1, 张三, after confirming leaves only 李四.
        list.getChildAt(1).findViewById(R.id.add_checkbox).performClick();
        TestServer.await(() -> first(list).equals("李四"));
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.await(() -> list.getAdapter().getCount() == 1 && first(list).equals("李四"));
    }

    /**
     * Returns the first address's name, or an empty string for an empty list, so waits can poll
     * before data arrives.
     */
    static String first(ListView list) {
        return list.getAdapter().getCount() == 0 ? "" : ((AddressBean) list.getAdapter().getItem(0)).name;
    }
}
