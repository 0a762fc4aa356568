/*
 * Draws a row of digit cells under a transparent, cursorless number field of the same size. The
 * field is added last, so it sits on top and takes taps and key input. initStyle builds the cells
 * and caps the field's length. A text watcher then mirrors the character count onto the cells and
 * calls the finish listener once the length equals the cell count. Before initStyle there are no
 * cells, so typing shows nothing and the listener isn't called.
 */
package com.mireren.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A payment password box: a row of cells, one per digit, each showing a dot once typed, over a
 * hidden input field. When the last cell is filled the listener gets the whole password.
 */
public class PayPwdEditText extends RelativeLayout {

    private static final String DOT = "\u25CF";

    private final EditText editText;
    private final LinearLayout cells;
    /**
     * Starts as an empty array rather than null, so the watcher's loop and length check run
     * harmlessly before initStyle.
     */
    private TextView[] cellViews = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        // The cells go in first; a later child draws over an earlier one, so the input field added
        // below covers them.
        addView(cells, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background hide the typed digits; only the cells show progress.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cell i shows the mark when the text has more than i characters. With 6 cells and
                // 2 digits, cells 0 and 1 show it and cells 2 to 5 are blank, and deleting blanks
                // cells the same way.
                for (int i = 0; i < cellViews.length; i++) {
                    cellViews[i].setText(i < s.length() ? DOT : "");
                }
                // Fires whenever an edit leaves the text at full length. The cellViews.length > 0
                // test keeps an empty box from matching an empty text.
                if (cellViews.length > 0 && s.length() == cellViews.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId        background of the whole box
     * @param pwdLength      number of digits
     * @param splitLineWidth width of the lines between the cells, in dp
     * @param splitLineColor color resource of those lines
     * @param pwdColor       color resource of the dots
     * @param pwdSize        size of the dots, in sp
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        setBackgroundResource(bgResId);
        cells.removeAllViews();
        // Any earlier cells are dropped, so a second call rebuilds the box with the new length.
        cellViews = new TextView[pwdLength];
        // Converts dp to px and keeps at least 1 px so a thin line never rounds away. For example,
        // 0.3 dp at density 2.0 is 0.6, cast to 0, then raised to 1.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                splitLineWidth, getResources().getDisplayMetrics()));
        for (int i = 0; i < pwdLength; i++) {
            // A divider goes before every cell but the first, so n cells get n - 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                cells.addView(line, new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Zero width with weight 1 shares the width left after the dividers equally among the
            // cells.
            cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            cellViews[i] = cell;
        }
        // Limits input to pwdLength characters, so the text never outgrows the cells.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
    }

    public void clearText() {
        // The empty text runs the watcher, which blanks every cell. The finish listener isn't
        // called, since length 0 never equals a non-zero cell count.
        editText.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
