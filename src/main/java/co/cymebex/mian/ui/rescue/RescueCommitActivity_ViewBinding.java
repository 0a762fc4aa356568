/*
 * Binds RescueCommitActivity's view fields to their layout ids and clears them again. The
 * one-argument constructor uses the activity window's decor view as the lookup root, and the
 * two-argument constructor accepts any root. unbind nulls every bound field and the stored target,
 * and a second call throws IllegalStateException.
 */
package co.cymebex.mian.ui.rescue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextMultiLine;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.widget.CostomRatingBar;

/**
 * Provides unbinding from the view hierarchy.
 */
public class RescueCommitActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the bindings as cleared.
     */
    private RescueCommitActivity target;

    @UiThread
    public RescueCommitActivity_ViewBinding(RescueCommitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RescueCommitActivity_ViewBinding(RescueCommitActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and the view to be of the given class.
        // The quoted field name identifies the failing field when either check fails.
        target.rescueUsericon = Utils.findRequiredViewAsType(source, R.id.rescue_usericon, "field 'rescueUsericon'", ImageView.class);
        target.rescueName = Utils.findRequiredViewAsType(source, R.id.rescue_name, "field 'rescueName'", TextView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", CostomRatingBar.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", LinearLayout.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", EditTextMultiLine.class);
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", NewPhotoGridView.class);
        target.tvIsAuth = Utils.findRequiredViewAsType(source, R.id.tv_is_auth, "field 'tvIsAuth'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RescueCommitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated unbind fails on the null check
        // above.
        this.target = null;

        target.rescueUsericon = null;
        target.rescueName = null;
        target.rank = null;
        target.flowlayout = null;
        target.commit = null;
        target.photoGridView = null;
        target.tvIsAuth = null;
    }
}
