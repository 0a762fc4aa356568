package co.cymebex.mian.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import co.cymebex.R;

/**
 * 获取验证码倒计时操作工具类
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private String defaultColor = "#474646";
    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is made unclickable on every tick and only becomes clickable again in onFinish.
        // cancel() does not call onFinish, so after a cancel the view stays disabled.
        mTextView.setClickable(false);
        // Integer division truncates the seconds. A 60000 ms timer's first tick arrives just under
        // 60000, so it shows 59秒.
        mTextView.setText(millisUntilFinished / 1000+ "秒");
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        // defaultColor must be a string that Color.parseColor accepts, or every tick throws. Set
        // it before start() so the first tick uses it.
        mTextView.setTextColor(Color.parseColor(defaultColor));
    }
    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.login_btn_regist_selector);
        // onFinish always restores white text, whatever defaultColor was set to.
        mTextView.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
