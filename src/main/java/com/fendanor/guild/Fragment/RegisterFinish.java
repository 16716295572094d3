/*
 * Shows the logged-in user's profile after registration and offers sign-out or a password change.
 * ButterKnife binds the views in onCreateView, onResume refills them from Utils.getLoginUser()
 * each time the fragment comes back, and both clickable views go through onClick.
 */
package com.fendanor.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.ModifyPassWord;
import com.fendanor.guild.view.MillionDialog;

import org.xutils.ex.DbException;

public class RegisterFinish extends Fragment {
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.chagePass)
    LinearLayout chagePass;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_finish, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo loginUser = Utils.getLoginUser();
        // The account is shown as the phone number; sex 0 shows 男 (male), and any other value
        // shows 女 (female).
        nickname.setText(loginUser.nickname);
        phone.setText(loginUser.account);
        if (loginUser.sex == 0) {
            xingbie.setText("男");
        } else {
            xingbie.setText("女");
        }
    }

    @OnClick({R.id.next, R.id.chagePass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                SignoutLoading();
                break;
            // Opens ModifyPassWord and finishes the host activity, which removes the activity from
            // the back stack.
            case R.id.chagePass:
                Intent intent = new Intent(getActivity(), ModifyPassWord.class);
                startActivity(intent);
                getActivity().finish();

                break;
        }
    }

    private void SignoutLoading() {
        final MillionDialog millionDialog = new MillionDialog(getActivity(), R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        // On confirm the dialog closes, every stored UserInfo row is deleted, the EMClient chat
        // session is logged out, and the host activity finishes. A DbException is only printed, so
        // the logout and finish still run.
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                millionDialog.dismiss();
                try {
                    DbUtils.getDB().delete(UserInfo.class);//退出登录
                } catch (DbException e) {
                    e.printStackTrace();
                }
                EMClient.getInstance().logout(false);
                ToastUtil.showToast("退出");
                getActivity().finish();

            }
        });
        millionDialog.show();
    }
}
