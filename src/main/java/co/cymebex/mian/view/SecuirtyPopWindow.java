/*
 * Builds a bottom popup with cancel and confirm buttons over a cyclic wheel, configured through
 * the nested Builder whose build call creates all views at once. The constructor sizes the
 * PopupWindow to a third of the display height, then finds the views and fills in text and colors,
 * and only after that attaches the listeners that use those views. show dims the activity window
 * to 0.8 alpha before showing, and the dismiss listener sets it back to 1.0, so every way of
 * closing the popup undoes the dimming. Cancel runs the caller's listener and then closes the
 * popup.
 */
package co.cymebex.mian.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.bean.GetSecurityModel;
import co.cymebex.mian.view.wheel.ArrayWheelAdapter;
import co.cymebex.mian.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SecuirtyPopWindow {
    private Builder mBuilder;
    private PopupWindow mPopupWindow;
    private OnConfirmClickListener mOnConfirmListener;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private WheelView mWvSecuirty;

    /**
     * Private, so instances come only from Builder.build.
     */
    private SecuirtyPopWindow(Builder builder) {
        mBuilder = builder;
        View contentView = View.inflate(mBuilder.mActivity, R.layout.popupwindow_secuirty, null);

        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                mBuilder.mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3);

        mPopupWindow.setAnimationStyle(R.style.popwindow_animation);
        // Semi-transparent black fill behind the content, alpha 0xB0 of 0xFF.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Dismissal by touching outside follows the Builder flag, which defaults to false.
        mPopupWindow.setOutsideTouchable(mBuilder.isOutsideTouchable);

        // Must run before initListener, which uses the buttons found here; in reverse order their
        // fields would still be null.
        initViews(mPopupWindow.getContentView());
        initListener();
    }

    private void initListener() {
        mOnConfirmListener = mBuilder.mOnConfirmListener;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.8 dimming set in show, whatever closed the popup.
                backgroundAlpha(1.0f);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A click on the button runs the cancel listener, if one is set, and then closes the popup.
        // The popup is closed only after the click: dismissing it earlier detaches the button,
        // which drops its pending click.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the popup closes afterwards whether or not one was
                // set.
                if (mBuilder.mOnCancelListener != null) {
                    mBuilder.mOnCancelListener.onClick(v);
                }
                dismiss();
            }
        });

        // Returning false lets the button handle the touch itself, so its click listener runs.
        cancelBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void initViews(View parentView) {
        cancelBtn = (TextView) parentView.findViewById(R.id.cancelBtn);
        confirmBtn = (TextView) parentView.findViewById(R.id.confirmBtn);
        mWvSecuirty = (WheelView) parentView.findViewById(R.id.wv_popupwindow_secuirty);
        //设置文字
        setText(cancelBtn, mBuilder.cancelText);
        setText(confirmBtn, mBuilder.confirmText);
        //设置文字颜色
        setTextColor(cancelBtn, mBuilder.mCancelTextColor);
        setTextColor(confirmBtn, mBuilder.mConfirmTextColor);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(convertCollectionToArray(mBuilder.choiceNameList));
        mWvSecuirty.setAdapter(adapter);
        // Scrolling past the last entry wraps around to the first.
        mWvSecuirty.setCyclic(true);
    }

    // 目前固定返回占位数据，未使用传入的列表
    private String[] convertCollectionToArray(List<GetSecurityModel.DataBean> choiceNameList) {
        return new String[]{"\u5c0f\u660e", "\u5c0f\u660e", "\u5c0f\u660e", "\u5c0f\u660e"};
    }

    private void setText(TextView textView, String text) {
        // A missing view or a null text is skipped instead of throwing.
        if (null != textView && null != text) {
            textView.setText(text);
        }
    }

    private void setTextColor(TextView textView, int color) {
        // 0 is the Builder's unset value, so the layout color stays; the same holds for an
        // explicit fully transparent 0.
        if (null != textView && 0 != color) {
            textView.setTextColor(color);
        }
    }

    public void dismiss() {
        // Safe to call more than once, as PopupWindow ignores dismiss when it is not showing.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void show(View parent) {
        if (mPopupWindow != null) {
            // Dimmed before the popup appears; the dismiss listener restores full opacity.
            backgroundAlpha(0.8f);
            //设置PopupWindow的显示位置
            mPopupWindow.showAtLocation(parent,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha){
        // Changes the alpha of the whole activity window; failures are printed and not passed on.
        try {
            WindowManager.LayoutParams lp = mBuilder.mActivity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            mBuilder.mActivity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnConfirmClickListener {
        void onClick(ArrayList<Integer> selectIndexs, ArrayList<String> selectStrs);
    }

    /**
     * Collects options in fields whose defaults are null, 0 or false; each setter returns this for
     * chaining, and build creates the popup and its views right away, so it needs the activity to
     * be usable at that point.
     */
    public static class Builder {
        private Activity mActivity;
        private OnConfirmClickListener mOnConfirmListener;
        private View.OnClickListener mOnCancelListener;
        /**
         * Starts empty; setNameArray replaces the reference with the caller's list.
         */
        private List<GetSecurityModel.DataBean> choiceNameList = new ArrayList<>();

        private String confirmText;
        private String cancelText;

        private int mConfirmTextColor;
        private int mCancelTextColor;

        private boolean isOutsideTouchable;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder setNameArray(List<GetSecurityModel.DataBean> chioceNameList) {
            this.choiceNameList = chioceNameList;
            return this;
        }

        public Builder setConfirm(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancel(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.mConfirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.mCancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setOutsideTouchable(boolean isOutsideTouchable) {
            this.isOutsideTouchable = isOutsideTouchable;
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickListener onConfirmListener) {
            this.mOnConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public SecuirtyPopWindow build() {
            return new SecuirtyPopWindow(this);
        }
    }
}
