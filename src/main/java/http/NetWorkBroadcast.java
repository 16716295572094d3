/*
 * Shows a mobile-data warning whenever a connectivity broadcast finds an active network that is
 * not WiFi and the stored setting wlti is 1.
 */
package http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.SettingInfo;
import com.mc.developmentkit.utils.ToastUtil;

/**
 * 网络变化广播：打开了网络提醒时，连上非 WiFi 网络就提示
 */
public class NetWorkBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        SettingInfo setting = Utils.getSettingBean();
        // No active network, a missing setting or a WiFi connection all stay silent.
        if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI && setting != null && setting.wlti == 1) {
            ToastUtil.showToast("当前为非WiFi网络，请注意流量");
        }
    }
}
