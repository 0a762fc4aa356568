/*
 * Binds the rating screen's seven views into the fields of `RescueCommitActivity` for ButterKnife,
 * and clears them again. `inject` looks up each id through the finder on the given source and
 * casts the view into the matching field. `reset` sets those same fields back to null. `inject`
 * must run before the activity touches any of these fields.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextMultiLine;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.widget.CostomRatingBar;

public class RescueCommitActivity$$ViewInjector {
    /**
     * The quoted text names the field in the error `findRequiredView` raises when the id is absent
     * from `source`. A view of a different class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.RescueCommitActivity target, Object source) {
        target.rescueUsericon = (ImageView) finder.findRequiredView(source, R.id.rescue_usericon, "field 'rescueUsericon'");
        target.rescueName = (TextView) finder.findRequiredView(source, R.id.rescue_name, "field 'rescueName'");
        target.rank = (CostomRatingBar) finder.findRequiredView(source, R.id.rank, "field 'rank'");
        target.flowlayout = (LinearLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
        target.commit = (EditTextMultiLine) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.photoGridView = (PhotoGridView) finder.findRequiredView(source, R.id.photoGridView, "field 'photoGridView'");
        target.tvIsAuth = (CheckBox) finder.findRequiredView(source, R.id.tv_is_auth, "field 'tvIsAuth'");
    }

    /**
     * Drops every view reference so the activity no longer holds its views. The fields stay null
     * until `inject` runs again.
     */
    public static void reset(co.cymebex.mian.ui.RescueCommitActivity target) {
        target.rescueUsericon = null;
        target.rescueName = null;
        target.rank = null;
        target.flowlayout = null;
        target.commit = null;
        target.photoGridView = null;
        target.tvIsAuth = null;
    }
}
