package co.cymebex.mian.ui.aboutapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextMultiLine;

/**
 * Binds and releases the five form views of IdeaActivity. The constructor writes each field from a
 * view tree, and unbind sets them all to null on its single allowed call.
 */
public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // Searches the window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.lcFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.lc_feedback_title, "field 'lcFeedbackTitle'", EditText.class);
    target.lcFeedbackGoodtitle = Utils.findRequiredViewAsType(source, R.id.lc_feedback_goodtitle, "field 'lcFeedbackGoodtitle'", RelativeLayout.class);
    target.lcFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.lc_feedback_email, "field 'lcFeedbackEmail'", EditText.class);
    target.lcFeedbackGoodemail = Utils.findRequiredViewAsType(source, R.id.lc_feedback_goodemail, "field 'lcFeedbackGoodemail'", RelativeLayout.class);
    // The description field is looked up as the custom EditTextMultiLine type, so the layout must
    // use that class for this id.
    target.lcFeedbackIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_idea, "field 'lcFeedbackIdea'", EditTextMultiLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lcFeedbackTitle = null;
    target.lcFeedbackGoodtitle = null;
    target.lcFeedbackEmail = null;
    target.lcFeedbackGoodemail = null;
    target.lcFeedbackIdea = null;
  }
}
