/*
 * Helpers used across the app: reading the logged-in user and the settings row from the local
 * database, checking input, comparing versions for updates, formatting sizes and text, checking
 * APK signatures and installing, and sizing images and views. All methods are static and keep no
 * state of their own. Database and storage access goes through DbUtils and FileUtils. The
 * download-URL request goes through HttpCom, which sends its result to a Handler.
 */
package com.fendanor.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendanor.bean.SettingInfo;
import com.fendanor.bean.UserInfo;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 常用工具
 */
public class Utils {

    public static Context getContext() {
        return x.app();
    }

    //当前登录用户，未登录为 null
    public static UserInfo getLoginUser() {
        try {
            // findFirst gives the first row, or null when the table is empty.
            return DbUtils.getDB().findFirst(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    //设置（第 1 行），没有为 null
    public static SettingInfo getSettingBean() {
        try {
            // Looks up primary key 1, the id the settings row uses; a missing row gives null.
            return DbUtils.getDB().findById(SettingInfo.class, 1);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    //手机号：1 开头的 11 位数字
    public static boolean isMobileExact(String phone) {
        // The second digit must be 3 to 9, so 12000000000 fails while 13000000000 passes.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    //密码：6~15 位数字或字母
    public static boolean isPassword(String pass) {
        return pass != null && pass.matches("^[0-9A-Za-z]{6,15}$");
    }

    /**
     * 比较服务端版本号与本地版本
     * 返回 1 需要升级，2 已是最新，3 服务端版本号格式有误，4 服务端版本小于本地
     */
    public static int verison_update(String server, String url) {
        // Only digits joined by single dots pass, e.g. "1.2.10"; "v1.2" or "1..2" return 3.
        if (server == null || !server.trim().matches("\\d+(\\.\\d+)*")) {
            return 3;
        }
        String local;
        try {
            local = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failed lookup compares against "0", so for example a server value of "1.0"
            // returns 1.
            local = "0";
        }
        String[] s = server.trim().split("\\.");
        String[] l = local.split("\\.");
        // Compares part by part as numbers and pads the shorter side with 0: server "1.2.10"
        // against local "1.2.9" returns 1, and "1.2" against "1.2.0" returns 2.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? parseInt(s[i]) : 0;
            int b = i < l.length ? parseInt(l[i]) : 0;
            if (a != b) {
                return a > b ? 1 : 4;
            }
        }
        return 2;
    }

    private static int parseInt(String s) {
        try {
            // Non-digits are dropped first, so a local part like "3-beta" reads as 3; a part with
            // no digits, or one too long for an int, becomes 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //获取游戏下载地址，结果回到 handler（1 成功，2 网络错误）
    public static void getDownLoadUrl(Handler handler, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id + "");
        HttpCom.POST(handler, HttpCom.GetdownURL, map, false);
    }

    //已下载/总大小，单位 M
    public static String getSize(long progress, long zsize) {
        // 1048576 bytes count as one M; e.g. 5242880 and 10485760 give "5.0M/10.0M".
        return String.format(Locale.US, "%.1fM/%.1fM", progress / 1048576f, zsize / 1048576f);
    }

    //名字过长时截取
    public static String getJieQu(String name) {
        if (name == null) {
            return "";
        }
        // A name longer than ten characters keeps its first ten plus "...", so a 12-character name
        // comes back as 13 characters.
        return name.length() > 10 ? name.substring(0, 10) + "..." : name;
    }

    //开服时间（秒）已到为 true
    public static boolean getFu(String time) {
        try {
            // The server time is in seconds, so it is scaled to milliseconds; null or non-numeric
            // text counts as not yet open.
            return Long.parseLong(time) * 1000 <= System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //升级包文件
    public static File getApkFile(String name) {
        // e.g. name "2.0" maps to update_2.0.apk in the download folder.
        return new File(FileUtils.getDownloadDir(), "update_" + name + ".apk");
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed one in order. A missing installed
     * package also counts as a mismatch.
     */
    public static boolean isSignedLikeThisApp(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //调起系统安装
    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Required when the context is not an Activity, such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void TS(String s) {
        ToastUtil.showToast(s);
    }

    //加载网络图片
    public static void Fill(ImageView imageView, String url) {
        MCUtils.fillImage(imageView, url);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //沉浸式状态栏：顶部占位图高度设为状态栏高度
    public static void initActionBarPosition(Activity activity, ImageView imageView) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Looks up the platform's status_bar_height dimension by name; if it is not found the
        // spacer shrinks to 0.
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        imageView.setLayoutParams(params);
    }

    //裁成圆形
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Uses the shorter side, so a 200x100 bitmap becomes a 100x100 circle.
        int size = Math.min(w, h);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle was already drawn, which makes the
        // round mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the crop: a 200x100 bitmap is drawn at x -50, y 0.
        canvas.drawBitmap(bitmap, (size - w) / 2f, (size - h) / 2f, paint);
        return output;
    }

    //ListView 在 ScrollView 里时按子项算高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        MCUtils.calculateListViewHeight(listView);
    }

    //GridView 在 ScrollView 里时按行算高度
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(gridView.getNumColumns(), 1);
        // Rounds up: 7 items in 3 columns give 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int total = 0;
        for (int i = 0; i < rows; i++) {
            // Only the first item of each row is measured, so each row takes the height of its
            // first cell.
            View item = adapter.getView(i * columns, null, gridView);
            // A measure spec of 0 means UNSPECIFIED, which gives the item its natural height.
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing falls only between rows, so 3 rows add two gaps; an empty adapter gives a height
        // of 0.
        params.height = total + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        gridView.setLayoutParams(params);
    }
}
