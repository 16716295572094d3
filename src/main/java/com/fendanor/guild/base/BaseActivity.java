package com.fendanor.guild.base;

import android.app.Activity;

/**
 * 普通 Activity 的基类（PictureActivity）
 */
public class BaseActivity extends Activity {
}
