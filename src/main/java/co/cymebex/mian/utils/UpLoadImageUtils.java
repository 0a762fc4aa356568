/*
 * Uploads a list of local image or video files one at a time to a single endpoint and reports
 * progress, a comma-joined list of returned URLs, or an error through a listener. setData resets
 * the shared index and starts the first file. UpLoadImg checks the file and compresses larger
 * images off the main thread, then uploadIMG sends it; its success callback advances uploadIndex
 * and starts the next file. In license mode the first file's parsed result goes to the license
 * listener and the sequence stops there. The one shared instance keeps listdata, uploadIndex,
 * uploadedUrls and is_license between calls, so listeners should be set before setData.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.text.TextUtils;

import id.zelory.compressor.Compressor;

import co.cymebex.R;
import co.cymebex.mian.bean.UploadUserPIcData;
import co.cymebex.mian.bean.UploadUserPIcModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.mireren.bean.BaseModel;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.PFileUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpLoadImageUtils {
    /**
     * Lazily created shared instance, so every caller of getUpLoadImageUtils gets the same object
     * and therefore the same listeners and upload state.
     */
    private static UpLoadImageUtils upLoadImageUtils;
    private Context context;
    private OnUploadImageListener onUploadImageListener;
    private OnUploadLicense onUploadLicense;
    /**
     * When true, uploadIMG adds an is_license flag to the request and onSucceed hands the result
     * to onUploadLicense instead of continuing the sequence.
     */
    public boolean is_license = false;
    private final int WHAT_UPLOAD_SINGLE = 2;
    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * The stored context is replaced on every call, so dialogs and resource lookups use whichever
     * context asked last.
     */
    public static UpLoadImageUtils getUpLoadImageUtils(Context context){
        if (upLoadImageUtils==null){
            upLoadImageUtils = new UpLoadImageUtils();
        }
        upLoadImageUtils.setContext(context);
        return upLoadImageUtils;
    }
    public void setIsLicense(boolean is){
        this.is_license = is;
    }

    /**
     * Collects each returned URL followed by a comma; uploadIMG recreates it whenever uploadIndex
     * is 0.
     */
    StringBuffer uploadedUrls;
    List<String> listdata;
    /**
     * Position in listdata of the file being uploaded; it is incremented only after a successful
     * non-license response.
     */
    int uploadIndex = 0;
    /**
     * Starts a normal, non-license upload of every path in order. An empty list reports neterror
     * and returns before any dialog is shown. The loading text depends only on whether the first
     * path ends in .mp4, so a mixed list shows the text chosen by its first entry.
     */
    public void setData(List<String> listdata){
        this.is_license = false;
        if (listdata.size() <= 0) {
            if (onUploadImageListener != null) {
                onUploadImageListener.neterror("上传数据为空");
            }
            return;
        }
        if(!is_license) {
            if (listdata.get(0).endsWith(".mp4")) {
                DialogUtil.startDialogLoadingText(context, false, "正在上传视频");
            } else {
                DialogUtil.startDialogLoadingText(context, false, "正在上传图片");
            }
        }else{
            DialogUtil.startDialogLoadingText(context, false, "识别中...");
        }
        // Resetting to 0 makes uploadIMG start a fresh uploadedUrls buffer for this batch.
        uploadIndex =0;
        this.listdata = listdata;
        if (listdata.size()>0) {
            final int size = listdata.size();
            if (uploadIndex == size) {
                DialogUtil.stopDialogLoading(context);
                if (onUploadImageListener != null) {
                    onUploadImageListener.netfinish(!TextUtils.isEmpty(uploadedUrls)? uploadedUrls.toString().substring(0, uploadedUrls.toString().length() - 1):"");
                }
            } else {
                // Only the first file is started here; each later file is started from the success
                // callback of the previous upload.
                UpLoadImg(listdata.get(uploadIndex),uploadIndex);
            }
        }else {
            DialogUtil.stopDialogLoading(context);
            if (onUploadImageListener != null) {
                onUploadImageListener.netfinish(!TextUtils.isEmpty(uploadedUrls)? uploadedUrls.toString().substring(0, uploadedUrls.toString().length() - 1):"");
            }
        }
    }
    /**
     * Same flow as setData(List), but the caller chooses license mode, in which the server result
     * for the first file goes to onUploadLicense.
     */
    public void setData(List<String> listdata,boolean is_license){
        this.is_license = is_license;
        if (listdata.size() <= 0) {
            if (onUploadImageListener != null) {
                onUploadImageListener.neterror("上传数据为空");
            }
            return;
        }
        if(!is_license) {
            if (listdata.get(0).endsWith(".mp4")) {
                DialogUtil.startDialogLoadingText(context, false, "正在上传视频");
            } else {
                DialogUtil.startDialogLoadingText(context, false, "正在上传图片");
            }
        }else{
            DialogUtil.startDialogLoadingText(context, false, "识别中...");
        }
        uploadIndex =0;
        this.listdata = listdata;
        if (listdata.size()>0) {
            final int size = listdata.size();
            if (uploadIndex == size) {
                DialogUtil.stopDialogLoading(context);
                if (onUploadImageListener != null) {
                    onUploadImageListener.netfinish(!TextUtils.isEmpty(uploadedUrls)? uploadedUrls.toString().substring(0, uploadedUrls.toString().length() - 1):"");
                }
            } else {
                UpLoadImg(listdata.get(uploadIndex),uploadIndex);
            }
        }else {
            DialogUtil.stopDialogLoading(context);
            if (onUploadImageListener != null) {
                onUploadImageListener.netfinish(!TextUtils.isEmpty(uploadedUrls)? uploadedUrls.toString().substring(0, uploadedUrls.toString().length() - 1):"");
            }
        }
    }
    /**
     * A missing file closes the dialog and reports neterror, which ends the sequence. The id
     * argument is passed on as uploadIMG's type.
     */
    public void UpLoadImg(String path, final int id){
        final File m_file = new File(path);
        if(!m_file.exists()){
            DialogUtil.stopDialogLoading(context);
            if (onUploadImageListener !=null){
                onUploadImageListener.neterror("文件不存在");
            }
            return;
        }
        if (path.endsWith(".mp4")){
            // 1000 is the type value that makes uploadIMG send the file under the video field.
            uploadIMG(m_file, 1000,true);
        }else{
            // Images for which getFolderSize reports more than 1024 are compressed first; smaller
            // ones are sent unchanged.
            if (PFileUtils.getInst().getFolderSize(m_file)>1024) {
                // Compression runs on the io scheduler and its result is delivered on the main
                // thread, so uploadIMG and the dialog calls run on the main thread.
                new Compressor(context).compressToFileAsFlowable(m_file).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        uploadIMG(file, id,false);
                    }

                }, new Consumer<Throwable>() {
                    // A compression failure closes the dialog and reports the throwable's message,
                    // which ends the sequence.
                    @Override
                    public void accept(Throwable throwable) {
                        DialogUtil.stopDialogLoading(context);
                        if (onUploadImageListener !=null){
                            onUploadImageListener.neterror(throwable.getMessage());
                        }

                    }
                });
            }else{
                uploadIMG(m_file,id,false);
            }
        }

    }

    /**
     * Builds and sends one multipart POST for m_file after reporting progress. Type 1000 sends the
     * file under uservideo with type 1; any other type sends it under userpic with type 0.
     */
    private void uploadIMG(final File m_file, final int type, final boolean compress) {
        if (uploadIndex==0){
            uploadedUrls = new StringBuffer();
        }
        final int count =listdata.size();
        if(onUploadImageListener!=null){
            // Reports the zero-based index of the file about to be sent and the total; for three
            // files the calls are (0,3), (1,3) and (2,3).
            onUploadImageListener.uploadChange(uploadIndex,count);
        }

        Map<String,String> map = new HashMap<>();
        String  pth = m_file.getAbsolutePath();
        Request r;
        if(!is_license) {
            if (type == 1000) {
                map.put("type", "1");
                FileBinary fileBinary = new FileBinary(new File(pth));
                r = HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_UPLOAD_PIC, context).add("uservideo", fileBinary);
            } else {
                map.put("type", "0");
                FileBinary fileBinary = new FileBinary(new File(pth));
                r = HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_UPLOAD_PIC, context).add("userpic", fileBinary);
            }
        }else{//是否为证件识别
            map.put("type", "0");
            // License uploads use the picture field with type 0 and add is_license set to 1.
            map.put("is_license","1");
            FileBinary fileBinary = new FileBinary(new File(pth));
            r = HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_UPLOAD_PIC, context).add("userpic", fileBinary);
        }
        // Request code 6028; the response body is parsed into UploadUserPIcModel, which is why
        // onSucceed can cast data to that type.
        CallServer.getInstance().request(context, 6028, r, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object data) {
                UploadUserPIcModel model = (UploadUserPIcModel) data;
                // An error code of "0" means the server accepted the file; any other code closes
                // the dialog and reports the server's message.
                if ("0".equals(model.getErrorCode())) {
                    if (!is_license) {
                        uploadedUrls.append(model.getData().getUserpic());
                        uploadedUrls.append(",");
                        uploadIndex++;
                        // After the last file the trailing comma is cut off: returned URLs a and b
                        // leave the buffer as "a,b,", and netfinish receives "a,b".
                        if (uploadIndex >= count) {
                            DialogUtil.stopDialogLoading(context);
                            if (onUploadImageListener != null) {
                                onUploadImageListener.netfinish(!TextUtils.isEmpty(uploadedUrls) ? uploadedUrls.toString().substring(0, uploadedUrls.toString().length() - 1) : "");
                            }
                        } else {
                            // If starting the next file throws, the sequence ends with neterror.
                            try {
                                UpLoadImg(listdata.get(uploadIndex), uploadIndex);
                            }catch (Exception e){
                                DialogUtil.stopDialogLoading(context);
                                if (onUploadImageListener != null) {
                                    onUploadImageListener.neterror(e.getMessage());
                                }
                            }
                        }
                    } else {//证件识别
                        // License mode stops after this one file: uploadIndex is not advanced and
                        // netfinish is not called.
                        DialogUtil.stopDialogLoading(context);
                        if (onUploadLicense != null) {
                            onUploadLicense.license(model.getData(), m_file.getAbsolutePath());
                        }
                    }
                } else {
                    DialogUtil.stopDialogLoading(context);
                    if (onUploadImageListener != null) {
                        onUploadImageListener.neterror(model.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                DialogUtil.stopDialogLoading(context);
                Exception exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    model.setErrorMessage(context.getResources().getText(R.string.error_please_check_network).toString());
                    model.setErrorCode("404");
                } else if (exception instanceof TimeoutError) {// 请求超时
                    model.setErrorMessage(context.getResources().getText(R.string.error_timeout).toString());
                    model.setErrorCode("404");
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    model.setErrorMessage(context.getResources().getText(R.string.error_not_found_server).toString());
                    model.setErrorCode("404");
                } else if (exception instanceof URLError) {// URL是错的
                    model.setErrorMessage(context.getResources().getText(R.string.error_url_error).toString());
                    model.setErrorCode("404");
                } else if (exception instanceof NotFoundCacheError) {
                } else {
                    model.setErrorMessage(context.getResources().getText(R.string.error_unknow).toString());
                    model.setErrorCode("304");
                }
                // Failures in license mode are also reported through onUploadImageListener, not
                // through onUploadLicense.
                if (onUploadImageListener != null) {
                    onUploadImageListener.neterror(model.getErrorMessage());
                }
            }
        }, true, false, UploadUserPIcModel.class);
    }

    public interface OnUploadImageListener {
        void uploadChange(int uploaded, int total);
        void netfinish(String  urls);
        void neterror(String msg);
    }
    public interface OnUploadLicense {
        void license(UploadUserPIcData model, String url);
    }
    public void setOnUploadImageListener(OnUploadImageListener onUploadImageListener) {
        this.onUploadImageListener = onUploadImageListener;
    }
    public void setOnUploadLicense(OnUploadLicense onUploadLicense) {
        this.onUploadLicense = onUploadLicense;
    }
}
