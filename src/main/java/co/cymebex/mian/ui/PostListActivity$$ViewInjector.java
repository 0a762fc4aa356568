/*
 * Copies views into PostListActivity's fields. inject looks up each id in source through the
 * finder and casts it to the field's type, and reset sets the same fields back to null. The fields
 * are assigned directly, so they must stay non-private, and inject only finds the views once the
 * layout has been inflated.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.topic_comment_num, "field 'topicCommentNum'");
    target.topicCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.topic_hot, "field 'topicHot'");
    target.topicHot = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.elv_post_list, "field 'elvPostList'");
    target.elvPostList = (ExpandListView) view;
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
    target.btnFollow = (Button) view;
  }

  public static void reset(PostListActivity target) {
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
