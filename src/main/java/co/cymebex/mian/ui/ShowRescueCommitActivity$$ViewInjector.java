/*
 * Connects ShowRescueCommitActivity's twelve view fields to the views of its inflated layout, and
 * releases them again. inject looks each view up by resource id through the Finder and casts it to
 * the field's declared type. reset sets the same fields back to null. inject has to run after the
 * layout is in place, because every lookup is required, and the two methods must cover the same
 * set of fields.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.widget.CostomRatingBar;

public class ShowRescueCommitActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is missing from
   * source, so a layout that lacks any one of these ids stops the whole injection at that field.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ShowRescueCommitActivity target, Object source) {
    target.rescueUsericon = (ImageView) finder.findRequiredView(source, R.id.rescue_usericon, "field 'rescueUsericon'");
    target.rescueName = (TextView) finder.findRequiredView(source, R.id.rescue_name, "field 'rescueName'");
    target.rank = (CostomRatingBar) finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.flowlayout = (LinearLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.photoGridView = (ExpanGrideView) finder.findRequiredView(source, R.id.photoGridView, "field 'photoGridView'");
    target.tvIsAuth = (CheckBox) finder.findRequiredView(source, R.id.tv_is_auth, "field 'tvIsAuth'");
    target.flowlayoutItemOne = (TextView) finder.findRequiredView(source, R.id.flowlayout_item_one, "field 'flowlayoutItemOne'");
    target.flowlayoutItemTwo = (TextView) finder.findRequiredView(source, R.id.flowlayout_item_two, "field 'flowlayoutItemTwo'");
    target.flowlayoutItemThree = (TextView) finder.findRequiredView(source, R.id.flowlayout_item_three, "field 'flowlayoutItemThree'");
    target.flowlayoutItemFour = (TextView) finder.findRequiredView(source, R.id.flowlayout_item_four, "field 'flowlayoutItemFour'");
    target.commit = (TextView) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.flParent = (FrameLayout) finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
  }

  public static void reset(co.cymebex.mian.ui.ShowRescueCommitActivity target) {
    // Clearing every reference lets the views be released together with the layout; from then on,
    // any use of these fields sees null.
    target.rescueUsericon = null;
    target.rescueName = null;
    target.rank = null;
    target.flowlayout = null;
    target.photoGridView = null;
    target.tvIsAuth = null;
    target.flowlayoutItemOne = null;
    target.flowlayoutItemTwo = null;
    target.flowlayoutItemThree = null;
    target.flowlayoutItemFour = null;
    target.commit = null;
    target.flParent = null;
  }
}
