/*
 * Wires each view field of CommitGoodsActivity to its view in the layout and clears them again on
 * unbind. The constructor looks up every id under the given root view and casts it to the field's
 * type. unbind nulls the same fields and drops the target, so a second unbind fails.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.widget.CostomRatingBar;

public class CommitGoodsActivity_ViewBinding implements Unbinder {
    private CommitGoodsActivity target;

    @UiThread
    public CommitGoodsActivity_ViewBinding(CommitGoodsActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's whole layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitGoodsActivity_ViewBinding(CommitGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // layout that lacks any of these eleven views fails here rather than later.
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", ImageView.class);
        target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", RadioButton.class);
        target.nice = Utils.findRequiredViewAsType(source, R.id.nice, "field 'nice'", RadioButton.class);
        target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.returninfo = Utils.findRequiredViewAsType(source, R.id.returninfo, "field 'returninfo'", EditTextOnlyOne.class);
        target.picList = Utils.findRequiredViewAsType(source, R.id.picList, "field 'picList'", NewPhotoGridView.class);
        target.isAnon = Utils.findRequiredViewAsType(source, R.id.isAnon, "field 'isAnon'", CheckBox.class);
        target.shangpin = Utils.findRequiredViewAsType(source, R.id.shangpin, "field 'shangpin'", CostomRatingBar.class);
        target.songhuo = Utils.findRequiredViewAsType(source, R.id.songhuo, "field 'songhuo'", CostomRatingBar.class);
        target.peisong = Utils.findRequiredViewAsType(source, R.id.peisong, "field 'peisong'", CostomRatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitGoodsActivity target = this.target;
        // The target is set to null before the fields are cleared. A repeated call therefore finds
        // null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
