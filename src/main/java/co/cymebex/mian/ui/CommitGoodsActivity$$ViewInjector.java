/*
 * Binds the views of the goods review screen into a CommitGoodsActivity's fields, and later clears
 * them. inject looks up each view id in the given source and casts the view to its field's type.
 * reset sets the same eleven fields back to null. Call inject after the layout is set and before
 * any of these fields are used.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.widget.CostomRatingBar;

/**
 * Static helpers only. They read and write the activity's package-visible fields directly, so a
 * field and its type must match the view found under each id.
 */
public class CommitGoodsActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is absent and puts the quoted field name in the message.
     * A view of another type fails at its cast.
     */
    public static void inject(ButterKnife.Finder finder, final CommitGoodsActivity target, Object source) {
        target.commit = ((ImageView) finder.findRequiredView(source, R.id.commit, "field 'commit'"));
        target.goods = ((RadioButton) finder.findRequiredView(source, R.id.goods, "field 'goods'"));
        target.nice = ((RadioButton) finder.findRequiredView(source, R.id.nice, "field 'nice'"));
        target.low = ((RadioButton) finder.findRequiredView(source, R.id.low, "field 'low'"));
        target.radioGroup = ((RadioGroup) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"));
        target.returninfo = ((EditTextOnlyOne) finder.findRequiredView(source, R.id.returninfo, "field 'returninfo'"));
        target.picList = ((PhotoGridView) finder.findRequiredView(source, R.id.picList, "field 'picList'"));
        target.isAnon = ((CheckBox) finder.findRequiredView(source, R.id.isAnon, "field 'isAnon'"));
        target.shangpin = ((CostomRatingBar) finder.findRequiredView(source, R.id.shangpin, "field 'shangpin'"));
        target.songhuo = ((CostomRatingBar) finder.findRequiredView(source, R.id.songhuo, "field 'songhuo'"));
        target.peisong = ((CostomRatingBar) finder.findRequiredView(source, R.id.peisong, "field 'peisong'"));
    }

    /**
     * Undoes inject so the activity no longer holds its views. Any use of these fields after this
     * sees null.
     */
    public static void reset(CommitGoodsActivity target) {
        target.commit = null;
        target.goods = null;
        target.nice = null;
        target.low = null;
        target.radioGroup = null;
        target.returninfo = null;
        target.picList = null;
        target.isAnon = null;
        target.shangpin = null;
        target.songhuo = null;
        target.peisong = null;
    }
}
