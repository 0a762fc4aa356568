package co.cymebex.mian.ui.qrcode;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import co.cymebex.R;
import co.cymebex.mian.ui.pay.PayActivity;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.user.UserFlow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A decoded code handed on by the capture handler, and paying the store. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop();
    }

    @Before
    public void setUp() throws Exception {
        UserFlow.signIn();
        // a phone on silent: the capture screen loads no beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** The way CaptureActivityHandler hands a decoded text on (its DECODE_SUCCEEDED message). */
    private static Intent scan(String text) {
        MipcaActivityCapture capture = open(MipcaActivityCapture.class, new Intent());
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        capture.surfaceCreated(preview.getHolder());
        Message.obtain(capture.getHandler(), 3, new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
        return UserFlow.started(capture);
    }

    /** A store pay code opens payment; plain text opens the text page. */
    @Test
    public void scanCodes() {
        Intent pay = scan("{\"action\":\"0\",\"storeid\":\"1\",\"storename\":\"朝阳店\"}");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Intent text = scan("hello");
        assertEquals(CodeResultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("hello", text.getStringExtra("result"));
    }

    /** A JSON code without an action opens the text page with the code's text. */
    @Test
    public void aCodeWithoutActionShowsItsText() {
        Intent text = scan("{\"storeid\":\"1\"}");
        assertEquals(CodeResultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("{\"storeid\":\"1\"}", text.getStringExtra("result"));
    }

    /** An empty or zero amount is refused; a valid one creates the order for the scanned store. */
    @Test
    public void payByScan() {
        Intent pay = scan("{\"action\":\"0\",\"storeid\":\"1\",\"storename\":\"朝阳店\"}");
        PayActivity screen = open(PayActivity.class, pay);
        screen.findViewById(R.id.pay_btn).performClick();
        assertEquals("价格不能为空", toast());
        ((EditText) screen.findViewById(R.id.price)).setText("0");
        screen.findViewById(R.id.pay_btn).performClick();
        assertEquals("价格不能小于等于零", toast());

        // a valid amount: the order is made, then Alipay runs against it and answers unpaid
        ((EditText) screen.findViewById(R.id.price)).setText("50");
        screen.findViewById(R.id.pay_btn).performClick();
        // the pay dialog shows its choices
        assertEquals("取消 支付宝支付 微信支付 余额支付",
                shadowOf((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.yue).getParent()).innerText());
        ShadowDialog.getLatestDialog().findViewById(R.id.zhifubao).performClick();
        Intent result = UserFlow.started(screen);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("pay_result", true));
        // Alipay itself answered (the order's pay parameters came back): the pay screen is done
        assertTrue(screen.isFinishing());

        // the order is made for the scanned store: a store the backend doesn't know gets none
        PayActivity other = open(PayActivity.class, scan("{\"action\":\"0\",\"storeid\":\"9\",\"storename\":\"新开店\"}"));
        ((EditText) other.findViewById(R.id.price)).setText("50");
        other.findViewById(R.id.pay_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhifubao).performClick();
        settleUntil(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
