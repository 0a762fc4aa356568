/*
 * Binds each of UpKeepActivity's sixteen view fields to the layout view with the matching resource
 * id, and later sets those same fields back to null. inject and reset work over the same field
 * list, so a field added to one belongs in the other.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

// Generated code from Butter Knife. Do not modify!
public class UpKeepActivity$$ViewInjector {
  /**
   * Each view is looked up with finder.findRequiredView on source. The quoted field name is the
   * description the finder uses when the id is not found. The result is cast to the field's
   * declared type, so a layout view of another class fails with ClassCastException. The fields are
   * assigned directly from this class, so they must stay at least package-visible in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.UpKeepActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
    target.carMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'");
    target.getjifen = (TextView) view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.right_re, "field 'rightRe'");
    target.rightRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_re, "field 'bottomRe'");
    target.bottomRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'");
    target.rlShopcarParent = (BGABadgeLinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'");
    target.lvMaintainGoods = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'");
    target.llMaintainShopcar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_shade, "field 'llShade'");
    target.llShade = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_car_select, "field 'btnCarSelect'");
    target.btnCarSelect = (Button) view;
    view = finder.findRequiredView(source, R.id.elv_upkeep_tab, "field 'elvUpkeepTab'");
    target.elvUpkeepTab = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_upkeep_title, "field 'tvUpkeepTitle'");
    target.tvUpkeepTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.elv_upkeep_content, "field 'elvUpkeepContent'");
    target.elvUpkeepContent = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'");
    target.tvClearMiantainCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.w_img_bg, "field 'w_img_bg'");
    target.w_img_bg = (RelativeLayout) view;
  }

  /**
   * Drops every reference that inject set, so the views are no longer held through the activity.
   * After this call, any use of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(co.cymebex.mian.ui.UpKeepActivity target) {
    target.carMoney = null;
    target.getjifen = null;
    target.left = null;
    target.rightRe = null;
    target.bottomRe = null;
    target.rlShopcarParent = null;
    target.lvMaintainGoods = null;
    target.llMaintainShopcar = null;
    target.llShade = null;
    target.tvCarType = null;
    target.btnCarSelect = null;
    target.elvUpkeepTab = null;
    target.tvUpkeepTitle = null;
    target.elvUpkeepContent = null;
    target.tvClearMiantainCar = null;
    target.w_img_bg = null;
  }
}
