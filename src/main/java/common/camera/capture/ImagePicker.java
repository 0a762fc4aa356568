package common.camera.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import common.camera.media.MediaScanner;

import java.io.File;

/**
 * Runs capture, pick and crop through startActivityForResult. The host must forward its results to
 * onActivityResult. imageUri carries state from a request to its result, so only one flow can run
 * at a time; the host must also forward onSaveInstanceState and onRestoreInstanceState so that it
 * survives the host being recreated while the other app runs.
 */
public class ImagePicker {
    public final static int REQUEST_CAPTURE = 1001;//拍照
    public final static int REQUEST_PICK = 1002;//相册选取
    public final static int REQUEST_CAPTURE_THEN_CROP = 1003;//先拍照再裁切
    public final static int REQUEST_PICK_THEN_CROP = 1004;//先相册选择照片再裁剪
    public final static int REQUEST_CROP = 1005;//只裁剪

    public final static int CROP_WIDTH = 400;//图像裁剪时图像的宽度
    public final static int CROP_HEIGHT = 400;//图像裁剪时图像的高度

    private final static String STATE_IMAGE_URI = "ImagePicker.imageUri";

    private MediaScanner mediaScanner;

    private PhotoPicker.Listener listener;//监听类
    private Activity activity;//activity
    private Uri imageUri; // 包括最后产生的 Uri

    public ImagePicker(PhotoPicker.Listener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        mediaScanner = new MediaScanner(activity);
    }

    //拍照的 Intent
    protected Intent createCaptureIntent(Uri imageUri) {
        this.imageUri = imageUri;
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }
    //相册选取的 Intent
    protected Intent createPickIntent(Uri imageUri) {
        // The given Uri is stored but not sent; the gallery's result replaces it.
        this.imageUri = imageUri;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    //裁剪的 Intent
    protected Intent createCropIntent(Uri imageUri, int outputX, int outputY) {
        // Output goes to imageUri with return-data false, so the result is read from that Uri
        // rather than from the returned Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true"); //发送裁剪信号

        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例

        intent.putExtra("outputX", outputX);// X方向上的输出大小
        intent.putExtra("outputY", outputY);// Y方向上的输出大小

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);// 是否需要回传数据

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    // 拍照选择，图片路径通过 onImageReady 回调
    public void startCapture(Uri imageUri) {
        activity.startActivityForResult(createCaptureIntent(imageUri), REQUEST_CAPTURE);
    }
    // 拍照选择，然后裁切，图片路径通过 onImageReady 回调
    public void startCaptureThenCrop(Uri imageUri) {
        Intent captrue = createCaptureIntent(imageUri);
        activity.startActivityForResult(captrue, REQUEST_CAPTURE_THEN_CROP);
    }
    //在相册中选取图片
    // 在相册中选择，图片路径通过 onImageReady 回调
    public void startPick(Uri imageUri) {
        activity.startActivityForResult(createPickIntent(imageUri), REQUEST_PICK);
    }
    //在相册中选取图片并裁切
    // 在相册中选择，然后裁切，图片路径通过 onImageReady 回调
    public void startPickThenCrop(Uri imageUri) {
        activity.startActivityForResult(createPickIntent(imageUri), REQUEST_PICK_THEN_CROP);
    }
    //将结果返回给listener
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here without any listener callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 拍照
            case REQUEST_CAPTURE:
                // The camera wrote to the Uri from the capture intent, so data is not read.
                listener.onImageReady(imageUri.getPath());
                mediaScanner.scanFile(imageUri.getPath(), "image/jpeg");
                break;
            // 相册选取
            case REQUEST_PICK:
                imageUri = data.getData();
                String path;
                String[] proj = {MediaStore.Images.Media.DATA};
                // Content Uris resolve to a file path through the DATA column. When no cursor
                // comes back, the Uri's own path is used.
                Cursor cursor = activity.getContentResolver().query(imageUri, proj, null, null, null);
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndex(proj[0]);
                        path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
                    } finally {
                        cursor.close();
                    }
                } else {
                    path = imageUri.getPath();
                }
                if (!TextUtils.isEmpty(path)) {
                    listener.onImageReady(path);
                    mediaScanner.scanFile(path, "image/jpeg");
                } else {
                    // An empty or null path is reported as an error instead of being passed on.
                    listener.onError("文件没找到");
                }
                break;
            // 拍照，然后裁切
            case REQUEST_CAPTURE_THEN_CROP:
                // The crop writes back to the same file the camera produced, replacing the
                // capture.
                Intent crop = createCropIntent(Uri.fromFile(new File(imageUri.getPath())), CROP_WIDTH, CROP_HEIGHT);
                activity.startActivityForResult(crop, REQUEST_CROP);
                break;
            //从相册中选取图片并裁剪
            // 相册选取，然后裁切
            case REQUEST_PICK_THEN_CROP:
                Uri picked = data.getData();
                // For a gallery image, the crop reads the picked Uri and writes to the Uri given at
                // the start of the pick, or to the picked Uri when none was given.
                crop = createCropIntent(picked, CROP_WIDTH, CROP_HEIGHT);
                if (imageUri != null) {
                    crop.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    imageUri = picked;
                }
                activity.startActivityForResult(crop, REQUEST_CROP);
                break;
            // 裁切结果返回
            case REQUEST_CROP:
                // imageUri is the one left by the preceding capture or pick step.
                path = getPathFromUri(imageUri, activity);
                listener.onImageReady(path);
                mediaScanner.scanFile(path, "image/jpeg");
                break;
            default:
                break;
        }
    }
    //保存 imageUri，宿主重建后由 onRestoreInstanceState 取回
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_IMAGE_URI, imageUri);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        imageUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
    }
    //返回文件路径
    public static String getPathFromUri(Uri uri, Context context) {
        String path;
        try {
            Cursor cursor = ((Activity) context).managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Clears the scanner, so later calls do nothing.
     */
    public void release() {
        if (mediaScanner != null) {
            mediaScanner.release();
            mediaScanner = null;
        }
    }

}
