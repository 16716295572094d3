/*
 * Command-line driver that runs the app inside Robolectric against a local ApiServer and lets
 * standard input script it. main runs Session through JUnitCore so the Robolectric runner sets up
 * the Android environment, then exits with 0 or 1. Session.run starts the server and builds
 * MainActivity. For each input line it runs command, then calls settle until the main looper, the
 * network and new screens go quiet, then calls show to print the visible texts and new toasts.
 * Activities sit on stack, with their request codes in codes; started and finished push and pop
 * them as the app opens and closes screens.
 */
package guild.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanor.guild.activity.MainActivity;

import guild.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动器（不是测试）：起替身服务器，在 Robolectric 里启动应用，再从标准输入逐行读命令。
 */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        // Failures include any exception thrown out of run, printed with its stack trace.
        for (Failure f : result.getFailures()) System.out.println("error: " + f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        ApiServer server;
        /**
         * stack and codes are parallel lists: codes holds the request code each activity was
         * started with, or -1 when no result is expected.
         */
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        /**
         * pending queues picker and camera requests in start order until a pick command answers
         * the oldest one.
         */
        final List<ShadowActivity.IntentForResult> pending = new ArrayList<>();
        /**
         * menu and menuInfo keep the context menu opened by the last long command, for a later
         * menu command.
         */
        ContextMenu menu;
        ContextMenu.ContextMenuInfo menuInfo;
        /**
         * Number of toasts already printed, so show prints only the new ones.
         */
        int toasts;

        @Test
        public void run() throws Exception {
            server = ApiServer.start(0);
            // Set before MainActivity is built, so code reading guild.server during startup
            // already sees this server.
            System.setProperty("guild.server", server.url());
            System.out.println("server: " + server.url());
            push(Robolectric.buildActivity(MainActivity.class), -1);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                // Splits into at most three parts, command, target and the rest, so type keeps the
                // spaces in its text: "type content hello world" gives ["type", "content", "hello
                // world"].
                String[] a = line.trim().split(" ", 3);
                if (a[0].isEmpty()) continue;
                if (a[0].equals("quit")) break;
                try {
                    command(a);
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                settle();
                if (!a[0].equals("shot")) show();
            }
            server.stop();
        }

        Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        void push(ActivityController<? extends Activity> c, int code) {
            // The previous top is paused and stopped, as an activity is when another covers it;
            // setup then creates, starts and resumes the new one.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            stack.add(c);
            codes.add(code);
            c.setup();
        }

        void command(String[] a) throws Exception {
            Activity act = top();
            switch (a[0]) {
                case "show":
                    break;
                case "tap":
                    // tap ID N：第 N 个（从 0 起）带这个 id 的视图，比如列表第 N 行里的按钮
                    (a.length > 2 ? views(a[1]).get(Integer.parseInt(a[2])) : view(a[1])).performClick();
                    break;
                case "type":
                    ((EditText) view(a[1])).setText(a.length > 2 ? a[2] : "");
                    break;
                case "item":
                case "long": {
                    AdapterView<?> list = (AdapterView<?>) view(a[1]);
                    int n = Integer.parseInt(a[2]);
                    // The row is built fresh from the adapter, not taken from the screen, so it
                    // works even for positions scrolled out of view.
                    View row = list.getAdapter().getView(n, null, list);
                    if (a[0].equals("item")) {
                        list.performItemClick(row, n, list.getItemIdAtPosition(n));
                    } else if (list.getOnItemLongClickListener() != null) {
                        list.getOnItemLongClickListener().onItemLongClick(list, row, n, n);
                    } else {
                        menuInfo = new AdapterView.AdapterContextMenuInfo(row, n, list.getItemIdAtPosition(n));
                        // Without a long-click listener, a context menu is built through the
                        // platform's internal ContextMenuBuilder and filled by the activity's
                        // onCreateContextMenu.
                        menu = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                                .getConstructor(android.content.Context.class).newInstance(act);
                        act.onCreateContextMenu(menu, list, menuInfo);
                    }
                    break;
                }
                case "menu": {
                    // Must follow a long command that built a context menu, since menu is null
                    // until then; a[1] is the item's numeric id. setMenuInfo is hidden, so
                    // reflection attaches the row info that onContextItemSelected reads through
                    // getMenuInfo.
                    MenuItem item = menu.findItem(Integer.parseInt(a[1]));
                    Method set = item.getClass().getDeclaredMethod("setMenuInfo", ContextMenu.ContextMenuInfo.class);
                    set.setAccessible(true);
                    set.invoke(item, menuInfo);
                    act.onContextItemSelected(item);
                    break;
                }
                case "refresh":
                case "more": {
                    // 下拉刷新 / 上拉加载：调用 SpringView 的监听
                    // 经公开的监听接口调用：监听类常是包内的内部类
                    Method get = view(a[1]).getClass().getMethod("getListener");
                    get.getReturnType().getMethod(a[0].equals("refresh") ? "onRefresh" : "onLoadmore").invoke(get.invoke(view(a[1])));
                    break;
                }
                case "swipe": {
                    // 手指横划 ViewPager 一页：left 翻到下一页，right 回上一页
                    View pager = view(a[1]);
                    float w = pager.getWidth(), y = pager.getHeight() / 2f, dir = a[2].equals("left") ? -1 : 1;
                    long t0 = android.os.SystemClock.uptimeMillis();
                    for (int i = 0; i <= 10; i++) {
                        int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                        // Eleven events 20 ms apart move x from w/2 - dir*0.4w to w/2 + dir*0.4w
                        // in steps of 0.08w; for w 1000 and left, x goes 900, 820 … 100.
                        MotionEvent ev = MotionEvent.obtain(t0, t0 + i * 20, action, w / 2 - dir * w * (0.4f - 0.08f * i), y, 0);
                        pager.dispatchTouchEvent(ev);
                        ev.recycle();
                    }
                    break;
                }
                case "start": {
                    // start CLASS KEY=VALUE…：像系统一样用显式 Intent 启动本应用的界面
                    Intent intent = new Intent(act, Class.forName("com.fendanor.guild." + a[1]));
                    // Extras are all strings; a pair without "=" throws, and the loop reports it
                    // as an error.
                    if (a.length > 2) for (String kv : a[2].split(" ")) intent.putExtra(kv.split("=", 2)[0], kv.split("=", 2)[1]);
                    act.startActivity(intent);
                    break;
                }
                case "back":
                    // A showing dialog takes the back press first; otherwise the activity gets a
                    // full key down and key up.
                    Dialog d = dialog();
                    if (d != null) {
                        d.onBackPressed();
                    } else {
                        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                case "grant":
                case "deny": {
                    ShadowActivity.PermissionsRequest req = shadowOf(act).getLastRequestedPermission();
                    int[] res = new int[req.requestedPermissions.length];
                    // Grant leaves res at zeros, which equals PERMISSION_GRANTED, and deny fills
                    // it with PERMISSION_DENIED; either way the activity's callback gets the last
                    // request's code and permissions.
                    if (a[0].equals("grant")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
                    else java.util.Arrays.fill(res, android.content.pm.PackageManager.PERMISSION_DENIED);
                    act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, res);
                    break;
                }
                case "pick": {
                    ShadowActivity.IntentForResult req = pending.remove(0);
                    Uri uri = Uri.fromFile(new File(a[1]).getAbsoluteFile());
                    // Camera requests carry EXTRA_OUTPUT: the chosen file is copied there and the
                    // result has no data, while picker requests get the file's Uri as data. The
                    // oldest pending request is answered, and remove throws when none is queued.
                    Intent out = req.intent.hasExtra(MediaStore.EXTRA_OUTPUT) ? null : new Intent().setData(uri);
                    if (out == null) copy(new File(a[1]), req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                    shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK, out);
                    break;
                }
                case "shot": {
                    // roots lists the topmost window first, so the shot shows a dialog or popup
                    // rather than the screen under it.
                    View root = roots().get(0);
                    Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bm));
                    try (FileOutputStream os = new FileOutputStream(a[1])) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    System.out.println("shot: " + a[1]);
                    break;
                }
                default:
                    System.out.println("error: unknown command " + a[0]);
            }
        }

        /** 主线程按真实时间推进，等请求都回来、界面都开好（最多 8 秒） */
        void settle() throws Exception {
            long end = System.currentTimeMillis() + 8000, quiet = System.currentTimeMillis();
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                // 画一遍，滚动动画（ViewPager 翻页）才会往前走
                for (View root : roots()) root.draw(canvas(root));
                long now = System.currentTimeMillis();
                // Any activity started or finished, or a request still in flight at the server,
                // restarts the quiet period.
                if (started() || finished() || server.busy.get() > 0) quiet = now;
                // Stops once 600 ms have passed since both that moment and server.last, which is
                // read as a timestamp on the same clock; the whole loop takes at most 8 s.
                if (now - Math.max(quiet, server.last) > 600) break;
                Thread.sleep(50);
            }
        }

        Bitmap frame;

        /** 和窗口一样大的画布（重复使用） */
        Canvas canvas(View root) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                // Bitmaps need positive sizes, so a root not yet laid out gets a 1x1 frame; the
                // bitmap is kept until the root's size changes.
                frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(frame);
        }

        /** 新开的界面：本应用的压栈，其余的（安装、分享、浏览器）打印出来 */
        boolean started() {
            Activity act = top();
            // Reads both the activity's for-result queue and the application's started queue. When
            // their heads are the same intent, the request code is taken and that entry consumed,
            // which keeps the two queues aligned.
            ShadowActivity.IntentForResult fr = shadowOf(act).peekNextStartedActivityForResult();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) return false;
            int code = fr != null && fr.intent.filterEquals(intent) ? fr.requestCode : -1;
            if (code >= 0) shadowOf(act).getNextStartedActivityForResult();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return true; // 留给 grant / deny
            ComponentName cn = intent.getComponent();
            if (cn != null && cn.getPackageName().equals(act.getPackageName())) {
                try {
                    Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
                    // One intent is handled per call; settle keeps calling, so a burst of launches
                    // is drained over several rounds.
                    push(Robolectric.buildActivity(cls, intent), code);
                } catch (ClassNotFoundException e) {
                    System.out.println("error: " + e);
                }
            } else {
                // 选图片：留给 pick 命令回答
                if (code >= 0 && (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                        || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()))) pending.add(fr);
                System.out.println("started: " + describe(intent));
            }
            return true;
        }

        /** 结束的界面出栈，把结果交回上一个 */
        boolean finished() {
            // The bottom activity is never popped, even when it is finishing.
            if (stack.size() < 2 || !top().isFinishing()) return false;
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            int code = codes.remove(codes.size() - 1);
            Activity done = c.get();
            c.pause().stop().destroy();
            ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
            if (code >= 0) {
                // The result reaches the previous activity only if that activity started this one
                // for a result, and it carries the code and Intent the finished activity set.
                shadowOf(prev.get()).receiveResult(new Intent(prev.get(), done.getClass()),
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            prev.restart().resume();
            return true;
        }

        String describe(Intent intent) {
            StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
            if (intent.getData() != null) b.append(' ').append(intent.getData());
            if (intent.getType() != null) b.append(' ').append(intent.getType());
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // For a chooser, the wrapped intent is described instead and the outer extras are left
            // out.
            if (inner != null) return b.append(" -> ").append(describe(inner)).toString();
            if (intent.getExtras() != null) {
                for (String k : intent.getExtras().keySet()) b.append(' ').append(k).append('=').append(intent.getExtras().get(k));
            }
            return b.toString();
        }

        Dialog dialog() {
            Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Only the newest dialog is checked, and only while it is showing.
            return d != null && d.isShowing() ? d : null;
        }

        /** 当前界面的窗口根视图，最上面的在前 */
        @SuppressWarnings("unchecked")
        List<View> roots() throws Exception {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> out = new ArrayList<>();
            // mViews holds window roots in the order they were added, and inserting each at index
            // 0 puts the newest window first. Roots of other activities are dropped by context;
            // unwrap also keeps dialogs and popups whose context wraps the activity.
            for (View v : (List<View>) f.get(global)) {
                if (v.isShown() && (v.getContext() == top() || unwrap(v) == top())) out.add(0, v);
            }
            // Falls back to the decor view when nothing matches, so callers always get at least
            // one root.
            if (out.isEmpty()) out.add(top().getWindow().getDecorView());
            return out;
        }

        Activity unwrap(View v) {
            android.content.Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            // Null when the wrapper chain holds no Activity.
            return c instanceof Activity ? (Activity) c : null;
        }

        /** 看得见的、带这个 id 的视图，最上面的窗口在前 */
        List<View> views(String name) throws Exception {
            List<View> out = new ArrayList<>();
            // The order is topmost window first, then depth-first pre-order within each window, so
            // view(name) picks the first visible match on the top window.
            for (View root : roots()) collect(root, id(name), out);
            return out;
        }

        void collect(View v, int id, List<View> out) {
            if (!v.isShown()) return;
            if (v.getId() == id) out.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (onScreen(g, g.getChildAt(i))) collect(g.getChildAt(i), id, out);
                }
            }
        }

        /** 横向移出父视图的（ViewPager 的其他页）看不见 */
        static boolean onScreen(ViewGroup g, View c) {
            // Compares against the parent's horizontal scroll. With width 1080 and scrollX 1080, a
            // page at 0..1080 gives 1080 - 1080 = 0 and is hidden, while a page at 1080..2160
            // passes both tests (1080 > 0 and 0 < 1080).
            return c.getRight() - g.getScrollX() > 0 && c.getLeft() - g.getScrollX() < g.getWidth();
        }

        int id(String name) {
            int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
            // Falls back to the framework's ids when the app has no id of that name, so "list" can
            // reach android.R.id.list.
            return id != 0 ? id : top().getResources().getIdentifier(name, "id", "android");
        }

        View view(String name) throws Exception {
            List<View> found = views(name);
            if (found.isEmpty()) throw new IllegalArgumentException("no view " + name);
            return found.get(0);
        }

        void show() throws Exception {
            System.out.println("== " + top().getClass().getSimpleName());
            for (View root : roots()) texts(root);
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // Only toasts shown since the previous show are printed, read from the shadow's text
            // field.
            for (int i = toasts; i < shown.size(); i++) {
                System.out.println("toast: " + org.robolectric.util.ReflectionHelpers.getField(shadowOf(shown.get(i)), "text"));
            }
            toasts = shown.size();
            System.out.flush();
        }

        void texts(View v) {
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                // Views without a positive id print as "-". CompoundButtons add their checked
                // state, and line breaks become spaces so each view stays on one output line.
                String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
                if (v instanceof android.widget.CompoundButton) t = t + (((android.widget.CompoundButton) v).isChecked() ? "[开]" : "[关]");
                if (t != null && t.length() > 0) System.out.println(id + ": " + t.toString().replace('\n', ' '));
            }
            if (v instanceof ViewGroup && !(v instanceof AdapterView && ((AdapterView<?>) v).getChildCount() == 0)) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (onScreen(g, g.getChildAt(i))) texts(g.getChildAt(i));
                }
            }
        }

        void copy(File from, Uri to) throws Exception {
            // The target is the Uri's path taken as a local file, overwritten if it already
            // exists.
            java.nio.file.Files.copy(from.toPath(), new File(to.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
