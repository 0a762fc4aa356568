/*
 * Wires the activity's five view fields to the views with matching ids. btnGoOpen,
 * ivCloseNofityMsgHint, rlNotifyMessage and recyclerView are cast to their declared types, while
 * lineView is kept as a plain View. The one-argument constructor takes its source view from the
 * window's decor view, so the content view must already be set. unbind nulls every field and
 * refuses a second call.
 */
package co.cymebex.mian.ui.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MessageRemindActivity_ViewBinding implements Unbinder {
  private MessageRemindActivity target;

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target, View source) {
    this.target = target;

    target.btnGoOpen = Utils.findRequiredViewAsType(source, R.id.btn_go_open, "field 'btnGoOpen'", Button.class);
    target.ivCloseNofityMsgHint = Utils.findRequiredViewAsType(source, R.id.iv_close_nofity_msg_hint, "field 'ivCloseNofityMsgHint'", ImageView.class);
    target.rlNotifyMessage = Utils.findRequiredViewAsType(source, R.id.rl_notify_message, "field 'rlNotifyMessage'", RelativeLayout.class);
    // lineView is declared as View, so it is looked up without a type check.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRemindActivity target = this.target;
    // A cleared target means the bindings were already released, so a second unbind fails loudly
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoOpen = null;
    target.ivCloseNofityMsgHint = null;
    target.rlNotifyMessage = null;
    target.lineView = null;
    target.recyclerView = null;
  }
}
