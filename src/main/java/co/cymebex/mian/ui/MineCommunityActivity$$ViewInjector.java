/*
 * Binds the fifteen views that MineCommunityActivity declares with @InjectView to their fields,
 * and clears them again. inject looks up each id through the finder in the given source, casts the
 * view to the field's type and stores it on the target. reset sets the same fields back to null.
 * The activity calls ButterKnife.inject(this) after setContentView, so every id must already be in
 * the inflated layout by then.
 */
package co.cymebex.mian.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MineCommunityActivity$$ViewInjector {
  /**
   * Because findRequiredView is the required lookup, a missing id stops the binding. The quoted
   * field name is the text that lookup uses to report which field failed.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MineCommunityActivity target, Object source) {
    // Each cast must match the view type declared in the layout for that id, or the cast throws
    // while the screen is opening.
    target.mineCommunityQuiz = (TextView) finder.findRequiredView(source, R.id.mine_community_quiz, "field 'mineCommunityQuiz'");
    target.mineCommunityQuizLl = (LinearLayout) finder.findRequiredView(source, R.id.mine_community_quiz_ll, "field 'mineCommunityQuizLl'");
    target.mineCommunityAnwswer = (TextView) finder.findRequiredView(source, R.id.mine_community_anwswer, "field 'mineCommunityAnwswer'");
    target.mineCommunityAnwswerLl = (LinearLayout) finder.findRequiredView(source, R.id.mine_community_anwswer_ll, "field 'mineCommunityAnwswerLl'");
    target.mineCommunityFollow = (TextView) finder.findRequiredView(source, R.id.mine_community_follow, "field 'mineCommunityFollow'");
    target.mineCommunityFollowLl = (LinearLayout) finder.findRequiredView(source, R.id.mine_community_follow_ll, "field 'mineCommunityFollowLl'");
    target.mineCommunityGetzan = (TextView) finder.findRequiredView(source, R.id.mine_community_getzan, "field 'mineCommunityGetzan'");
    // These four rows are bound as RelativeLayout, so the layout must declare them with exactly
    // that class.
    target.mineCommunitySendpost = (RelativeLayout) finder.findRequiredView(source, R.id.mine_community_sendpost, "field 'mineCommunitySendpost'");
    target.mineCommunityMycommit = (RelativeLayout) finder.findRequiredView(source, R.id.mine_community_mycommit, "field 'mineCommunityMycommit'");
    target.mineCommunityMytoppost = (RelativeLayout) finder.findRequiredView(source, R.id.mine_community_mytoppost, "field 'mineCommunityMytoppost'");
    target.mineCommunityFootprint = (RelativeLayout) finder.findRequiredView(source, R.id.mine_community_footprint, "field 'mineCommunityFootprint'");
    // The four home_* image views have no click handling; the activity only loads icons into them.
    target.home_ask = (ImageView) finder.findRequiredView(source, R.id.home_ask, "field 'home_ask'");
    target.home_reply = (ImageView) finder.findRequiredView(source, R.id.home_reply, "field 'home_reply'");
    target.home_coll = (ImageView) finder.findRequiredView(source, R.id.home_coll, "field 'home_coll'");
    target.home_thu = (ImageView) finder.findRequiredView(source, R.id.home_thu, "field 'home_thu'");
  }

  /**
   * Clears exactly the fields that inject set. A view added to one method must also be added to
   * the other so that both stay in step.
   */
  public static void reset(co.cymebex.mian.ui.MineCommunityActivity target) {
    target.mineCommunityQuiz = null;
    target.mineCommunityQuizLl = null;
    target.mineCommunityAnwswer = null;
    target.mineCommunityAnwswerLl = null;
    target.mineCommunityFollow = null;
    target.mineCommunityFollowLl = null;
    target.mineCommunityGetzan = null;
    target.mineCommunitySendpost = null;
    target.mineCommunityMycommit = null;
    target.mineCommunityMytoppost = null;
    target.mineCommunityFootprint = null;
    target.home_ask = null;
    target.home_reply = null;
    target.home_coll = null;
    target.home_thu = null;
  }
}
