/*
 * Runs the camera scanner: it opens the camera once the preview surface exists, takes each decoded
 * code in handleDecode, beeps and vibrates, then routes by the JSON "action" field. Action "0"
 * opens payment, and action "1" either opens the service list or, when an order was passed in,
 * sends a wash request through washNetLoad. Text that is not JSON or has no action goes to a plain
 * result screen. The scanner closes after each decode. onResume and onPause pair up: the camera
 * and the decode handler are built on resume and torn down on pause, with hasSurface tracking
 * whether the preview surface is ready.
 */
package co.cymebex.mian.ui;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import co.cymebex.R;
import co.cymebex.mian.bean.CodeResult;
import co.cymebex.mian.bean.UserProject;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.zxing.camera.CameraManager;
import co.cymebex.mian.zxing.decoding.CaptureActivityHandler;
import co.cymebex.mian.zxing.decoding.InactivityTimer;
import co.cymebex.mian.zxing.view.ViewfinderView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Camera scanner screen that decodes codes and dispatches on their action.
 */
public class MipcaActivityCapture extends ActivitySupport implements SurfaceHolder.Callback {

    /**
     * Intent extra keys that scanResult uses for the pass/fail flag and the raw scanned text.
     */
    public static String RESULT = "result";
    public static String SCAN_RESULT = "scanresult";
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    private Vector<BarcodeFormat> decodeFormats;
    private String resultString;
    private CaptureActivityHandler handler;
    private ImageView mIvLightOnOff;
    private Camera camera;
    private Camera.Parameters parameter;
    private ProgressDialog mProDialog;
    /**
     * Order read from the "orderid" extra. It is null when the scanner opens without one, and then
     * action "1" codes go to MyServiceActivity instead of the wash request.
     */
    WashCar.DataBean.ListBean orderid;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        orderid = (WashCar.DataBean.ListBean) getIntent().getSerializableExtra("orderid");
        setCtenterTitle(mString(R.string.scan));
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mIvLightOnOff = (ImageView) findViewById(R.id.iv_light_on_off);
        mIvLightOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is fetched again on each tap, so the torch acts on whichever camera
                // CameraManager holds at that moment. This only works after onResume has opened
                // it.
                camera = CameraManager.getCamera();
                parameter = camera.getParameters();
                if (blean) {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);//开启
                    camera.setParameters(parameter);
                    blean = false;
                } else {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//关闭
                    camera.setParameters(parameter);
                    blean = true;
                }
            }
        });
        // CameraManager must be set up here, before initCamera calls openDriver from onResume or
        // surfaceCreated.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * When true, the next tap turns the torch on. It starts true, so the first tap sends
     * FLASH_MODE_TORCH.
     */
    boolean blean=true;
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived from an earlier resume, the camera opens at once. Otherwise
        // surfaceCreated opens it when the callback fires.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Null formats and charset go to the CaptureActivityHandler unchanged.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is off in silent or vibrate ringer modes. Vibration is still re-enabled below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the camera driver closes. Nulling it lets
        // initCamera build a fresh one on the next resume.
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

    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        // The decoded text is kept in resultString so scanResult can forward it later.
        resultString = obj.getText();
        if (resultString.equals("") || resultString == null) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            mProDialog = Utils.getProgressDialog(this, null, "已扫描,正在处理...");
            mProDialog.show();
            try {
                // A parse exception from non-JSON text lands in the catch below and opens
                // CodeResultActivity with the raw text.
                CodeResult res = JSON.parseObject(resultString, CodeResult.class);
                if (res.getAction() == null || TextUtils.isEmpty(res.getAction() + "")) {
                    if (mProDialog.isShowing()) mProDialog.dismiss();
                    startActivity(new Intent(context, CodeResultActivity.class).putExtra("result", resultString));
                    finish();
                    return;
                } else {
                    // Action "0" sends the whole parsed CodeResult to PayActivity. Action values
                    // other than "0" and "1" open nothing and fall through to the final finish().
                    if ("0".equals(res.getAction())) {
                        if (mProDialog.isShowing()) mProDialog.dismiss();
                        startActivity(new Intent(context, PayActivity.class).putExtra("result", res));
                        finish();
                    } else if ("1".equals(res.getAction())) {
                        if (orderid == null) {
                            startActivity(new Intent(context, MyServiceActivity.class).putExtra("storeid", res.getStoreid() + ""));
                            finish();
                            return;
                        } else {
                            if (!TextUtils.isEmpty(orderid.getOrder_id() + "")) {
                                if (mProDialog.isShowing()) mProDialog.dismiss();
                                // The dialog is dismissed before the request starts. washNetLoad's
                                // callbacks check isShowing, so they work whether or not it is
                                // still open.
                                washNetLoad(res.getStoreid() + "");
                            } else {
                                if (mProDialog.isShowing()) mProDialog.dismiss();
                                startActivity(new Intent(context, MyServiceActivity.class).putExtra("storeid", res.getStoreid() + ""));
                                finish();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (mProDialog.isShowing()) mProDialog.dismiss();
                startActivity(new Intent(context, CodeResultActivity.class).putExtra("result", resultString));
                finish();
            }
        }
        // Every path reaches this finish(), so the scanner closes after any decode.
        finish();
    }

    public void washNetLoad(String keyid) {
        // Sends the order id, the scanned store id and a fixed count of "1" to userProject.
        Map params = new HashMap<>();
        params.put("order_id", orderid.getOrder_id()+"");
        params.put("store_id", keyid);
        params.put("num", "1");
        ProgressSubscriber<UserProject> subscriber = new ProgressSubscriber<UserProject>(context) {
            @Override
            public void onSuccess(UserProject model) {
                super.onSuccess(model);
                if (mProDialog.isShowing()) mProDialog.dismiss();
                Intent _intent = new Intent(MipcaActivityCapture.this.context, WashSuccessActivity.class);
                _intent.putExtra("pay_result", true);
                try {
                    // If the response has no data, or reading it throws, the current timestamp
                    // stands in as order_num. For example, a null getData() gives "yyyy-MM-dd
                    // HH:mm:ss" of now.
                    _intent.putExtra("order_num", model.getData().getOrder_num() + "");
                } catch (Exception e) {
                    _intent.putExtra("order_num", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
                _intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(_intent);
                // Posts REFRESH_WASH_CAR with an empty payload on the RxBus for any subscribers
                // listening for that code.
                Message msg = new Message();
                msg.what = BusConfig.REFRESH_WASH_CAR;
                msg.obj = "";
                RxBus.getDefault().post(msg);
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (mProDialog.isShowing()) mProDialog.dismiss();
                finish();
            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().userProject(subscriber, params, context);
    }


    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera fails to open, no handler is created, so nothing is decoded until a later
        // resume succeeds.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps an existing handler when the surface is created again without a
        // pause in between.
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
        // The guard stops a second surface callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a dead surface.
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
        // The player is built at most once. Later resumes reuse it until onDestroy releases it.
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
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped, so playBeepSoundAndVibrate skips the
                // sound but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            // Vibrates for VIBRATE_DURATION, which is 200 ms, whenever vibrate is set. onResume
            // always sets it.
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds the beep after each play, so the next start() plays from the beginning.
            mediaPlayer.seekTo(0);
        }
    };


    private void getScanOver(Object result) {
        if (result != null) {
            // Reads the boolean "result" from the JSON; fastjson's getBooleanValue gives false
            // when the key is absent. A null argument does nothing.
            JSONObject response_json = JSON.parseObject(result.toString());
            boolean msg = response_json.getBooleanValue("result");
            if (msg) {
                scanResult(true);
            } else {
                scanResult(false);
            }
        }
    }


    private void scanResult(Boolean scanResult) {
        // Opens ScanResultActivity with the pass/fail flag under RESULT and the last scanned text
        // under SCAN_RESULT, then closes the scanner.
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra(RESULT, scanResult);
        intent.putExtra(SCAN_RESULT, resultString);
        startActivity(intent);
        finish();
    }

}
