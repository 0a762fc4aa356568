/*
 * Offers a bottom popup for getting media: a camera row that opens CameraActivity after runtime
 * permissions, and a gallery row that opens PictureSelector. Both rows close the popup first and
 * then launch a screen for result on the host Activity. The chosen media come back through that
 * Activity's onActivityResult, with request code 100 for the camera and 188 for the gallery. The
 * setters fix the media type, the preselected list and the selection cap before a row is tapped. A
 * permission refusal is reported through the optional OnAdapterToastListener.
 */
package co.cymebex.mian.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.media.CameraActivity;

import com.mireren.model.OnAdapterToastListener;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.config.PictureMimeType;
import com.mireren.photoselector.entity.LocalMedia;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SelectMediaWindow extends PopupWindow implements View.OnClickListener {

    TextView cancel,xiangji,xiangce;
    Activity context;

    OnAdapterToastListener onAdapterToastListener;

    /**
     * Media type shared by both paths: ofAll makes the camera record video and the gallery list
     * every kind; any other value goes to the gallery as it is.
     */
    int pictureMimeType = PictureMimeType.ofAll();
    int maxCount = 9;
    /**
     * Media already chosen, handed to the gallery so it opens with them marked; null until set or
     * until the gallery is first opened.
     */
    List<LocalMedia> selectList;

    public SelectMediaWindow(Activity context,OnAdapterToastListener onAdapterToastListener) {
        super();
        this.context=context;
        this.onAdapterToastListener=onAdapterToastListener;


        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_media, null);
        cancel=view.findViewById(R.id.cancel);
        xiangji=view.findViewById(R.id.xiangji);
        xiangce=view.findViewById(R.id.xiangce);
        xiangji.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        cancel.setOnClickListener(this);


        setContentView(view); //设置内容view
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true); //设置焦点
        setOutsideTouchable(true);  //设置外部点击事件
        update();
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.none_color))); //设置透明背景
        setAnimationStyle(R.style.popwindow_animation);
    }


    /**
     * 显示或关闭弹窗
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.cancel:
                this.dismiss();break;
            case R.id.xiangji:

                if (isShowing()) {
                    this.dismiss();
                }
                // All three permissions are requested together; RxPermissions emits true only when
                // each one is granted, otherwise false.
                RxPermissions rxPermission = RxPermissions.getInstance(context);
                //先判断权限

                rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            Intent intent = new Intent(context,CameraActivity.class);
                            // isvideo is true only for ofAll, matching the camera label chosen in
                            // setIsSelectVideo.
                            if(pictureMimeType==PictureMimeType.ofAll()){
                                intent.putExtra("isvideo",true);
                            }else {
                                intent.putExtra("isvideo",false);
                            }
                            context.startActivityForResult(intent, 100);

                        }else{
                            if (onAdapterToastListener!=null){
                                // The refusal message is sent only when a listener exists;
                                // otherwise a refusal is silent.
                                onAdapterToastListener.onFiled("未获取权限");
                            }

                        }


                    }
                });

                break;
            case R.id.xiangce:

                if (isShowing()) {
                    this.dismiss();
                }
                initPictureSelector();
                break;
            default:break;
        }
    }

    /**
     * 打开图库
     */
    public void initPictureSelector(){

        // Created on first use, so the same list instance is passed to the selector on every later
        // opening.
        if (selectList==null)
            selectList=new ArrayList<>();

        // Opens with at least one and up to maxCount items, four per row, multiple selection, no
        // camera tile, no crop and no compression. The result is delivered with request code 188.
        PictureSelector.create(context)
                .openGallery(pictureMimeType)
                .theme(R.style.picture)//主题样式
                .maxSelectNum(maxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(1f)// 加载图片大小倍数
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(200)// 最小压缩尺寸
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(188);//结果回调onActivityResult code



    }

    /**
     * Sets the type and the camera row's label together: ofAll shows the video label, any other
     * type the camera label.
     */
    public void setIsSelectVideo(int pictureMimeTypevideo){
        pictureMimeType=pictureMimeTypevideo;
        if (pictureMimeType==PictureMimeType.ofAll()){
            xiangji.setText("拍视频");
        }else {
            xiangji.setText("相机");
        }
    }

    public void setSelectImage(List<LocalMedia> selectList){
        this.selectList=selectList;
    }
    /**
     * 选择图片数量
     * @param maxCount
     * 至少为1
     */
    public void setMaxCount(int maxCount) {
        // Counts below one are raised to one, so 0 or -3 become 1, matching the gallery's minimum
        // selection of one.
        if (maxCount>=1){
            this.maxCount = maxCount;
        }else{
            this.maxCount=1;
        }

    }
}
