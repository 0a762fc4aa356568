/*
 * Runs a camera barcode scan and sends the decoded text to another screen. onCreate wires the
 * torch toggle and initialises CameraManager. onResume opens the camera once the preview surface
 * exists, either at once or later through surfaceCreated, and creates a CaptureActivityHandler
 * that delivers results to handleDecode. handleDecode parses the text as a JSON CodeResult: action
 * "0" opens payment, and action "1" either opens the wash screen or, when an order was passed in,
 * posts a request whose reply comes back to onSucceedV2 or onFailedV2 under code 1062. Text that
 * is not such JSON opens in a web view if it is a network URL, otherwise in CodeResultActivity.
 */
package co.cymebex.mian.ui.qrcode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.pay.PayActivity;
import co.cymebex.mian.ui.qrcode.bean.CodeResult;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.washcar.activity.WashSuccessActivity;
import co.cymebex.mian.ui.washcar.bean.UserProject;
import co.cymebex.mian.ui.washcar.bean.WashCar;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.zxing.camera.CameraManager;
import co.cymebex.mian.zxing.decoding.CaptureActivityHandler;
import co.cymebex.mian.zxing.decoding.InactivityTimer;
import co.cymebex.mian.zxing.view.ViewfinderView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mireren.base.ActivitySupport;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This activity opens up the camera and does the actual scanning on a background thread.
 * It draws a viewfinder to help the user place the barcode correctly,
 * then decodes the value and handles it.
 */
public class MipcaActivityCapture extends ActivitySupport implements SurfaceHolder.Callback {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks only what the toggle last set; it starts false on each create, whatever the camera's
     * flash state.
     */
    boolean blean = false; //标示是否开了闪光灯
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private final static long VIBRATE_DURATION = 200L;
    public static String RESULT = "result";
    public static String SCAN_RESULT = "scanresult";

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    //按钮
    private ImageView mIvLightOnOff;
    //相机
    private Camera camera;
    //相机参数
    private Camera.Parameters parameter;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Null when the scanner opens without a wash order; handleDecode uses this to choose
        // between the wash screen and a direct project-use request.
        orderid = (WashCar.DataBean.ListBean) getIntent().getSerializableExtra("orderid");
        setCtenterTitle(mString(R.string.scan));

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mIvLightOnOff = (ImageView) findViewById(R.id.iv_light_on_off);
        mIvLightOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is looked up on every click, so the toggle acts on whichever camera
                // CameraManager holds right now.
                camera = CameraManager.getCamera();
                parameter = camera.getParameters();

                //判断是否点击时候时候开了闪光灯
                if (blean) {
                    // 关闭开关
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    // Flash changes only take effect once the edited parameters are written back
                    // to the camera.
                    camera.setParameters(parameter);
                    blean = false;

                } else {
                    // 打开开关
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameter);
                    blean = true;
                }

            }
        });

        // Runs in onCreate, before onResume's initCamera and onPause's closeDriver reach
        // CameraManager.get().
        CameraManager.init(getApplication());

        // Starts false, so the first onResume waits for surfaceCreated instead of opening the
        // camera with no surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the base class's bundle with this screen's interface name.
        bundle.putString("interfacename", "zt_vip_barcode");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface outlived the pause, surfaceCreated will not fire again, so the camera is
        // opened here directly.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Otherwise the camera opens in surfaceCreated; PUSH_BUFFERS is the surface type the
            // older camera preview path uses.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes both turn the beep off; vibration is still enabled
        // below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler stops before the driver closes, and nulling it lets initCamera build
        // a fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the scan result.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // A decoded result counts as activity for the inactivity timer.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        resultString = result.getText();
        // An empty result only shows a toast; the finish() at the end still closes the scanner.
        if (resultString == null || resultString.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            mProDialog = Utils.getProgressDialog(this, null, "已扫描,正在处理...");
            mProDialog.show();
            try {
                // Text that is not JSON, or that does not fit CodeResult, throws here and is
                // handled by the catch branch.
                CodeResult codeResult = JSON.parseObject(resultString,
                        CodeResult.class);
                // A missing or empty action shows the code's text.
                if (codeResult.getAction() == null || TextUtils.isEmpty(codeResult.getAction() + "")) {
                    if (mProDialog.isShowing()) {
                        mProDialog.dismiss();
                    }
                    startActivity(new Intent(context, CodeResultActivity.class).
                            putExtra("result", resultString));
                    finish();
                    return;
                } else {// 0 支付，1 洗车
                    // Any other non-empty action matches neither branch, and the scanner just
                    // finishes below.
                    if ("0".equals(codeResult.getAction())) {
                        if (mProDialog.isShowing()) {
                            mProDialog.dismiss();
                        }
                        startActivity(new Intent(context, PayActivity.class).putExtra("result", codeResult));
                        finish();
                    } else if ("1".equals(codeResult.getAction())) {
                        //洗车：洗车数据存在 表示从洗车页面点击过来要洗车的，洗车数据不存在表示从侧滑页面点击进来的洗车
                        if (orderid == null) {//侧滑页面进来
                            // With no order passed in, only the scanned store id goes on to the
                            // wash screen.
                            startActivity(new Intent(context, WashCarActivity.class).putExtra("storeid", codeResult.getStoreid() + ""));
                            finish();
                            return;
                        } else {
                            //洗车的界面回来的 ，但是不一定能洗车了
                            if (!TextUtils.isEmpty(orderid.getOrder_id() + "")) {//扫描出的结果可以洗车
                                if (mProDialog.isShowing()) {
                                    mProDialog.dismiss();
                                }
                                // The reply to this request comes back to onSucceedV2 or
                                // onFailedV2 under code 1062.
                                washNetLoad(codeResult.getStoreid() + "");
                            } else {//不能洗
                                if (mProDialog.isShowing()) {
                                    mProDialog.dismiss();
                                }
                                //跳回洗车界面
                                startActivity(new Intent(context, WashCarActivity.class).putExtra("storeid", codeResult.getStoreid() + ""));
                                finish();
                            }

                        }
                    }
                }
            } catch (Exception e) {//扫描的二维码不规范
                if (mProDialog.isShowing()) {
                    mProDialog.dismiss();
                }
                // Trimming lets text with stray whitespace, such as a trailing newline, still pass
                // as an http or https URL.
                if (URLUtil.isNetworkUrl(resultString.trim())) {
                    startActivity(new Intent(context, WebLoadingActivity
                            .class).putExtra("url", resultString.trim()));
                } else {
                    startActivity(new Intent(context, CodeResultActivity.class).
                            putExtra("result", resultString));
                }
                finish();
            }

        }
        // Also reached after an empty result, so a failed scan closes the scanner too.
        finish();
    }

    /**
     * Wash order read from the "orderid" extra in onCreate; null means the scanner was opened
     * without one.
     */
    WashCar.DataBean.ListBean orderid;

    /**
     * 洗车情况数据请求
     *
     * @param storeid
     */
    public void washNetLoad(String storeid) {
        // Posts order_id, store_id and num set to 1 to USE_PROJECT; 1062 is the code both result
        // callbacks switch on.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid.getOrder_id() + "");
        map.put("store_id", storeid);
        map.put("num", "1");
        request(1062, HttpIntent.getInstance().netPostParams(map, UrlConfig.USE_PROJECT, getContext()), true, false, UserProject.class);
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1062:
                // Closes the progress dialog opened by handleDecode before leaving.
                if (mProDialog.isShowing()) {
                    mProDialog.dismiss();
                }
                finish();
                break;
        }
    }

    /**
     * Created in handleDecode and then read by both network callbacks.
     */
    ProgressDialog mProDialog;
    String resultString;

    @Override
    public void onSucceedV2(int requestCode, Object model) {
        super.onSucceedV2(requestCode, model);
        switch (requestCode) {
            case 1062:
                UserProject userProject = (UserProject) model;
                if (mProDialog.isShowing()) {
                    mProDialog.dismiss();
                }
                //洗车支付成功
                Intent intent = new Intent(context, WashSuccessActivity.class);
                intent.putExtra("pay_result", true);
                try {
                    // When the reply has no order number, the current time, formatted yyyy-MM-dd
                    // HH:mm:ss, is sent in its place.
                    if (userProject != null && userProject.getData() != null && !TextUtils.isEmpty(userProject.getData().getOrder_num())) {
                        intent.putExtra("order_num", userProject.getData().getOrder_num() + "");
                    } else {
                        intent.putExtra("order_num", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply falls back to the same timestamp text.
                    intent.putExtra("order_num", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                // Broadcasts REFRESH_WASH_CAR on RxBus with an empty obj, so subscribers know the
                // wash state changed.
                Message message = new Message();
                message.what = BusConfig.REFRESH_WASH_CAR;
                message.obj = "";
                RxBus.getDefault().post(message);
                finish();
                break;
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An I/O or runtime failure while opening the camera returns early: no handler is built,
        // so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Reuses an existing handler, so a repeated call does not start a second decoder.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated callback from opening the camera twice while the surface is
        // live.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // Skipped when beeping is off or a player already exists, so one player lasts until
        // onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has returned.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load drops the player, and the null check in playBeepSoundAndVibrate
                // then skips the beep.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // onResume sets vibrate to true each time, so every decode vibrates for 200 ms.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

}
