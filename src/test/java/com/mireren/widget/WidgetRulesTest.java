package com.mireren.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import co.cymebex.mian.view.SecuirtyPopWindow;

import com.mireren.paysdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the library views, and of app views, that no screen test reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clearEditTextClearButtonShowsWithTextAndEmptiesTheField() {
        ClearEditText input = new ClearEditText(activity, null);
        View clear = input.findViewById(R.id.cet_delete);
        assertEquals(View.GONE, clear.getVisibility());

        input.getEditText().setText("13800000000");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals("", input.getText());
        assertEquals(View.GONE, clear.getVisibility());

        input.setDeleteVisibility(View.GONE);
        input.getEditText().setText("1");
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void clearEditTextShowsTheLayoutHintUntilSetHinitReplacesIt() {
        ClearEditText input = new ClearEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.hint, "请输入车牌号").build());
        assertEquals("请输入车牌号", input.getEditText().getHint().toString());

        input.setHinit("请输入手机号");
        assertEquals("请输入手机号", input.getEditText().getHint().toString());
    }

    @Test
    public void payPwdEditTextReportsOnlyTheCompletePassword() {
        PayPwdEditText pwd = new PayPwdEditText(activity, null);
        pwd.initStyle(android.R.color.white, 6, 0.5f, android.R.color.black, android.R.color.black, 20);
        final List<String> finished = new ArrayList<>();
        pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                finished.add(str);
            }
        });
        EditText edit = (EditText) pwd.getChildAt(1);
        edit.setText("12345");
        assertTrue(finished.isEmpty());
        edit.append("6");
        assertEquals("123456", finished.get(0));
        edit.append("7");
        assertEquals(1, finished.size());
    }

    @Test
    public void switchViewFlipsAloneButLetsItsListenerDecide() {
        SwitchView switchView = new SwitchView(activity, null);
        switchView.performClick();
        assertTrue(switchView.isOpened());

        final List<String> calls = new ArrayList<>();
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                calls.add("on");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                calls.add("off");
            }
        });
        switchView.performClick();
        assertEquals("off", calls.get(0));
        assertTrue(switchView.isOpened());
        switchView.setOpened(false);
        switchView.performClick();
        assertEquals("on", calls.get(1));
        assertFalse(switchView.isOpened());
    }

    @Test
    public void titleBarBackFinishesAndSearchBoxReportsItsListeners() {
        TitleBar titleBar = new TitleBar(activity, null);
        final List<String> calls = new ArrayList<>();
        titleBar.setSreachVisbility(View.VISIBLE);
        titleBar.setOnSreachListener(new TitleBar.OnSreachListener() {
            @Override
            public void onSreach(String text) {
                calls.add("search " + text);
            }
        });
        titleBar.setOnClearListener(new TitleBar.OnClearListener() {
            @Override
            public void onClear() {
                calls.add("clear");
            }
        });
        titleBar.setOnAutoSreachListener(new TitleBar.OnAutoSreachListener() {
            @Override
            public void onAuto(String text) {
                calls.add("auto " + text);
            }
        });

        titleBar.setEditText("tyre");
        EditText edit = (EditText) titleBar.findViewById(R.id.tb_search_edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        titleBar.findViewById(R.id.tb_search_clear).performClick();
        assertEquals("[auto tyre, search tyre, clear]", calls.toString());
        assertEquals("", titleBar.getEditText());

        titleBar.findViewById(R.id.tb_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void securityPopupCancelTapRunsTheListenerAndCloses() {
        final List<String> calls = new ArrayList<>();
        SecuirtyPopWindow securityPopup = new SecuirtyPopWindow.Builder(activity)
                .setCancel("取消")
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calls.add("cancel");
                    }
                })
                .build();
        securityPopup.show(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        View cancel = popup.getContentView().findViewById(co.cymebex.R.id.cancelBtn);
        long t = SystemClock.uptimeMillis();
        cancel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cancel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", calls.toString());
        assertFalse(popup.isShowing());
    }
}
