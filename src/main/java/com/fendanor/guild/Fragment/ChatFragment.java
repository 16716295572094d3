/*
 * Customizes the base chat screen. Before the base view is built, it asks at runtime for camera,
 * fine location and audio recording permissions if any of them is missing. In setUpView it
 * registers itself as the chat helper and flags single chats whose partner is in the robot map.
 * Each outgoing message then gets the sender's stored name and avatar URL, plus the robot flag,
 * through onSetMessageAttributes. Tapping an avatar opens the friend detail screen and group
 * details open GongHuiDetail; the other helper callbacks do nothing or return false or null.
 */
package com.fendanor.guild.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.ChatFriendDetailActivity;
import com.fendanor.guild.activity.four.GongHuiDetail;
import com.fendanor.guild.huanxinUtils.HxEaseuiHelper;
import com.fendanor.guild.huanxinUtils.RobotUser;
import com.fendanor.guild.huanxinUtils.SharedPreferencesUtils;

import java.util.Map;

import org.xutils.x;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * 是否为机器人
     */
    private boolean isRobot;

    /**
     * The permission request is asynchronous, so super.initView runs at once whether or not the
     * user has answered. If any one of the three checks fails, all three permissions are requested
     * together with request code 18.
     */
    @Override
    protected void initView() {
        if(PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[0]) || PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[1])
                || PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[2])){
            ActivityCompat.requestPermissions(getActivity(), PermissionUtil.PERMISSION, PermissionUtil.PERMISSION_REQUEST_CODE);
        }
        super.initView();
    }

    /**
     * initView reads entries 0, 1 and 2, so PERMISSION must keep at least three items.
     * isLacksOfPermission is false below Android 6.0 (API 23), where permissions are granted at
     * install time, so no request is made there.
     */
    public static class PermissionUtil {
        public static final int PERMISSION_REQUEST_CODE = 18;
        public static String[] PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};

        public static boolean isLacksOfPermission(String permission) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(x.app(), permission) == PackageManager.PERMISSION_DENIED;
        }
    }

    @Override
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {

                    // Once setUpView has registered this fragment, chatFragmentHelper is this
                    // fragment. Its onAvatarClick is a no-op, and the friend detail screen opens
                    // with the tapped username as "id". Before registration a tap does nothing.
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarClick(username);
                        Intent intent = new Intent(getActivity(), ChatFriendDetailActivity.class);
                        intent.putExtra("id",username);
                        startActivity(intent);
                    }

            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public void onResendClick(final EMMessage message) {
                new EaseAlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        // Dismissing the dialog without confirming leaves the failed message as it
                        // is; only a confirm resends it.
                        if (!confirmed) {
                            return;
                        }
                        resendMessage(message);
                    }
                }, true).show();
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                // The message is recorded even when no helper is set, and before the helper is
                // called.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // This fragment's onMessageBubbleClick returns false, so while it is registered
                // every bubble click reports as not handled.
                if (chatFragmentHelper == null) {
                    return false;
                }
                return chatFragmentHelper.onMessageBubbleClick(message);
            }
        });
    }

    @Override
    protected void toGroupDetails() {
        // The value passed as "groupid", and logged under a group-ID label, is toChatUsername.
        // Single chats do nothing here.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMClient.getInstance().groupManager().getGroup(toChatUsername);
           Log.e("环信群组ID",toChatUsername);
                Intent intent = new Intent(getActivity(), GongHuiDetail.class);
            intent.putExtra("groupid",toChatUsername);
                startActivity(intent);
        }
    }

    @Override
    protected void setUpView() {
        // Both the listener registration and the robot flag are set before super.setUpView, so
        // they are in place when the base setup runs.
        setChatFragmentListener(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            Map<String, RobotUser> robotMap = HxEaseuiHelper.getInstance().getRobotList();
            // A null robot map or an unknown name leaves isRobot false, and group chats never
            // check the map.
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();
    }


    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The robot flag is attached only when true, so ordinary messages carry no
        // em_robot_message key. The name falls back to "nike" and the avatar URL to an empty
        // string when preferences hold nothing. getActivity() must be non-null here.
        if(isRobot){
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
        message.setAttribute("username", (String)SharedPreferencesUtils.getParam(getActivity().getApplicationContext(), "userName", "nike"));
        message.setAttribute("headImageUrl", (String)SharedPreferencesUtils.getParam(getActivity().getApplicationContext(), "userHeadImg",""));
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    /**
     * Returning null adds no custom chat row types.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
}
