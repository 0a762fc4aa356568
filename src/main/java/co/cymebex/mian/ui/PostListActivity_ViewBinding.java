/*
 * Fills eight view fields of PostListActivity by looking each id up under a source view and
 * writing the result into the activity, and sets the same fields back to null in unbind. Because
 * the fields are assigned from this class, they must not be private in the activity.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostListActivity_ViewBinding implements Unbinder {
  private PostListActivity target;

  @UiThread
  public PostListActivity_ViewBinding(PostListActivity target) {
    // Uses the decor view, so the activity's layout must already be set; otherwise the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostListActivity_ViewBinding(PostListActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // under source or the view is not of the given class; a throw leaves the fields before it
    // already set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.topicCommentNum = Utils.findRequiredViewAsType(source, R.id.topic_comment_num, "field 'topicCommentNum'", TextView.class);
    target.topicHot = Utils.findRequiredViewAsType(source, R.id.topic_hot, "field 'topicHot'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.elvPostList = Utils.findRequiredViewAsType(source, R.id.elv_post_list, "field 'elvPostList'", ExpandListView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at this check instead of
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.topicCommentNum = null;
    target.topicHot = null;
    target.refreshView = null;
    target.ivIcon = null;
    target.elvPostList = null;
    target.btnFollow = null;
  }
}
