/*
 * Butter Knife binding for PostListNewActivity: the constructor looks up the six views by id under
 * a root view and stores them in the activity's fields, and unbind clears them again.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostListNewActivity_ViewBinding implements Unbinder {
  private PostListNewActivity target;
  @UiThread
  public PostListNewActivity_ViewBinding(PostListNewActivity target) {
    // Uses the window's decor view as the root, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public PostListNewActivity_ViewBinding(PostListNewActivity target, View source) {
    this.target = target;
    // A view missing or of the wrong type throws, and the quoted field name shows up in that error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.sendPost = Utils.findRequiredViewAsType(source, R.id.send_post, "field 'sendPost'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    PostListNewActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.sendPost = null;
    target.back = null;
    target.mTitle = null;
    target.titleBar = null;
  }
}
