/*
 * Copies three child views found under a source view into fields of an EditTextMultiLine, and
 * clears them again on unbind. The one-argument constructor passes the target itself as the
 * source, so the views are looked up inside the widget. Unbind may run only once per binding,
 * because the first call nulls the stored target.
 */
package co.cymebex.mian.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class EditTextMultiLine_ViewBinding implements Unbinder {
    private EditTextMultiLine target;

    @UiThread
    public EditTextMultiLine_ViewBinding(EditTextMultiLine target) {
        this(target, target);
    }

    @UiThread
    public EditTextMultiLine_ViewBinding(EditTextMultiLine target, View source) {
        this.target = target;

        // The description string names the field, for the error raised when no view of the
        // expected type has that id.
        target.lcFeedbackIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_idea, "field 'lcFeedbackIdea'", EditText.class);
        target.lcFeedbackResidueIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_residueIdea, "field 'lcFeedbackResidueIdea'", TextView.class);
        target.lcFeedbackGoodIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_goodIdea, "field 'lcFeedbackGoodIdea'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTextMultiLine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes a second unbind reach the guard above and
        // throw.
        this.target = null;

        target.lcFeedbackIdea = null;
        target.lcFeedbackResidueIdea = null;
        target.lcFeedbackGoodIdea = null;
    }
}
