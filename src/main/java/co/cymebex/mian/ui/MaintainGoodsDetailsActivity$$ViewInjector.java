/*
 * Binds the nine view fields of MaintainGoodsDetailsActivity to views found by id in a given
 * source, and later clears them.
 */
package co.cymebex.mian.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

public class MaintainGoodsDetailsActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source and cast to the field's type. findRequiredView fails
   * with the quoted field description when an id is absent, so all nine views must exist in the
   * layout passed in.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MaintainGoodsDetailsActivity target, Object source) {
    target.vpMaintainGoodsDetails = (ViewPager) finder.findRequiredView(source, R.id.vp_maintain_goods_details, "field 'vpMaintainGoodsDetails'");
    target.rlShopcarParent = (BGABadgeLinearLayout) finder.findRequiredView(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'");
    target.carMoney = (TextView) finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
    target.getjifen = (TextView) finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'");
    target.llShade = (LinearLayout) finder.findRequiredView(source, R.id.ll_shade, "field 'llShade'");
    target.tvClearMiantainCar = (TextView) finder.findRequiredView(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'");
    target.lvMaintainGoods = (ListView) finder.findRequiredView(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'");
    target.llMaintainShopcar = (LinearLayout) finder.findRequiredView(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'");
    target.llCommitMaintainOrder = (LinearLayout) finder.findRequiredView(source, R.id.ll_commit_maintain_order, "field 'llCommitMaintainOrder'");
  }

  /**
   * Nulls the same nine fields that inject sets, so the activity stops holding its views. Calling
   * it before inject leaves them null.
   */
  public static void reset(co.cymebex.mian.ui.MaintainGoodsDetailsActivity target) {
    target.vpMaintainGoodsDetails = null;
    target.rlShopcarParent = null;
    target.carMoney = null;
    target.getjifen = null;
    target.llShade = null;
    target.tvClearMiantainCar = null;
    target.lvMaintainGoods = null;
    target.llMaintainShopcar = null;
    target.llCommitMaintainOrder = null;
  }
}
