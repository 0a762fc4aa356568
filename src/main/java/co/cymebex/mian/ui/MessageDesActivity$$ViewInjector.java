/*
 * Binds the message-detail screen's views: inject finds the refresh layout, the message list and
 * the error layout by id through the finder in source and stores each in its target field, and
 * reset sets all three back to null.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MessageDesActivity target, Object source) {
    target.refreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.lvMessageDes = (ListView) finder.findRequiredView(source, R.id.lv_message_des, "field 'lvMessageDes'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.MessageDesActivity target) {
    target.refreshView = null;
    target.lvMessageDes = null;
    target.error = null;
  }
}
