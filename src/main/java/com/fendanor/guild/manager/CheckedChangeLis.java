/*
 * Persists one switch change into the settings row with id 1, storing 1 for on and 0 for off, and
 * leaves the other flags as they were read.
 */
package com.fendanor.guild.manager;

import android.content.Context;
import android.widget.CompoundButton;

import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.SettingInfo;
import com.fendanor.guild.R;

import org.xutils.ex.DbException;

/**
 * 设置页三个开关：改动存到 SettingInfo 第 1 行（1 开，0 关）
 */
public class CheckedChangeLis implements CompoundButton.OnCheckedChangeListener {
    public CheckedChangeLis(Context context) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingInfo info = Utils.getSettingBean();
        // With no saved settings yet, a new row with id 1 is created so that saveOrUpdate inserts
        // it. The flags not set below keep their field defaults.
        if (info == null) {
            info = new SettingInfo();
            info.id = 1;
        }
        int value = isChecked ? 1 : 0;
        // The button's id picks which flag changes. Any other id changes nothing, but the row is
        // still saved.
        switch (buttonView.getId()) {
            case R.id.wangluo://网络提醒
                info.wlti = value;
                break;
            case R.id.delete://安装后删除安装包
                info.delete = value;
                break;
            case R.id.anzhuang://下载完成提示安装
                info.tan = value;
                break;
        }
        try {
            // On a database error the exception is only printed, and the stored value stays as
            // before, even though the switch already shows the new state.
            DbUtils.getDB().saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
