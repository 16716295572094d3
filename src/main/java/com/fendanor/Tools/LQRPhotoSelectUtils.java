/*
 * Starts the camera or the gallery picker for an Activity and, when the result comes back, hands a
 * .jpg-named file in the icon folder to the listener. takePhoto has the camera write straight into
 * a new file, while a gallery result is copied from its content URI into a new file. The Activity
 * must forward request codes 10001 and 10002 from onActivityResult to attachToActivityForResult.
 * mOutputFile is the shared state that links the start call to its result.
 */
package com.fendanor.Tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，结果文件放在头像目录
 */
public class LQRPhotoSelectUtils {
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;

    private Activity mActivity;
    private PhotoSelectListener mListener;
    /**
     * File for the latest request; set when the camera is started, or when a gallery result
     * arrives.
     */
    private File mOutputFile;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * shouldCrop：本机没有裁剪界面，头像由调用方 toRoundBitmap 居中裁圆
     */
    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
    }

    private File newFile() {
        // The millisecond timestamp keeps each new photo's name apart from earlier ones.
        return new File(FileUtils.getIconDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    //拍照
    public void takePhoto() {
        mOutputFile = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutputFile));
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    //从相册选择
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    //在 Activity 的 onActivityResult 里调用
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves mOutputFile as it was and never calls the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQ_SELECT_PHOTO) {
                //把选中的图片复制到自己的文件
                mOutputFile = newFile();
                InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(mOutputFile);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            } else if (requestCode != REQ_TAKE_PHOTO) {
                return;
            }
            // On the camera path this is the file made by takePhoto, so takePhoto must have run on
            // this same instance.
            mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
        } catch (IOException e) {
            Log.e("选择图片失败", e.toString());
        }
    }
}
