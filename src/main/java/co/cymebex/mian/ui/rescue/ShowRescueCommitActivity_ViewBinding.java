/*
 * Binds ShowRescueCommitActivity's view fields, including the four tag views and the root frame,
 * to their layout ids, and clears them on unbind. The one-argument constructor looks views up from
 * the activity's decor view, and the two-argument constructor takes any root view. Each field is
 * filled by Utils.findRequiredViewAsType, which fails when the id is absent or the view has
 * another class, so the layout must contain all twelve ids. unbind throws IllegalStateException on
 * a second call; otherwise it nulls the target reference and all twelve fields.
 */
package co.cymebex.mian.ui.rescue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.widget.CostomRatingBar;

/**
 * Provides unbinding from the view hierarchy.
 */
public class ShowRescueCommitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private ShowRescueCommitActivity target;

    @UiThread
    public ShowRescueCommitActivity_ViewBinding(ShowRescueCommitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowRescueCommitActivity_ViewBinding(ShowRescueCommitActivity target, View source) {
        this.target = target;

        target.rescueUsericon = Utils.findRequiredViewAsType(source, R.id.rescue_usericon, "field 'rescueUsericon'", ImageView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", CostomRatingBar.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", LinearLayout.class);
        target.rescueName = Utils.findRequiredViewAsType(source, R.id.rescue_name, "field 'rescueName'", TextView.class);
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", ExpanGrideView.class);
        target.tvIsAuth = Utils.findRequiredViewAsType(source, R.id.tv_is_auth, "field 'tvIsAuth'", CheckBox.class);
        // These four tag views are the ones onSucceedV2 highlights for codes 11 to 14.
        target.flowlayoutItemOne = Utils.findRequiredViewAsType(source, R.id.flowlayout_item_one, "field 'flowlayoutItemOne'", TextView.class);
        target.flowlayoutItemTwo = Utils.findRequiredViewAsType(source, R.id.flowlayout_item_two, "field 'flowlayoutItemTwo'", TextView.class);
        target.flowlayoutItemThree = Utils.findRequiredViewAsType(source, R.id.flowlayout_item_three, "field 'flowlayoutItemThree'", TextView.class);
        target.flowlayoutItemFour = Utils.findRequiredViewAsType(source, R.id.flowlayout_item_four, "field 'flowlayoutItemFour'", TextView.class);
        // Here commit is a plain TextView that shows the saved review text; it is not an editable
        // field.
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowRescueCommitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later unbind hits the null check.
        this.target = null;

        target.rescueUsericon = null;
        target.rank = null;
        target.flowlayout = null;
        target.rescueName = null;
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
