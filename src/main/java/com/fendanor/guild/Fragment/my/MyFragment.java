/*
 * Builds the "My" tab. It shows either a login prompt or the logged-in user's nickname, account
 * and avatar, and it wires seven entry rows to their screens. The header is refreshed from
 * Utils.getLoginUser in onResume rather than once at creation, so logging in or out on another
 * screen shows up on return. Each click checks the login state again. The entries that need an
 * account (profile edit, recharge, platform coin, favourites, points) go to LoginActivity instead
 * while nobody is logged in.
 */
package com.fendanor.guild.Fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.BangBiActivity;
import com.fendanor.guild.activity.four.ChongActivity;
import com.fendanor.guild.activity.four.DownloadActivity;
import com.fendanor.guild.activity.four.EditActivity;
import com.fendanor.guild.activity.four.JiFenguideActivity;
import com.fendanor.guild.activity.four.LoginActivity;
import com.fendanor.guild.activity.four.MyCollectionActivity;
import com.fendanor.guild.activity.SetActivity;
import com.mc.developmentkit.utils.MCUtils;

/**
 * 我的：未登录时提供登录，登录后显示昵称、账号、头像；各个入口
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    private ImageView icon;
    private TextView nickname;
    private TextView account;
    private TextView login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_my, null);
        icon = (ImageView) view.findViewById(R.id.my_icon);
        nickname = (TextView) view.findViewById(R.id.my_nickname);
        account = (TextView) view.findViewById(R.id.my_account);
        login = (TextView) view.findViewById(R.id.my_login);
        // All seven rows share this fragment as their listener, and onClick tells them apart by
        // view id. A row added to the layout also needs its id here and a case in onClick.
        for (int id : new int[]{R.id.my_user, R.id.my_xiazai, R.id.my_chongzhi, R.id.my_bangbi, R.id.my_shoucang, R.id.my_jifen, R.id.my_set}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    //从其他界面回来时重新读取登录用户
    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return, so the header always matches the current login.
        // A null user means logged out.
        UserInfo user = Utils.getLoginUser();
        login.setVisibility(user == null ? View.VISIBLE : View.GONE);
        nickname.setVisibility(user == null ? View.GONE : View.VISIBLE);
        account.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // Resets to the default avatar before any loading. Without this, the previous user's
        // picture would stay after a logout, or while the new one loads.
        icon.setImageResource(R.mipmap.tou);
        if (user != null) {
            nickname.setText(user.nickname);
            account.setText("账号：" + user.account);
            MCUtils.fillImage(icon, user.tou);
        }
    }

    @Override
    public void onClick(View v) {
        // Read at click time, not cached from onResume, so a login that changed in between is
        // still respected.
        boolean logged = Utils.getLoginUser() != null;
        switch (v.getId()) {
            case R.id.my_user://未登录去登录，已登录编辑资料
                start(logged ? EditActivity.class : LoginActivity.class);
                break;
            case R.id.my_xiazai://下载管理
                start(DownloadActivity.class);
                break;
            case R.id.my_chongzhi://账户充值，要先登录
                start(logged ? ChongActivity.class : LoginActivity.class);
                break;
            case R.id.my_bangbi://绑定平台币，要先登录
                start(logged ? BangBiActivity.class : LoginActivity.class);
                break;
            case R.id.my_shoucang://我的收藏，要先登录
                start(logged ? MyCollectionActivity.class : LoginActivity.class);
                break;
            case R.id.my_jifen://我的积分，要先登录
                start(logged ? JiFenguideActivity.class : LoginActivity.class);
                break;
            case R.id.my_set://设置
                start(SetActivity.class);
                break;
        }
    }

    /**
     * Opens the given activity from the hosting activity, with no extras.
     */
    private void start(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
