/*
 * Robolectric tests that drive the signed-in user's profile, settings and reminder screens, with
 * native graphics so that real bitmaps can be decoded. Each test starts a backend and signs in
 * first, and stops the backend afterwards. The tests open activities, tap views and answer their
 * dialogs or started screens. They then wait with settleUntil for asynchronous replies to reach
 * the screen. Finally they compare what is shown with AppConfig.loginUserinfo and with the user
 * rows stored through UserFlow.users(). Two recursive find helpers locate views inside dialogs
 * that have no ids to look up.
 */
package co.cymebex.mian.ui.user;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.media.OpenMediaActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.MessageRemindSettingActivity;
import co.cymebex.mian.ui.user.ui.SettingActivity;
import co.cymebex.mian.ui.user.ui.UpdateUserInfoActivity;

import com.mireren.global.AppConfig;
import com.mireren.widget.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * The avatar, name, sex and birthday, the profile as the server has it,
 * the invitation code, push on/off, clearing the cache, the update check, help and guide, and
 * the reminder settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSettingTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for every test; tearDown stops it, so tests do not share one.
        backend = UserFlow.start();
        UserFlow.signIn();
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    /**
     * Reads a TextView's current text; a ClassCastException follows if the id names a view of
     * another kind.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Always targets the most recently shown dialog, so it must be called after the click that
     * opens that dialog.
     */
    private static void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    /** The screen shows what the server holds and keeps it. */
    @Test
    public void profileComesFromTheServer() throws Exception {
        // The local birthday is made different from the server's 1990-01-01, so the check below
        // proves the screen shows the server's value rather than the cached one.
        AppConfig.loginUserinfo.setBirthday("2000-02-02");
        UpdateUserInfoActivity profile = open(UpdateUserInfoActivity.class, new Intent());
        settleUntil(() -> "1990-01-01".equals(text(profile, R.id.age)));
        assertEquals("男", text(profile, R.id.sex));
        // The stored user row is overwritten with the server's birthday as well.
        assertEquals("1990-01-01", UserFlow.users().queryAll().get(0).getBirthday());
        // Refreshing the profile must keep the sign-in token.
        assertEquals("seed-token-1", AppConfig.loginUserinfo.getToken());
    }

    /** A user with no avatar yet sees his profile too. */
    @Test
    public void profileOfAUserWithoutAnAvatar() {
        // An empty avatar address must not stop the rest of the profile from loading.
        AppConfig.loginUserinfo.setUserpic("");
        UpdateUserInfoActivity profile = open(UpdateUserInfoActivity.class, new Intent());
        settleUntil(() -> "1990-01-01".equals(text(profile, R.id.age)));
        assertEquals("1990-01-01", text(profile, R.id.age));
        assertEquals("男", text(profile, R.id.sex));
    }

    /** A picture from the album becomes the avatar; a cancelled pick changes nothing. */
    @Test
    public void changeTheAvatar() throws Exception {
        UpdateUserInfoActivity profile = open(UpdateUserInfoActivity.class, new Intent());
        String before = AppConfig.loginUserinfo.getUserpic();

        click(profile, R.id.user_icon);
        clickInDialog(R.id.rl_select_enter_two);           // 相册
        // The album row starts a screen for a result; that same intent is answered twice, first
        // with a cancel and then with a picture.
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(album, Activity.RESULT_CANCELED, new Intent());
        assertEquals("用户取消！", toast());

        // a real picture from the album, cut square by the media screen
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The album intent is opened as the media screen itself, which in turn asks the system
        // gallery for a picture.
        OpenMediaActivity media = open(OpenMediaActivity.class, album);
        Intent gallery = shadowOf(media).getNextStartedActivityForResult().intent;
        // The gallery's answer is a file URI to a 40×30 PNG, which is not square; isSuccess on the
        // media screen's result shows it handled that picture.
        shadowOf(media).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(shadowOf(media).getResultIntent().getBooleanExtra("isSuccess", false));
        // The media screen's own result code and intent are passed back to the profile as the
        // answer to the album request.
        shadowOf(profile).receiveResult(album, shadowOf(media).getResultCode(), shadowOf(media).getResultIntent());
        // The upload is asynchronous; the wait ends once the avatar address differs from the one
        // read before.
        settleUntil(() -> !before.equals(AppConfig.loginUserinfo.getUserpic()));
        assertTrue(AppConfig.loginUserinfo.getUserpic().contains("up-"));
        // The stored user row carries the new avatar too.
        assertEquals(AppConfig.loginUserinfo.getUserpic(), UserFlow.users().queryAll().get(0).getUserpic());
    }

    /** Nickname (with its checks), sex and birthday. */
    @Test
    public void editNameSexAndBirthday() {
        UpdateUserInfoActivity profile = open(UpdateUserInfoActivity.class, new Intent());

        click(profile, R.id.rl_username);
        // An empty name is refused before any request is sent.
        typeInDialog(R.id.et_input, "");
        clickInDialog(R.id.btn_affirm);
        assertEquals("修改姓名不能为空！", toast());
        click(profile, R.id.rl_username);
        // Seven characters are one over the six allowed.
        typeInDialog(R.id.et_input, "一二三四五六七");
        clickInDialog(R.id.btn_affirm);
        assertEquals("不能超过六个字符！", toast());
        click(profile, R.id.rl_username);
        typeInDialog(R.id.et_input, "小明");
        clickInDialog(R.id.btn_affirm);
        settleUntil(() -> "小明".equals(text(profile, R.id.username)));
        assertEquals("小明", AppConfig.loginUserinfo.getNickname());

        click(profile, R.id.rl_sex);
        clickInDialog(R.id.rl_select_enter_two);           // 女
        settleUntil(() -> "女".equals(text(profile, R.id.sex)));
        // Choosing 女 stores sex as "0".
        assertEquals("0", AppConfig.loginUserinfo.getSex());

        click(profile, R.id.rl_age);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker in depth-first order is the one moved. Adding 5 takes 1990 to
        // 1995, while the month and day stay 01-01.
        NumberPicker year = find(picker.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + 5);
        // The confirm button has no id to look up, so it is found by its label.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        settleUntil(() -> "1995-01-01".equals(text(profile, R.id.age)));
        assertEquals("1995-01-01", AppConfig.loginUserinfo.getBirthday());
    }

    /**
     * Depth-first, pre-order search that checks the root itself before its children. It returns
     * the first match, or null if the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same search, but matching any TextView, Buttons included, whose whole text equals the given
     * string.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The invitation code is checked, bound, and its row goes away. */
    @Test
    public void enterAnInvitationCode() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // The row is visible only while no invitation code is bound.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_welcome_code).getVisibility());
        click(settings, R.id.rl_welcome_code);
        typeInDialog(R.id.et_input, "12345");
        clickInDialog(R.id.btn_affirm);
        // For a five-character code the screen answers with this length message.
        assertEquals("邀请码不能大于6位！", toast());
        click(settings, R.id.rl_welcome_code);
        typeInDialog(R.id.et_input, "10000A");
        clickInDialog(R.id.btn_affirm);
        // Six characters that include a letter fail the format check.
        assertEquals("邀请码格式不正确！", toast());

        click(settings, R.id.rl_welcome_code);
        typeInDialog(R.id.et_input, "100001");
        clickInDialog(R.id.btn_affirm);
        // Binding is answered asynchronously, so the wait is for the success toast.
        settleUntil(() -> "绑定成功".equals(toast()));
        assertEquals(View.GONE, settings.findViewById(R.id.rl_welcome_code).getVisibility());
        assertEquals("1", AppConfig.loginUserinfo.getIs_bind());
    }

    /** Logged in from the settings header with an account that has no avatar, the header then reads as logged in. */
    @Test
    public void logInFromSettingsWithoutAnAvatar() {
        // Simulates a signed-out user, with no user info and the ISLOGIN preference false.
        AppConfig.loginUserinfo = null;
        UserFlow.prefs().putBoolean("ISLOGIN", false);
        // Built through a controller so that the test can pause and resume it, just as leaving for
        // the login screen and coming back would.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("登录/注册", text(settings, R.id.login_status));
        click(settings, R.id.transparent_view);
        Intent toLogin = started(settings);
        controller.pause();

        LoginActivity login = open(LoginActivity.class, toLogin);
        type(login, R.id.cet_user_phone, UserFlow.PHONE);
        type(login, R.id.cet_user_password, UserFlow.PASSWORD);
        click(login, R.id.btn_login);
        // Consumes the screen that login starts on success; by then loginUserinfo holds the new
        // account.
        started(login);
        AppConfig.loginUserinfo.setUserpic("");             // the account has no avatar
        // Resuming makes the settings screen read the login state again, now with an empty avatar.
        controller.resume();

        assertEquals("个人中心", text(settings, R.id.login_status));
        assertEquals(View.GONE, settings.findViewById(R.id.transparent_view).getVisibility());
    }

    /** Push off and on, clearing the cache, the update check, help and guide. */
    @Test
    public void pushCacheUpdateAndHelp() throws Exception {
        // 4096 bytes in the cache dir make the shown cache size non-zero and give the clear step a
        // file to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(SettingActivity.class, new Intent());
        SwitchView push = settings.findViewById(R.id.isdefault);
        // Push starts enabled, and each click flips both the switch and its label.
        assertTrue(push.isOpened());
        push.performClick();
        assertEquals("不允许", text(settings, R.id.recommendc_gallery));
        assertFalse(push.isOpened());
        push.performClick();
        assertEquals("允许", text(settings, R.id.recommendc_gallery));

        String size = text(settings, R.id.cache);
        click(settings, R.id.rl_clear_cache);
        // Declining leaves the file in place.
        clickInDialog(R.id.affirm);                        // 否
        assertTrue(cached.exists());
        click(settings, R.id.rl_clear_cache);
        // Confirming deletes it and changes the shown size.
        clickInDialog(R.id.cancel);                        // 是
        assertFalse(cached.exists());
        assertNotEquals(size, text(settings, R.id.cache));

        click(settings, R.id.rl_version);                  // no newer version: nothing opens
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings, R.id.rl_user_helper);
        // Help and guide each start a screen with the page address in the url extra.
        assertEquals(UrlConfig.HELP, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        click(settings, R.id.rl_app_helper);
        assertEquals(UrlConfig.GUIDE, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
    }

    /** The maintenance reminders per car, switched off; with notifications off, a prompt first. */
    @Test
    public void reminderSettings() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, tapping the row shows a prompt dialog instead of the car
        // list.
        shadowOf(notifications).setNotificationsEnabled(false);
        MessageRemindSettingActivity remind = open(MessageRemindSettingActivity.class, new Intent());
        click(remind, R.id.rl_message_by);
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        // The prompt is identified by the absence of the car list.
        assertNull(prompt.findViewById(R.id.recyclerView));

        shadowOf(notifications).setNotificationsEnabled(true);
        click(remind, R.id.rl_message_by);
        // Once notifications are enabled, the list dialog appears after its data arrives.
        settleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would otherwise be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("京A12345", ((TextView) row.findViewById(R.id.plate_number)).getText().toString());
        SwitchView on = row.findViewById(R.id.isdefault);
        assertTrue(on.isOpened());
        on.performClick();
        // The switch turns off only after the change has been sent, so the test waits for it.
        settleUntil(() -> !on.isOpened());
        assertFalse(on.isOpened());
    }
}
