/*
 * Binds the eight view fields of MaintainCommitActivity to views looked up by resource id in a
 * given source, and clears them again. inject has to run before the activity reads any of these
 * fields. reset sets each field back to null, so the target no longer holds the views.
 */
package co.cymebex.mian.ui;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MaintainCommitActivity$$ViewInjector {
    /**
     * Each lookup is cast straight to the field's declared widget type. The quoted text such as
     * "field 'shopIcon'" is the description ButterKnife's findRequiredView uses when a required id
     * is not found in source.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MaintainCommitActivity target, Object source) {
        target.shopIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.shop_icon, "field 'shopIcon'");
        target.rank = (com.mireren.widget.CostomRatingBar) finder.findRequiredView(source, R.id.rank, "field 'rank'");
        target.flowlayoutd = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.flowlayoutd, "field 'flowlayoutd'");
        target.flowlayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
        target.commit = (co.cymebex.mian.view.EditTextMultiLine) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.tvIsAuth = (android.widget.CheckBox) finder.findRequiredView(source, R.id.tv_is_auth, "field 'tvIsAuth'");
        target.noscrolllist = (com.mireren.widget.NoScrollListView) finder.findRequiredView(source, R.id.noscrolllist, "field 'noscrolllist'");
        target.tvStoreName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    }

    /**
     * Sets the same eight fields that inject assigns back to null, one per field.
     */
    public static void reset(co.cymebex.mian.ui.MaintainCommitActivity target) {
        target.shopIcon = null;
        target.rank = null;
        target.flowlayoutd = null;
        target.flowlayout = null;
        target.commit = null;
        target.tvIsAuth = null;
        target.noscrolllist = null;
        target.tvStoreName = null;
    }
}
