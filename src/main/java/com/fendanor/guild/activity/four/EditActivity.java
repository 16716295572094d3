/*
 * Shows the logged-in user's profile and lets them change the avatar, open screens for the other
 * fields, or log out. onResume reads the stored login user again each time, so values changed
 * while away appear on return. An avatar change runs in steps. Tapping touxiang creates the photo
 * helper and shows a popup, and the popup's items get permissions and start a capture or a pick.
 * onActivityResult hands the result back to the helper, whose onFinish decodes, rounds and shows
 * the image. Savetolocal then writes it to a file that Upload posts, and on success the returned
 * value is stored. Logging out deletes the stored user rows, logs out of EMClient and closes the
 * screen.
 */
package com.fendanor.guild.activity.four;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.FileUtils;
import com.fendanor.Tools.LQRPhotoSelectUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.view.MillionDialog;
import com.fendanor.guild.view.PopupWindow_Paizhao;

import http.HttpCom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditActivity extends BaseFragmentActivity {
    private static int RES_1 = 1;
    private static int RES_2 = 2;
    private static int RES_3 = 3;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.tuichu)
    TextView tuichu;
    @BindView(R.id.icon)
    ImageView imgIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.my)
    LinearLayout my;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.bb)
    ImageView bb;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.cc)
    ImageView cc;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    private File file;
    /**
     * Every new avatar is written under this one file name, replacing the previous file.
     */
    private String IMAGE_FILE_NAME = "mctx.jpg";
    @BindView(R.id.renzheng_lay)
    RelativeLayout renzheng;
    @BindView(R.id.renzheng_state)
    TextView tvState;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.xingbie_lay)
    RelativeLayout xingbieLay;
    private UserInfo loginUser;
    private boolean isNull = false;
    private PopupWindow_Paizhao menuWindow;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Points at the instance that last ran initView.
     */
    public static EditActivity activity;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        activity = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("编辑资料");
        back.setVisibility(View.VISIBLE);
        // The user is read again in onResume, which is where the profile fields are filled.
        loginUser = Utils.getLoginUser();
    }

    @OnClick({R.id.back, R.id.touxiang, R.id.XG_nickname, R.id.XG_shouhuo, R.id.tuichu, R.id.XG_password, R.id.xingbie_lay, R.id.renzheng_lay})
    public void onClick(View view) {
        // back closes the screen, touxiang starts the avatar flow and tuichu asks for logout
        // confirmation. Each other id opens its own screen.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.touxiang://修改头像
                // 创建LQRPhotoSelectUtils，用于拍照或从相册选取图片
                mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
                    @Override
                    public void onFinish(File outputFile, Uri outputUri) {
                        // 处理返回的图片文件、Uri
                        Log.e("图片路径：", outputUri.toString());
                        Log.e("图片文件路径：", outputFile.getAbsolutePath());
                        try {
                            // The chosen file is decoded and its stream closed before rounding. An
                            // IOException here skips the display, the save and the upload.
                            FileInputStream Istream = new FileInputStream(outputFile);
                            Bitmap bit = BitmapFactory.decodeStream(Istream);
                            Istream.close();
                            //裁成圆形头像
                            Bitmap bm = Utils.toRoundBitmap(bit);
                            //显示到前台
                            imgIcon.setBackground(new BitmapDrawable(bm));
                            //保存到本地并上传
                            Savetolocal(bm);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }, true);
                // The popup's buttons are handled by itemsOnClick.
                menuWindow = new PopupWindow_Paizhao(EditActivity.this, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.XG_nickname://修改昵称
                startActivity(new Intent(EditActivity.this, ModifyNickName.class));
                break;
            case R.id.xingbie_lay://修改性别
                startActivity(new Intent(EditActivity.this, ModifySexActivity.class));
                break;
            case R.id.renzheng_lay://个人认证
                startActivity(new Intent(EditActivity.this, RenZhengActivity.class));
                break;
            case R.id.XG_password://修改密码
                startActivity(new Intent(EditActivity.this, ModifyPassWord.class));
                break;
            case R.id.XG_shouhuo://收货地址
                startActivity(new Intent(EditActivity.this, ShouHuoActivity.class));
                break;
            case R.id.tuichu:
                SignoutLoading();
                break;
        }
    }

    /**
     * Runs on every return to the screen, so any change to the stored login user since the last
     * visit is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loginUser = Utils.getLoginUser();
        // Only sex values 0 and 1 set a label; any other value leaves the text as it was.
        switch (loginUser.sex) {
            case 0:
                xingbie.setText("男");
                break;
            case 1:
                xingbie.setText("女");
                break;
        }
        // age_status values 0 to 3 each set a label, and values 2 and 3 also grey the text. Any
        // other value changes nothing.
        switch (loginUser.age_status) {
            case 0:
                tvState.setText("未审核");
                break;
            case 1:
                tvState.setText("未通过");
                break;
            case 2:
                tvState.setText("已认证");
                tvState.setTextColor(getResources().getColor(R.color.gray_dark));
                break;
            case 3:
                tvState.setText("未成年");
                tvState.setTextColor(getResources().getColor(R.color.gray_dark));
                break;
        }
        nickname.setText(loginUser.nickname);
        MCUtils.fillImage(imgIcon, loginUser.tou);
        phone.setText(loginUser.account);
        userid.setText(String.valueOf(loginUser.account));
    }

    /**
     * The stored account is cleared only after the user confirms in the dialog.
     */
    private void SignoutLoading() {
        MillionDialog millionDialog = new MillionDialog(EditActivity.this, R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                org.xutils.DbManager db = DbUtils.getDB();
                try {
                    // If this throws DbException, the chat logout and finish are both skipped and
                    // the screen stays open.
                    db.delete(UserInfo.class);//清空所有的
                    //退出环信登录
                    signout();
                    //退出
                    finish();

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        millionDialog.show();
    }

    /**
     * 退出环信登录
     */
    private void signout() {
        // Logout runs asynchronously, and each callback only logs. A failed logout is therefore
        // not shown to the user and does not keep the screen open.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("环信退出", "成功");

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e("环信退出错误", "错误码：" + progress + "，错误信息：" + status);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("环信退出失败", "失败码：" + code + "，失败信息：" + message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the helper never receives the camera or gallery result, and
        // onFinish never runs.
        super.onActivityResult(requestCode, resultCode, data);
        // 把结果回传给LQRPhotoSelectUtils
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed first, whichever item was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.paizhao:
                    // From Android 6.0 (API 23) camera and storage permissions must be granted at
                    // runtime, so takePhoto runs only after the grant. Older versions grant them
                    // at install, so the photo is taken directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //判断安卓版本，不是6.0以上直接拍照
                        //权限申请
                        PermissionsUtil.requestPermission(EditActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                //权限申请成功
                                mLqrPhotoSelectUtils.takePhoto();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                //权限申请失败
                                ToastUtils.showShortToast("未获得授权");
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        mLqrPhotoSelectUtils.takePhoto();
                    }
                    break;
                // Picking from the gallery asks only for the storage permissions, and asks for
                // them on every Android version.
                case R.id.xiangce:
                    //权限申请
                    PermissionsUtil.requestPermission(EditActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            //权限申请成功
                            mLqrPhotoSelectUtils.selectPhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            //权限申请失败
                            ToastUtils.showShortToast("未获得授权");
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
        }

    };

    /**
     * 上传头像
     */
    private void Upload(String path) {

        // Posts the file at path as a multipart upload together with the user's token. Nothing is
        // sent if the file does not exist, and a toast reports it.
        File fileReal = new File(path);
        if (fileReal.exists()) {
            RequestParams params = new RequestParams(HttpCom.server("https://www.gamehub.example/app.php/Files/upload_head"));
            params.setMultipart(true);

            params.addBodyParameter("head_img", fileReal);
            // The token goes in the query string, while the image goes in the multipart body as
            // head_img.
            params.addQueryStringParameter("token", Utils.getLoginUser().token);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    Log.e("上传头像成功", s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // status and return_code are read first. A reply lacking either throws,
                        // lands in the catch below and shows no toast.
                        int status = json.getInt("status");
                        String msg = json.getString("return_code");
                        ToastUtil.showToast(msg);
                        UserInfo userInfo = Utils.getLoginUser();
                        // On status 1 the returned data becomes the user's new tou, is saved to
                        // the database and is loaded into the view. On any other status the view
                        // goes back to the stored avatar, or to the default image when none is
                        // stored, replacing the rounded bitmap shown before the upload.
                        if (status == 1) {
                            userInfo.tou = json.getString("data");
                            DbManager db = DbUtils.getDB();
                            db.saveOrUpdate(userInfo);
                            MCUtils.fillImage(imgIcon, userInfo.tou);

                        } else {
                            if (userInfo.tou != null) {
                                MCUtils.fillImage(imgIcon, userInfo.tou);
                            } else {
                                imgIcon.setBackgroundResource(R.mipmap.tou);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("上传头像出错", e.toString());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A network error is only logged, and the rounded bitmap set before the upload
                    // stays in the view.
                    Log.e("上传头像出错", throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showToast("上传错误文件不存在");
        }
    }

    /**
     * 将bitmap写入到本地
     */
    private void Savetolocal(Bitmap touming) {

        // Saves the rounded bitmap to the icon directory and then uploads that file. An
        // IOException logs a failure and skips the upload.
        try {
            String path = FileUtils.getIconDir().getAbsolutePath();
            File myCaptureFile = new File(path, IMAGE_FILE_NAME);
            // createNewFile returns false when the file already exists. The output stream below
            // truncates the file either way, so an older avatar is overwritten.
            myCaptureFile.createNewFile();
            FileOutputStream bos = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            touming.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            Log.e("保存头像", "成功");
            Upload(path + "/" + IMAGE_FILE_NAME);

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("保存头像", "失败");
        }

    }
}
