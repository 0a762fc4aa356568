/*
 * A multi-line text field with a live counter shown as length/limit, built by inflating a layout
 * into this FrameLayout. A TextWatcher updates the counter on each change. Once the text passes
 * the limit, the watcher removes the excess just before the cursor and puts the cursor back where
 * the cut began. The limit starts at 150 and can be changed with setMaxLength.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.cymebex.R;

public class EditTextMultiLine extends FrameLayout {
    /**
     * init assigns these fields itself with findViewById on the inflated layout.
     */
    @BindView(R.id.lc_feedback_idea)
    EditText lcFeedbackIdea;
    @BindView(R.id.lc_feedback_residueIdea)
    TextView lcFeedbackResidueIdea;
    @BindView(R.id.lc_feedback_goodIdea)
    RelativeLayout lcFeedbackGoodIdea;
    private Context context;
    /**
     * Counter limit; text longer than this is trimmed by the watcher.
     */
    private int maxlength = 150;

    public EditTextMultiLine(Context context) {
        super(context);
        init(context);
    }

    public EditTextMultiLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View inflate = View.inflate(context, R.layout.layout_editview, null);
        lcFeedbackIdea = (EditText) inflate.findViewById(R.id.lc_feedback_idea);
        lcFeedbackResidueIdea = (TextView) inflate.findViewById(R.id.lc_feedback_residueIdea);
        lcFeedbackGoodIdea = (RelativeLayout) inflate.findViewById(R.id.lc_feedback_goodIdea);
        // mTextWatcher is set by a field initializer, so it already exists when the constructors
        // call init.
        lcFeedbackIdea.addTextChangedListener(mTextWatcher);
        addView(inflate);
    }

    public String getText() {
        return lcFeedbackIdea.getText().toString();
    }

    public void setHinitText(String text) {

        lcFeedbackIdea.setHint(text);
    }

    /**
     * Resets the counter label to zero over the new limit without looking at the current text.
     */
    public void setMaxLength(int num) {
        this.maxlength = num;
        lcFeedbackResidueIdea.setText("0/" + maxlength);
    }

    /**
     * temp holds the CharSequence passed to beforeTextChanged, and the other callbacks read its
     * length.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lcFeedbackResidueIdea.setText(temp.length() + "/" + maxlength);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = lcFeedbackIdea.getSelectionStart();
            editEnd = lcFeedbackIdea.getSelectionEnd();
            // Past the limit, the excess characters just before the cursor are removed. With max 150,
            // typing the 151st character at the end deletes range 150..151.
            if (temp.length() > maxlength) {
                // Example: with a limit of 150 and 148 characters, pasting 5 at the end leaves the
                // cursor at 153, so excess is 3 and range 150..153 is removed; Math.max keeps from
                // at 0 when the cursor sits before the excess.
                int excess = s.length() - maxlength;
                int from = Math.max(0, editStart - excess);
                s.delete(from, from + excess);
                int tempSelection = from;
                // setText runs the watcher again, but the text now matches the limit, so nothing
                // is trimmed twice; setSelection then restores the cursor to where the cut began.
                lcFeedbackIdea.setText(s);
                lcFeedbackIdea.setSelection(tempSelection);
            }
        }
    };


}
