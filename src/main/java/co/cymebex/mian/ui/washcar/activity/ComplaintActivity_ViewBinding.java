/*
 * Binds seven complaint-screen views of a ComplaintActivity from a root view and nulls them again
 * on unbind. Without an explicit root, the decor view of the activity's window is searched, so
 * binding must follow setContentView. Every lookup is required, so a missing id or a wrong view
 * type raises an exception during construction. After unbind the target reference is gone.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.tvComplaintTitle = Utils.findRequiredViewAsType(source, R.id.tv_complaint_title, "field 'tvComplaintTitle'", TextView.class);
    target.tvComplaintDes = Utils.findRequiredViewAsType(source, R.id.tv_complaint_des, "field 'tvComplaintDes'", TextView.class);
    target.ivComplaintDown = Utils.findRequiredViewAsType(source, R.id.iv_complaint_down, "field 'ivComplaintDown'", ImageView.class);
    target.etComplaintQuestionDes = Utils.findRequiredViewAsType(source, R.id.et_complaint_question_des, "field 'etComplaintQuestionDes'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.tvComplaintStore = Utils.findRequiredViewAsType(source, R.id.tv_complaint_store, "field 'tvComplaintStore'", TextView.class);
    // rl_complaint_show is bound as a RelativeLayout, so changing it to another container type in
    // the layout breaks this typed lookup.
    target.rlComplaintShow = Utils.findRequiredViewAsType(source, R.id.rl_complaint_show, "field 'rlComplaintShow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // Guards against a repeated unbind, which would find the target already cleared and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplaintTitle = null;
    target.tvComplaintDes = null;
    target.ivComplaintDown = null;
    target.etComplaintQuestionDes = null;
    target.etMail = null;
    target.tvComplaintStore = null;
    target.rlComplaintShow = null;
  }
}
