/*
 * Wires the activity's refreshView and lvMessageDes fields to the views with matching ids, using
 * the window's decor view when no source view is given. unbind clears both fields, and a second
 * call throws IllegalStateException.
 */
package co.cymebex.mian.ui.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDesActivity_ViewBinding implements Unbinder {
  private MessageDesActivity target;

  @UiThread
  public MessageDesActivity_ViewBinding(MessageDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDesActivity_ViewBinding(MessageDesActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.lvMessageDes = Utils.findRequiredViewAsType(source, R.id.lv_message_des, "field 'lvMessageDes'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDesActivity target = this.target;
    // Clearing the target first makes every later unbind call fail, so the fields are nulled only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.lvMessageDes = null;
  }
}
