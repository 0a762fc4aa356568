/*
 * Binds the return-goods screen's views to fields of a ReturnGoodsActivity, and later clears them.
 * The one-argument constructor uses the activity window's decor view as the root and passes it to
 * the two-argument constructor. That constructor fills twelve fields by resource id. Each Butter
 * Knife lookup throws if the id is absent or the view has another type. unbind clears the stored
 * target first and then nulls every field, so a second call fails instead of silently passing.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.widget.NoScrollGridView;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings have already been
     * cleared.
     */
    private ReturnGoodsActivity target;

    @UiThread
    public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set with
        // setContentView, or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target, View source) {
        this.target = target;

        // The quoted field description only appears in the exception message when the view is
        // missing or has the wrong type.
        target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
        target.goodslist = Utils.findRequiredViewAsType(source, R.id.goodslist, "field 'goodslist'", NoScrollGridView.class);
        target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", NewPhotoGridView.class);
        target.returninfo = Utils.findRequiredViewAsType(source, R.id.returninfo, "field 'returninfo'", EditText.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
        target.lcFeedbackResidueIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_residueIdea, "field 'lcFeedbackResidueIdea'", TextView.class);
        target.lcFeedbackGoodIdea = Utils.findRequiredViewAsType(source, R.id.lc_feedback_goodIdea, "field 'lcFeedbackGoodIdea'", RelativeLayout.class);
        target.resonLi = Utils.findRequiredViewAsType(source, R.id.reson_li, "field 'resonLi'", LinearLayout.class);
        target.tuihuoOrHuanhuoLiyou = Utils.findRequiredViewAsType(source, R.id.tuihuo_or_huanhuo_liyou, "field 'tuihuoOrHuanhuoLiyou'", TextView.class);
        target.tuihuoOrHuanhuoShop = Utils.findRequiredViewAsType(source, R.id.tuihuo_or_huanhuo_shop, "field 'tuihuoOrHuanhuoShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsActivity target = this.target;
        // Reading into a local and checking for null makes unbind single-use: the first call nulls
        // this.target, so any later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderid = null;
        target.goodslist = null;
        target.picCount = null;
        target.photoGridView = null;
        target.returninfo = null;
        target.button = null;
        target.tvQuestionDes = null;
        target.lcFeedbackResidueIdea = null;
        target.lcFeedbackGoodIdea = null;
        target.resonLi = null;
        target.tuihuoOrHuanhuoLiyou = null;
        target.tuihuoOrHuanhuoShop = null;
    }
}
