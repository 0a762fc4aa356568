/*
 * Binds the six views of the service review screen into CommitWashActivity's fields, and clears
 * them again. inject looks up each id in the source, casts it to the field's type and throws on a
 * missing id, naming the field. reset nulls all six. Field names do not always match their ids;
 * for example, start_bar goes to startBar.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.widget.CostomRatingBar;

public class CommitWashActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommitWashActivity target, Object source) {
        target.shopname = ((TextView) finder.findRequiredView(source, R.id.shopname, "field 'shopname'"));
        target.startBar = ((CostomRatingBar) finder.findRequiredView(source, R.id.start_bar, "field 'startBar'"));
        target.popProductColor = ((FlowLayout) finder.findRequiredView(source, R.id.pop_product_color, "field 'popProductColor'"));
        target.selectpic = ((PhotoGridView) finder.findRequiredView(source, R.id.selectpic, "field 'selectpic'"));
        target.tvIsAuth = ((CheckBox) finder.findRequiredView(source, R.id.tv_is_auth, "field 'tvIsAuth'"));
        target.etmlContentLayout = ((EditTextOnlyOne) finder.findRequiredView(source, R.id.etml_content_layout, "field 'etmlContentLayout'"));
    }

    /**
     * Undoes inject so the activity drops all six view references.
     */
    public static void reset(CommitWashActivity target) {
        target.shopname = null;
        target.startBar = null;
        target.popProductColor = null;
        target.selectpic = null;
        target.tvIsAuth = null;
        target.etmlContentLayout = null;
    }
}
