/*
 * Wraps an inflated layout that holds an EditText and a RelativeLayout inside a FrameLayout, and
 * forwards text, hint, line, size, colour and length settings to the EditText. Both constructors
 * run init. Init stores the context for later colour lookups, inflates the layout and adds it as a
 * child, so both fields are set before any setter can run.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.cymebex.R;

import com.mireren.utils.StrUtil;

public class EditTextOnlyOne extends FrameLayout {
    private Context context;
    EditText lcFeedbackIdea;
    RelativeLayout lcFeedbackGoodIdea;

    public EditTextOnlyOne(Context context) {
        super(context);
        init(context);
    }

    public EditTextOnlyOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // With a null parent, the root's layout attributes are not applied, and addView gives it
        // default FrameLayout parameters.
        View  view=  View.inflate(context, R.layout.layout_editviewonlyone,null);
        lcFeedbackIdea = (EditText) view.findViewById(R.id.lc_feedback_idea);
        lcFeedbackGoodIdea = (RelativeLayout) view.findViewById(R.id.lc_feedback_goodIdea);
        addView(view);
    }

    /**
     * dra is a drawable resource id, applied as the background of the RelativeLayout around the
     * input.
     */
    public void setLcFeedbackGoodIdeaBackground(@DrawableRes int dra) {
        lcFeedbackGoodIdea.setBackgroundResource(dra);
    }

    public String getText() {
        return lcFeedbackIdea.getText().toString();
    }
    public void setText(String str) {
        lcFeedbackIdea.setText("");
        StrUtil.setText(lcFeedbackIdea, str);
    }
    public void setHint(String str) {
        lcFeedbackIdea.setHint(str);
    }
    public void setMaxLine(int line){
        lcFeedbackIdea.setMaxLines(line);
    }
    public void setTextSize(float size){
        lcFeedbackIdea.setTextSize(size);
    }
    /**
     * color is a colour resource id resolved through the stored context, not an ARGB value, so
     * passing a raw colour int here fails the lookup.
     */
    public void setTextColor(int color){
        lcFeedbackIdea.setTextColor(ContextCompat.getColor(context,color));
    }
    public void setHintTextColor(int color){
        lcFeedbackIdea.setHintTextColor(ContextCompat.getColor(context,color));
    }
    /**
     * Replaces every filter already on the EditText with this single one. For example,
     * setMaxLength(20) caps input at 20 characters, and any earlier filter is dropped.
     */
    public void setMaxLength(int max){
        lcFeedbackIdea.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
    }

    public EditText getEditText() {
        return lcFeedbackIdea;
    }
}
