/*
 * Drives the account-safety screens under Robolectric against a local Backend that UserFlow starts
 * for each test, with the default user signed in and the account-safety screen already open. Each
 * test clicks a row, answers the dialog it shows through clickInDialog, takes the intent the
 * screen started and opens that intent's screen with open, so one flow walks through several
 * screens in order. Results are checked in three places: toast texts, the extras of started
 * intents, and the shared state in AppConfig.loginUserinfo, the stored users and the preferences.
 * The server's side is read back through the Backend, chiefly the SMS code it recorded for a
 * number.
 */
package co.cymebex.mian.ui.user;

import static co.cymebex.mian.ui.user.UserFlow.ID_CARD;
import static co.cymebex.mian.ui.user.UserFlow.PASSWORD;
import static co.cymebex.mian.ui.user.UserFlow.PAY_PASSWORD;
import static co.cymebex.mian.ui.user.UserFlow.PHONE;
import static co.cymebex.mian.ui.user.UserFlow.afterToast;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.clickInDialog;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static co.cymebex.mian.ui.user.UserFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.FindPayPwdActivity;
import co.cymebex.mian.ui.user.ui.AccountSafeActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;
import co.cymebex.mian.ui.user.ui.InputPhoneActivity;
import co.cymebex.mian.ui.user.ui.InputPhoneCodeActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.OtherLoginActivity;
import co.cymebex.mian.ui.user.ui.RealNameActivity;
import co.cymebex.mian.ui.user.ui.SecurityActivity;
import co.cymebex.mian.ui.user.ui.SetPassWordActivity;
import co.cymebex.mian.ui.user.ui.SettingActivity;

import com.mireren.global.AppConfig;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.PictureSelectorActivity;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.ui.ShowImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;

/**
 * Reached from the account-safety screen: its status, the login password, the
 * payment password (set, change, reset), the bound phone, the security questions (set, change),
 * real-name verification, third-party bindings, and logging out from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * Handle on the local server returned by UserFlow.start(); tests read from it the SMS codes it
     * issued.
     */
    private Backend backend;
    /**
     * Opened in setUp after signing in; a test that registers another user reopens it and
     * reassigns it.
     */
    private AccountSafeActivity safe;

    @Before
    public void setUp() throws Exception {
        // The server must run before signIn, and the user must be signed in before the screen
        // opens, since the tests read the signed-in user's status from that screen.
        backend = UserFlow.start();
        UserFlow.signIn();
        safe = open(AccountSafeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        // Pairs with UserFlow.start() in setUp, so each test runs its own started flow.
        UserFlow.stop();
    }

    /**
     * Reads a view's text by id; a view that is not a TextView makes the cast throw
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The label in the row that holds the field, before it. */
    private static String label(Activity activity, int field) {
        // Assumes the field's parent is a ViewGroup whose first child is a TextView; a row laid
        // out otherwise throws ClassCastException here.
        return ((TextView) ((ViewGroup) activity.findViewById(field).getParent()).getChildAt(0)).getText().toString();
    }

    /** Opens the code screen the account screen started and types the SMS code the server sent. */
    private InputPhoneCodeActivity codeScreen(Intent intent) {
        // Fails at once when the previous screen started something other than the code screen.
        assertEquals(InputPhoneCodeActivity.class.getName(), intent.getComponent().getClassName());
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class, intent);
        // smsCode stays null until the server has issued a code for PHONE, so callers can type the
        // code right after this returns.
        settleUntil(() -> backend.smsCode(PHONE) != null);
        return code;
    }

    /**
     * Opens the password screen from the intent, fills its fields in order and submits once; the
     * caller reads the outcome from the toast or the shared state.
     */
    private static SetPassWordActivity passwords(Intent intent, String... fields) {
        assertEquals(SetPassWordActivity.class.getName(), intent.getComponent().getClassName());
        SetPassWordActivity set = open(SetPassWordActivity.class, intent);
        // Three values mean old, new and confirm; any other count means new and confirm. For
        // example passwords(i, "", "654321", "654321") leaves the old field empty, while passing
        // fewer than two values throws ArrayIndexOutOfBoundsException.
        int[] ids = fields.length == 3
                ? new int[]{R.id.old_cet_new_password, R.id.cet_new_password, R.id.cet_confirm_password}
                : new int[]{R.id.cet_new_password, R.id.cet_confirm_password};
        for (int i = 0; i < ids.length; i++) {
            type(set, ids[i], fields[i]);
        }
        click(set, R.id.btn_commit);
        return set;
    }

    /** Verified, with a payment password. */
    @Test
    public void showsTheSecurityStatus() throws Exception {
        // The badge and the name show the stored real-name status of the default user.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.yirenzeng).getVisibility());
        assertEquals("张三", text(safe, R.id.realname));
        assertEquals("修改", text(safe, R.id.pay_status));
        // The stored user record, not just the in-memory user, carries the verified value.
        assertEquals("1", UserFlow.users().queryAll().get(0).getAuth());
        ViewGroup row = safe.findViewById(R.id.login_pwd);
        // A height above zero checks that the row was laid out, not merely present in the view
        // tree.
        assertTrue(row.getHeight() > 0 && "登录密码".equals(((TextView) row.getChildAt(0)).getText().toString()));
    }

    /** SMS code, a new login password, then a new login is asked for. */
    @Test
    public void changeTheLoginPassword() {
        click(safe, R.id.login_pwd);
        Intent intent = shadowOf(safe).getNextStartedActivity();
        assertEquals(103, intent.getIntExtra("type", 0));
        InputPhoneCodeActivity code = codeScreen(intent);
        // No button is pressed on the code screen here: started(code) is read right after the code
        // is typed.
        type(code, R.id.input_phone_code, backend.smsCode(PHONE));

        // A too-short pair is submitted first to check the refusal toast, then the same screen is
        // refilled with a valid pair.
        SetPassWordActivity set = passwords(started(code), "abc", "abc");
        assertEquals("支付密码格式不正确", toast());
        type(set, R.id.cet_new_password, "xyz789");
        type(set, R.id.cet_confirm_password, "xyz789");
        click(set, R.id.btn_commit);
        // The in-memory user is cleared by the change; settle() then lets the follow-up work, such
        // as starting the login screen, run.
        settleUntil(() -> AppConfig.loginUserinfo == null);
        settle();
        assertFalse(UserFlow.prefs().getBoolean("ISLOGIN"));
        // The login screen is started from the application context, so it is read from the
        // application's shadow rather than from the password screen's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the login screen tells why (a toast of the message)
        assertTrue(login.getBooleanExtra("isPw", false));
        assertEquals("请重新登陆", login.getStringExtra("message"));
    }

    /** No payment password yet: verify first, then SMS code and the new one. */
    @Test
    public void setAPaymentPassword() throws Exception {
        // Changes the in-memory user so the row takes the path that asks for verification first.
        AppConfig.loginUserinfo.setAuth("2");
        AppConfig.loginUserinfo.setIs_paypwd("0");
        click(safe, R.id.pay_pwd);
        clickInDialog(R.id.cancel);                          // 去认证
        assertEquals(RealNameActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());

        // Marks the user verified so the second click gets past the verification dialog.
        AppConfig.loginUserinfo.setAuth("1");
        click(safe, R.id.pay_pwd);
        Intent intent = shadowOf(safe).getNextStartedActivity();
        assertEquals("2032", intent.getStringExtra("action"));
        InputPhoneCodeActivity code = codeScreen(intent);
        type(code, R.id.input_phone_code, backend.smsCode(PHONE));

        // The empty confirmation is refused before any request is sent.
        SetPassWordActivity set = passwords(started(code), "654321", "");
        assertEquals("请输入确认支付密码", toast());
        type(set, R.id.cet_confirm_password, "654321");
        click(set, R.id.btn_commit);
        settleUntil(() -> "支付密码设置成功!".equals(toast()));
        // Both the in-memory user and the stored record must change.
        assertEquals("1", AppConfig.loginUserinfo.getIs_paypwd());
        assertEquals("1", UserFlow.users().queryAll().get(0).getIs_paypwd());
    }

    /** "I remember it": the old payment password, then the new one. */
    @Test
    public void changeThePaymentPassword() {
        click(safe, R.id.pay_pwd);
        // This dialog button leads to the old-password path, type 105, which needs no SMS code.
        clickInDialog(R.id.unResvices);
        Intent intent = shadowOf(safe).getNextStartedActivity();
        assertEquals(105, intent.getIntExtra("type", 0));

        // The old password is left blank first to get its toast; afterwards only that field is
        // retyped, since the new pair stays filled.
        SetPassWordActivity set = passwords(intent, "", "654321", "654321");
        assertEquals("请输入原支付密码", toast());
        type(set, R.id.old_cet_new_password, PAY_PASSWORD);
        click(set, R.id.btn_commit);
        settleUntil(() -> "修改支付密码成功!".equals(toast()));
        // The screen finishes once its toast has run, so afterToast() must come before the
        // isFinishing check.
        afterToast();
        assertTrue(set.isFinishing());
    }

    /** "I forgot it": SMS code and ID card number, then the new one. */
    @Test
    public void resetThePaymentPassword() {
        click(safe, R.id.pay_pwd);
        clickInDialog(R.id.disenablePhone);
        InputPhoneCodeActivity code = codeScreen(shadowOf(safe).getNextStartedActivity());
        type(code, R.id.input_phone_code, backend.smsCode(PHONE));
        // On this path the code alone is not enough; the ID card field is checked next.
        click(code, R.id.next_btn);
        assertEquals("请输入身份证号码", toast());

        type(code, R.id.input_idcard, ID_CARD);
        click(code, R.id.next_btn);
        // With both fields filled, next_btn starts the password screen in type 107.
        Intent next = started(code);
        assertEquals(107, next.getIntExtra("type", 0));
        // Two values, new and confirm only, since a reset has no old password.
        passwords(next, "654321", "654321");
        settleUntil(() -> "支付密码修改成功!".equals(toast()));
    }

    /** The old number's code, then a new number and its code. */
    @Test
    public void changeTheBoundPhone() {
        click(safe, R.id.update_phone);
        clickInDialog(R.id.unResvices);
        InputPhoneCodeActivity oldCode = codeScreen(shadowOf(safe).getNextStartedActivity());
        // The first code goes to the old number, PHONE.
        type(oldCode, R.id.input_phone_code, backend.smsCode(PHONE));
        Intent newPhone = started(oldCode);
        assertEquals(InputPhoneActivity.class.getName(), newPhone.getComponent().getClassName());
        assertEquals(109, newPhone.getIntExtra("type", 0));

        // The new-number screen, type 109, is the same step the lost-phone flow below reaches.
        InputPhoneActivity input = open(InputPhoneActivity.class, newPhone);
        type(input, R.id.input_phone_number, "13900000002");
        click(input, R.id.next_btn);
        Intent newCode = started(input);
        assertEquals("2006", newCode.getStringExtra("action"));
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class, newCode);
        // The code is read for the new number, not PHONE; typing it submits the change.
        type(code, R.id.input_phone_code, backend.smsCode("13900000002"));
        settleUntil(() -> "手机号更换成功".equals(toast()));

        // the new number logs in with the same password
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Logging in with the new number and the unchanged PASSWORD checks that the account itself
        // moved to that number.
        type(login, R.id.cet_user_phone, "13900000002");
        type(login, R.id.cet_user_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(IndexFragment.class.getName(), started(login).getComponent().getClassName());
    }

    /** The old number lost: the payment password proves who one is. */
    @Test
    public void changeTheBoundPhoneWithoutTheOldOne() {
        click(safe, R.id.update_phone);
        // The first dialog states the old phone is unavailable; a second dialog then offers the
        // proof to use.
        clickInDialog(R.id.disenablePhone);
        clickInDialog(R.id.unResvices);                    // the payment password
        Intent intent = shadowOf(safe).getNextStartedActivity();
        assertEquals(111, intent.getIntExtra("type", 0));

        InputPhoneActivity input = open(InputPhoneActivity.class, intent);
        // The type 111 screen takes the payment password in its phone-number field; a five-digit
        // value fails the format check.
        type(input, R.id.input_phone_number, "12345");
        click(input, R.id.next_btn);
        assertEquals("支付密码格式不正确！", toast());
        type(input, R.id.input_phone_number, PAY_PASSWORD);
        click(input, R.id.next_btn);
        // A correct payment password leads to the same type 109 new-number step as the SMS path.
        assertEquals(109, started(input).getIntExtra("type", 0));
    }

    /** Picks the entry at index in the question picker a row of the security screen opens. */
    private static void choose(SecurityActivity security, int row, int index) {
        // Reaches into the dialog by child index: the content view's first child is the picker
        // panel, its child 2 holds the NumberPicker and the third child of its child 0 is the
        // button clicked to accept. A changed dialog layout breaks these casts.
        click(security, row);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(2)).getChildAt(0)).setValue(index);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * Opens the security screen from the intent and fills all three answers without submitting;
     * answers must hold at least three entries.
     */
    private static SecurityActivity answer(Intent intent, String... answers) {
        assertEquals(SecurityActivity.class.getName(), intent.getComponent().getClassName());
        SecurityActivity security = open(SecurityActivity.class, intent);
        type(security, R.id.et_answer_one, answers[0]);
        type(security, R.id.et_answer_two, answers[1]);
        type(security, R.id.et_answer_three, answers[2]);
        return security;
    }

    /** A new user sets three questions through the row, then changes them through it. */
    @Test
    public void setAndChangeTheSecurityQuestions() {
        // A freshly registered user has no questions yet, so the row offers to set them; the
        // screen is reopened so it shows that user.
        UserFlow.register("13900000003", "abc456");
        safe = open(AccountSafeActivity.class, new Intent());

        click(safe, R.id.security_question);
        clickInDialog(R.id.cancel);                          // 前往
        SecurityActivity set = answer(shadowOf(safe).getNextStartedActivity(), "北京", "星际", "红色");
        assertEquals("请选择三个密保问题并牢记答案，验证身份时需要回答", text(set, R.id.tv_security_hint));
        choose(set, R.id.rl_other_question_two, 1);          // 您最喜欢的电影？
        click(set, R.id.btn_commit_or_sure);
        // The setting screen finishes only after the server has accepted the questions.
        settleUntil(set::isFinishing);
        assertEquals("1", AppConfig.loginUserinfo.getIs_security());

        click(safe, R.id.security_question);
        // With questions now set, the second click offers checking the questions.
        clickInDialog(R.id.rl_select_enter_two);             // 密保问题
        SecurityActivity check = answer(shadowOf(safe).getNextStartedActivity(), "北京", "星际", "红色");
        // Question views carry their question's id as view id, so the view with id 5 shows the
        // question picked in row two above.
        assertEquals("您最喜欢的电影？", ((TextView) check.findViewById(5)).getText().toString());
        click(check, R.id.btn_commit_or_sure);
        // Right answers make the check start another security screen, where new answers and
        // questions are given.
        SecurityActivity change = answer(started(check), "上海", "小白", "李四");
        choose(change, R.id.rl_other_question_three, 2);     // 您母亲的名字？
        click(change, R.id.btn_commit_or_sure);
        settleUntil(change::isFinishing);

        // the questions of this number, as the login screen's check asks them
        SecurityActivity find = answer(new Intent(safe, SecurityActivity.class).putExtra("security_flag", 2).putExtra("username", "13900000003"), "上海", "小白", "李四");
        // The intent is built as the login screen's check builds it, security_flag 2 and the
        // username, so the server returns this number's saved questions; row three must show the
        // question chosen in the change.
        assertEquals("您母亲的名字？", ((TextView) find.findViewById(9)).getText().toString());
        click(find, R.id.btn_commit_or_sure);
        // The new answers must match, which shows that the change was saved.
        settleUntil(() -> "密保比对成功".equals(toast()));
    }

    /** The row's 短信验证: the phone's code and the real-name ID card open setting new questions. */
    @Test
    public void checkByPhoneBeforeNewSecurityQuestions() {
        click(safe, R.id.security_question);
        clickInDialog(R.id.rl_select_enter_one);             // 短信验证
        FindPayPwdActivity find = open(FindPayPwdActivity.class, shadowOf(safe).getNextStartedActivity());
        // The row labels tell that the screen runs in its ID-card-and-code mode.
        assertEquals("身份证号 验证码", label(find, R.id.et_identitycard) + " " + label(find, R.id.et_code));
        click(find, R.id.btn_sendcode);
        settleUntil(() -> backend.smsCode(PHONE) != null);
        type(find, R.id.et_code, backend.smsCode(PHONE));
        // An ID number that differs from the real-name record must be refused after the server
        // check.
        type(find, R.id.et_identitycard, "110101199001011238");
        click(find, R.id.tb_right_title);
        settleUntil(() -> "身份证号码与实名信息不符".equals(toast()));
        type(find, R.id.et_identitycard, ID_CARD);
        click(find, R.id.tb_right_title);
        Intent set = started(find);
        assertEquals(SecurityActivity.class.getName(), set.getComponent().getClassName());
        // With ID_CARD the screen starts the security questions in setting mode, flag 1.
        assertEquals(1, set.getIntExtra("security_flag", 0));
    }

    /** Both sides of the ID card, uploaded, read and accepted. */
    @Test
    public void realNameVerification() throws Exception {
        // Marks the user unverified before the verification screen opens.
        AppConfig.loginUserinfo.setAuth("2");
        RealNameActivity realName = open(RealNameActivity.class, new Intent());
        click(realName, R.id.send_photo);
        // With no photo, the back side is reported missing first, so the back is picked before the
        // front.
        assertEquals("请上传身份证反面图片", toast());

        pick(realName, R.id.fanmian_openPhoto, "back.png");
        click(realName, R.id.send_photo);
        assertEquals("请上传身份证正面图片", toast());
        pick(realName, R.id.zengmian_openPhoto, "front.png");
        click(realName, R.id.send_photo);
        settleUntil(() -> "认证成功！".equals(toast()));
        // Acceptance updates both the in-memory user and the stored record.
        assertEquals("1", AppConfig.loginUserinfo.getAuth());
        assertEquals("1", UserFlow.users().queryAll().get(0).getAuth());
    }

    /** Picks a photo in the picker the button opens, then closes the preview that follows. */
    private static void pick(RealNameActivity realName, int button, String name) throws Exception {
        // Creates the file in the cache directory with a few bytes, so the picked path points to a
        // real, non-empty file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Wraps the file as picker output with MIME type image/png.
        picked.add(new LocalMedia(file.getAbsolutePath(), "image/png", 0));
        click(realName, button);
        Intent picker = shadowOf(realName).getNextStartedActivityForResult().intent;
        // Answers the picker's request with the list under extra_result_media, as the picker
        // would.
        shadowOf(realName).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        // The picked photo makes the screen start a preview for result, so this intent exists only
        // after the previous result was delivered.
        Intent preview = shadowOf(realName).getNextStartedActivityForResult().intent;
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, preview).setup().get();
        show.finish();
        // Runs and finishes the preview, then hands its result code and intent back so the screen
        // keeps the photo.
        shadowOf(realName).receiveResult(preview, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
    }

    /** The picker's camera cell: the photo comes back even when the picker was recreated meanwhile. */
    @Test
    public void aPhotoTakenWhileThePickerIsRecreatedIsReturned() throws Exception {
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent resolves in the shadow package manager.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        RealNameActivity realName = open(RealNameActivity.class, new Intent());
        click(realName, R.id.fanmian_openPhoto);
        // The picker runs with the exact intent the verification screen sent.
        ActivityController<PictureSelectorActivity> picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(realName).getNextStartedActivityForResult().intent).setup();
        // The grid is the second child of the content root's first child; this index path follows
        // the picker layout.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Item 0 is the camera cell; clicking it starts the capture for result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent shot = shadowOf(picker.get()).getNextStartedActivityForResult().intent;

        // Recreating before the result arrives replaces the picker instance, so the output path
        // must survive recreation.
        picker.recreate();
        // Creates the file at the EXTRA_OUTPUT path the capture was told to use, as a camera
        // would.
        File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        new FileOutputStream(photo).close();
        // No data intent is returned, so the photo is known only from the saved output path.
        shadowOf(picker.get()).receiveResult(shot, Activity.RESULT_OK, null);

        assertEquals(photo.getAbsolutePath(), PictureSelector.obtainMultipleResult(shadowOf(picker.get()).getResultIntent()).get(0).getPath());
    }

    /** Binding needs the client; a bound account is unbound after a confirmation. */
    @Test
    public void bindAndUnbindThirdPartyLogins() {
        click(safe, R.id.other_login_binding);
        assertEquals(OtherLoginActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        // Sets the QQ field before opening so the screen shows QQ bound and WeChat not.
        AppConfig.loginUserinfo.setQq("2");
        OtherLoginActivity other = open(OtherLoginActivity.class, new Intent());
        assertEquals("未绑定", text(other, R.id.isBind_WeChat));
        assertEquals("已绑定", text(other, R.id.isBind_TencentQQ));
        ViewGroup weChat = other.findViewById(R.id.Btn_WeChat);
        assertTrue(weChat.getHeight() > 0 && "微信".equals(((TextView) weChat.getChildAt(0)).getText().toString()));
        // The status text sits inside the WeChat row itself.
        assertEquals(weChat, other.findViewById(R.id.isBind_WeChat).getParent());

        click(other, R.id.Btn_WeChat);
        // No WeChat package is installed, so binding stops at the client check.
        assertEquals("未安装微信客户端", toast());

        // Installs a package under QQ's name so its client check passes and the unbind dialog
        // opens.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(other, R.id.Btn_TencentQQ);
        clickInDialog(R.id.cancel);                          // 是
        settleUntil(() -> "未绑定".equals(text(other, R.id.isBind_TencentQQ)));
        assertEquals("0", AppConfig.loginUserinfo.getQq());
    }

    /** Settings, "log out", confirmed: the session ends and the login screen opens. */
    @Test
    public void logOut() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(settings, R.id.btn_login_out);
        clickInDialog(R.id.affirm);                          // 我点错了
        // Declining keeps the login flag set.
        assertTrue(UserFlow.prefs().getBoolean("ISLOGIN"));

        click(settings, R.id.btn_login_out);
        clickInDialog(R.id.cancel);                          // 退出登录
        // Confirming clears the user and the flag, finishes the settings screen and starts login
        // from the application context.
        settleUntil(settings::isFinishing);
        assertNull(AppConfig.loginUserinfo);
        assertFalse(UserFlow.prefs().getBoolean("ISLOGIN"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
