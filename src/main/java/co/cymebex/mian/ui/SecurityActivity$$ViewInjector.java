/*
 * Binds the fourteen views of SecurityActivity's layout to that activity's fields, and later
 * clears them. inject looks up each view by its resource id in source through ButterKnife's Finder
 * and casts it to the field's declared widget type. reset sets the same fields back to null so the
 * activity stops holding its views.
 */
package co.cymebex.mian.ui;

import butterknife.ButterKnife;

import co.cymebex.R;

public class SecurityActivity$$ViewInjector {

  /**
   * Every lookup here is required. findRequiredView fails when an id is absent from source, and it
   * names the field from its last argument. Each cast must match the widget type used in the
   * layout, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.SecurityActivity target, Object source) {
    target.tvQuestionContentOne = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_question_content_one, "field 'tvQuestionContentOne'");
    // The question rows are RelativeLayouts, though their fields are named as buttons.
    // SecurityActivity attaches its click listener to these rows.
    target.btnOtherQuestionOne = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_other_question_one, "field 'btnOtherQuestionOne'");
    target.etAnswerOne = (com.mireren.widget.ClearEditText) finder.findRequiredView(source, R.id.et_answer_one, "field 'etAnswerOne'");
    target.tvQuestionContentTwo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_question_content_two, "field 'tvQuestionContentTwo'");
    target.btnOtherQuestionTwo = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_other_question_two, "field 'btnOtherQuestionTwo'");
    target.etAnswerTwo = (com.mireren.widget.ClearEditText) finder.findRequiredView(source, R.id.et_answer_two, "field 'etAnswerTwo'");
    target.tvQuestionContentThree = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_question_content_three, "field 'tvQuestionContentThree'");
    target.btnOtherQuestionThree = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_other_question_three, "field 'btnOtherQuestionThree'");
    target.etAnswerThree = (com.mireren.widget.ClearEditText) finder.findRequiredView(source, R.id.et_answer_three, "field 'etAnswerThree'");
    target.btnCommitOrSure = (android.widget.Button) finder.findRequiredView(source, R.id.btn_commit_or_sure, "field 'btnCommitOrSure'");
    target.ivOtherQuestionOne = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_other_question_one, "field 'ivOtherQuestionOne'");
    target.ivOtherQuestionTwo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_other_question_two, "field 'ivOtherQuestionTwo'");
    target.ivOtherQuestionThree = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_other_question_three, "field 'ivOtherQuestionThree'");
    target.tvSecurityHint = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_security_hint, "field 'tvSecurityHint'");
  }

  /**
   * Nulls exactly the fourteen fields that inject assigns. A field added to one of the two methods
   * has to be added to the other as well.
   */
  public static void reset(co.cymebex.mian.ui.SecurityActivity target) {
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
