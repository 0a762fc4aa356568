/*
 * Binds the ten view fields of ReturnGoodsActivity to views looked up by layout id, and clears
 * them again. inject must run after the activity's layout is set, because every lookup is
 * required; reset undoes each assignment one for one.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.widget.NoScrollGridView;

public class ReturnGoodsActivity$$ViewInjector {
  /**
   * Each lookup goes through the ButterKnife Finder against source, which is the activity itself
   * when called from ButterKnife.inject(this); the quoted field name is only used in the error
   * raised when a required id is absent from the layout, so inject fails instead of leaving a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ReturnGoodsActivity target, Object source) {
    target.orderid = (TextView) finder.findRequiredView(source, R.id.orderid, "field 'orderid'");
    target.goodslist = (NoScrollGridView) finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    target.picCount = (TextView) finder.findRequiredView(source, R.id.pic_count, "field 'picCount'");
    target.photoGridView = (PhotoGridView) finder.findRequiredView(source, R.id.photoGridView, "field 'photoGridView'");
    target.returninfo = (EditText) finder.findRequiredView(source, R.id.returninfo, "field 'returninfo'");
    target.button = (Button) finder.findRequiredView(source, R.id.button, "field 'button'");
    target.tvQuestionDes = (TextView) finder.findRequiredView(source, R.id.tv_question_des, "field 'tvQuestionDes'");
    target.lcFeedbackResidueIdea = (TextView) finder.findRequiredView(source, R.id.lc_feedback_residueIdea, "field 'lcFeedbackResidueIdea'");
    target.lcFeedbackGoodIdea = (RelativeLayout) finder.findRequiredView(source, R.id.lc_feedback_goodIdea, "field 'lcFeedbackGoodIdea'");
    target.resonLi = (LinearLayout) finder.findRequiredView(source, R.id.reson_li, "field 'resonLi'");
  }

  /**
   * Nulls every field set by inject, in the same order, so the activity stops holding references
   * to its views; any new field added to inject should be cleared here too.
   */
  public static void reset(co.cymebex.mian.ui.ReturnGoodsActivity target) {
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
  }
}
