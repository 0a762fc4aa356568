/*
 * Runs a scan loop between the thread that builds this handler and a private decode thread. The
 * constructor collects zxing hints and starts the decode thread. It then asks CameraManager for a
 * preview frame, passing the decode thread's handler and DECODE, and asks for auto-focus, passing
 * this handler and AUTO_FOCUS. The decode thread answers each frame with DECODE_FAILED, which
 * requests the next frame, or with DECODE_SUCCEEDED, which hands the result and a thumbnail to the
 * activity; after a success no further frame is requested here. The state field decides whether
 * auto-focus repeats, and quitSynchronously ends the loop.
 */
package co.cymebex.mian.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import co.cymebex.mian.ui.qrcode.MipcaActivityCapture;
import co.cymebex.mian.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, asks the camera for one frame at a time and has a decode
 * thread read it with zxing. A frame without a code asks for the next one; a code found goes to
 * the activity's handleDecode. Auto-focus is repeated while scanning.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE and QUIT are handled by the decode thread's handler and the other three by this
     * handler; all five values differ, so no message can be read as another.
     */
    static final int DECODE = 1;
    static final int QUIT = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int AUTO_FOCUS = 5;

    /**
     * PREVIEW means a frame is out for decoding, and auto-focus repeats only in that state;
     * SUCCESS and DONE stop it.
     */
    private enum State {PREVIEW, SUCCESS, DONE}

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list adds no POSSIBLE_FORMATS hint, which leaves the choice of
        // formats to MultiFormatReader's defaults.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(this, hints);
        decodeThread.start();
        // Set to SUCCESS first, because restartPreviewAndDecode does nothing unless the state is
        // SUCCESS.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Asks for auto-focus again each time an AUTO_FOCUS message arrives, but only
                // while scanning is still in PREVIEW.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // The Bitmap is the thumbnail that decode stored in the bundle under the same
                // barcode_bitmap key.
                activity.handleDecode((Result) message.obj, message.getData() == null ? null
                        : (Bitmap) message.getData().getParcelable("barcode_bitmap"));
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                // Each failed frame leads to exactly one new frame request, so only one frame is
                // out for decoding at a time.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        // Setting DONE first means an AUTO_FOCUS message that still arrives does not ask for focus
        // again.
        state = State.DONE;
        CameraManager.get().stopPreview();
        // QUIT makes the decode thread quit its Looper; join then waits at most 500 ms, and an
        // interrupt only ends that wait.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops replies the decode thread has already queued, so the activity gets no result after
        // this method returns.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /**
     * The thread that reads preview frames with zxing.
     */
    private static final class DecodeThread extends Thread {

        /**
         * The handler that receives DECODE_SUCCEEDED and DECODE_FAILED.
         */
        private final CaptureActivityHandler resultHandler;
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Created inside run on this thread; being volatile and guarded by the ready lock lets
         * getHandler, which runs on other threads, wait until it exists.
         */
        private volatile Handler handler;
        private final Object ready = new Object();

        DecodeThread(CaptureActivityHandler resultHandler, Map<DecodeHintType, Object> hints) {
            this.resultHandler = resultHandler;
            reader.setHints(hints);
        }

        Handler getHandler() {
            // Blocks the caller until run has published the handler. The outer constructor calls
            // this right after start, so that call may wait briefly. Interrupts are ignored and
            // the wait goes on.
            synchronized (ready) {
                while (handler == null) {
                    try {
                        ready.wait();
                    } catch (InterruptedException e) {
                        // keep waiting
                    }
                }
            }
            return handler;
        }

        @Override
        public void run() {
            // prepare must come before new Handler(), because that constructor binds to the
            // current thread's Looper.
            Looper.prepare();
            synchronized (ready) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == DECODE) {
                            // obj holds the frame bytes, and arg1 and arg2 hold its width and
                            // height.
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                        } else if (message.what == QUIT) {
                            Looper.myLooper().quit();
                        }
                    }
                };
                // Wakes every caller that is blocked in getHandler.
                ready.notifyAll();
            }
            // Handles DECODE messages until QUIT stops the Looper, which ends run and with it the
            // thread.
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
            try {
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // Resets the reader whether or not a code was found, so the next frame starts from
                // a clean state.
                reader.reset();
            }
            if (rawResult != null) {
                Message message = Message.obtain(resultHandler, DECODE_SUCCEEDED, rawResult);
                // A small rendering of the decoded frame goes with the result in the message's
                // bundle.
                int[] pixels = source.renderThumbnail();
                Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putParcelable("barcode_bitmap", bitmap);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
