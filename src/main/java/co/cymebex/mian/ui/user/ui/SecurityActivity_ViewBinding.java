/*
 * Connects SecurityActivity to its layout: the constructor finds each required view by resource id
 * in the source view and assigns it, with the correct type, to the matching field, and unbind sets
 * all those fields back to null. The one-argument constructor uses the activity window's decor
 * view as the source. Unbinding a second time throws, because the first call clears target.
 */
package co.cymebex.mian.ui.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards; unbind uses this to detect a second
   * call.
   */
  private SecurityActivity target;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Searches the whole window, so every view in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws right away; the quoted field name appears in
    // that error.
    target.tvQuestionContentOne = Utils.findRequiredViewAsType(source, R.id.tv_question_content_one, "field 'tvQuestionContentOne'", TextView.class);
    target.btnOtherQuestionOne = Utils.findRequiredViewAsType(source, R.id.rl_other_question_one, "field 'btnOtherQuestionOne'", RelativeLayout.class);
    target.etAnswerOne = Utils.findRequiredViewAsType(source, R.id.et_answer_one, "field 'etAnswerOne'", ClearEditText.class);
    target.tvQuestionContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_content_two, "field 'tvQuestionContentTwo'", TextView.class);
    target.btnOtherQuestionTwo = Utils.findRequiredViewAsType(source, R.id.rl_other_question_two, "field 'btnOtherQuestionTwo'", RelativeLayout.class);
    target.etAnswerTwo = Utils.findRequiredViewAsType(source, R.id.et_answer_two, "field 'etAnswerTwo'", ClearEditText.class);
    target.tvQuestionContentThree = Utils.findRequiredViewAsType(source, R.id.tv_question_content_three, "field 'tvQuestionContentThree'", TextView.class);
    target.btnOtherQuestionThree = Utils.findRequiredViewAsType(source, R.id.rl_other_question_three, "field 'btnOtherQuestionThree'", RelativeLayout.class);
    target.etAnswerThree = Utils.findRequiredViewAsType(source, R.id.et_answer_three, "field 'etAnswerThree'", ClearEditText.class);
    target.btnCommitOrSure = Utils.findRequiredViewAsType(source, R.id.btn_commit_or_sure, "field 'btnCommitOrSure'", Button.class);
    target.ivOtherQuestionOne = Utils.findRequiredViewAsType(source, R.id.iv_other_question_one, "field 'ivOtherQuestionOne'", ImageView.class);
    target.ivOtherQuestionTwo = Utils.findRequiredViewAsType(source, R.id.iv_other_question_two, "field 'ivOtherQuestionTwo'", ImageView.class);
    target.ivOtherQuestionThree = Utils.findRequiredViewAsType(source, R.id.iv_other_question_three, "field 'ivOtherQuestionThree'", ImageView.class);
    target.tvSecurityHint = Utils.findRequiredViewAsType(source, R.id.tv_security_hint, "field 'tvSecurityHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // Throws on the second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer keeps the activity.
    this.target = null;

    // Nulls each field that the constructor set, so the activity stops holding its views.
    target.tvQuestionContentOne = null;
    target.btnOtherQuestionOne = null;
    target.etAnswerOne = null;
    target.tvQuestionContentTwo = null;
    target.btnOtherQuestionTwo = null;
    target.etAnswerTwo = null;
    target.tvQuestionContentThree = null;
    target.btnOtherQuestionThree = null;
    target.etAnswerThree = null;
    target.btnCommitOrSure = null;
    target.ivOtherQuestionOne = null;
    target.ivOtherQuestionTwo = null;
    target.ivOtherQuestionThree = null;
    target.tvSecurityHint = null;
  }
}
