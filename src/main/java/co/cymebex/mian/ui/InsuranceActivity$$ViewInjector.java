/*
 * Binds the seventeen views of the insurance form layout to the matching fields of an
 * InsuranceActivity, and clears them again. inject resolves each view id against source through
 * the ButterKnife finder and casts it to the field's declared type, so an element of another
 * widget class in the layout fails at the cast. reset sets the same fields back to null. Use the
 * pair in order: inject before the fields are read, reset once the views are no longer needed.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class InsuranceActivity$$ViewInjector {
  /**
   * Every lookup is required. If an id is missing from source, the finder fails with the quoted
   * field description in its message, and fields assigned earlier in this method stay set. The one
   * view variable is reused for every lookup, and no assignment depends on another, so their order
   * carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.InsuranceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_baoxian_name, "field 'tvBaoxianName'");
    target.tvBaoxianName = (TextView) view;
    view = finder.findRequiredView(source, R.id.cet_baoxian_name, "field 'cetBaoxianName'");
    target.cetBaoxianName = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_baoxian_identitycard, "field 'tvBaoxianIdentitycard'");
    target.tvBaoxianIdentitycard = (TextView) view;
    view = finder.findRequiredView(source, R.id.cet_baoxian_identitycard, "field 'cetBaoxianIdentitycard'");
    target.cetBaoxianIdentitycard = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_baoxian_contact_way, "field 'tvBaoxianContactWay'");
    target.tvBaoxianContactWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.cet_baoxian_contact_way, "field 'cetBaoxianContactWay'");
    target.cetBaoxianContactWay = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_number_select, "field 'carNumberSelect'");
    target.carNumberSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.cet_car_number, "field 'cetCarNumber'");
    target.cetCarNumber = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.btn_already_have_car, "field 'btnAlreadyHaveCar'");
    target.btnAlreadyHaveCar = (Button) view;
    view = finder.findRequiredView(source, R.id.commit_info_get_bonusss, "field 'commitInfoGetBonusss'");
    target.commitInfoGetBonusss = (Button) view;
    view = finder.findRequiredView(source, R.id.photo_positive, "field 'photoPositive'");
    target.photoPositive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (ImageView) view;
    view = finder.findRequiredView(source, R.id.photo_negative, "field 'photoNegative'");
    target.photoNegative = (ImageView) view;
    view = finder.findRequiredView(source, R.id.close_negative, "field 'closeNegative'");
    target.closeNegative = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_sp, "field 'titleSp'");
    target.titleSp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.myrootview, "field 'myrootview'");
    target.myrootview = (LinearLayout) view;
  }
  /**
   * Nulls exactly the fields that inject assigned, so the target stops holding the views. It
   * changes no other state of the target.
   */
  public static void reset(co.cymebex.mian.ui.InsuranceActivity target) {
    target.tvBaoxianName = null;
    target.cetBaoxianName = null;
    target.tvBaoxianIdentitycard = null;
    target.cetBaoxianIdentitycard = null;
    target.tvBaoxianContactWay = null;
    target.cetBaoxianContactWay = null;
    target.carNumber = null;
    target.carNumberSelect = null;
    target.cetCarNumber = null;
    target.btnAlreadyHaveCar = null;
    target.commitInfoGetBonusss = null;
    target.photoPositive = null;
    target.close = null;
    target.photoNegative = null;
    target.closeNegative = null;
    target.titleSp = null;
    target.myrootview = null;
  }
}
