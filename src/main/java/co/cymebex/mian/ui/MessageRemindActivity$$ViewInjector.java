/*
 * Binds the activity's view fields to the matching views in its layout and later clears them.
 * inject looks up each field's view by resource id and casts it to the field's type. reset sets
 * every one of those fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

public class MessageRemindActivity$$ViewInjector {
  /**
   * Fills all sixteen fields from source: the four badge rows, their content and time texts, and
   * the four clickable parent rows. Each lookup is required, so a resource id missing from the
   * inflated layout stops the binding with an error that names the field. The target's content
   * view has to be set before this runs.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MessageRemindActivity target, Object source) {
    target.llMessageOne = (BGABadgeLinearLayout) finder.findRequiredView(source, R.id.ll_message_one, "field 'llMessageOne'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.llMessageTwo = (BGABadgeLinearLayout) finder.findRequiredView(source, R.id.ll_message_two, "field 'llMessageTwo'");
    target.tvContentTwo = (TextView) finder.findRequiredView(source, R.id.tv_content_two, "field 'tvContentTwo'");
    target.tvTimeTwo = (TextView) finder.findRequiredView(source, R.id.tv_time_two, "field 'tvTimeTwo'");
    target.llMessageThree = (BGABadgeLinearLayout) finder.findRequiredView(source, R.id.ll_message_three, "field 'llMessageThree'");
    target.tvContentThree = (TextView) finder.findRequiredView(source, R.id.tv_content_three, "field 'tvContentThree'");
    target.tvTimeThree = (TextView) finder.findRequiredView(source, R.id.tv_time_three, "field 'tvTimeThree'");
    target.llMessageFour = (BGABadgeLinearLayout) finder.findRequiredView(source, R.id.ll_message_four, "field 'llMessageFour'");
    target.tvContentFour = (TextView) finder.findRequiredView(source, R.id.tv_content_four, "field 'tvContentFour'");
    target.tvTimeFour = (TextView) finder.findRequiredView(source, R.id.tv_time_four, "field 'tvTimeFour'");
    target.llParentOne = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent_one, "field 'llParentOne'");
    target.llParentTwo = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent_two, "field 'llParentTwo'");
    target.llParentThree = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent_three, "field 'llParentThree'");
    target.llParentFour = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent_four, "field 'llParentFour'");
  }

  /**
   * Nulls the same sixteen fields that inject assigns, so no reference to the old views stays on
   * the target. A field added to inject needs a matching line here.
   */
  public static void reset(co.cymebex.mian.ui.MessageRemindActivity target) {
    target.llMessageOne = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llMessageTwo = null;
    target.tvContentTwo = null;
    target.tvTimeTwo = null;
    target.llMessageThree = null;
    target.tvContentThree = null;
    target.tvTimeThree = null;
    target.llMessageFour = null;
    target.tvContentFour = null;
    target.tvTimeFour = null;
    target.llParentOne = null;
    target.llParentTwo = null;
    target.llParentThree = null;
    target.llParentFour = null;
  }
}
