/*
 * Copies views from the activity's layout into the matching fields of
 * MaintainComboDetailsActivity, and clears those fields again later. inject looks up each id
 * through the Butter Knife Finder and casts the view to the field's declared type. reset sets the
 * same 22 fields back to null. inject has to run after the layout has been set, because the Finder
 * searches the source for each id.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;

// Generated code from Butter Knife. Do not modify!
public class MaintainComboDetailsActivity$$ViewInjector {
  /**
   * source is what the Finder searches, here the activity itself. findRequiredView fails with an
   * error naming the quoted field when an id is absent from the layout. Each cast throws
   * ClassCastException if the layout uses a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MaintainComboDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_original_price, "field 'tvTotalOriginalPrice'");
    target.tvTotalOriginalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_specifications, "field 'btnSpecifications'");
    target.btnSpecifications = (Button) view;
    // nomber and rlShopcarParent are cast to the badge layouts so the activity can call their
    // hiddenBadge, showCirclePointBadge and showTextBadge methods.
    view = finder.findRequiredView(source, R.id.nomber, "field 'nomber'");
    target.nomber = (BGABadgeRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pop_product_minus, "field 'popProductMinus'");
    target.popProductMinus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pop_product_count, "field 'popProductCount'");
    target.popProductCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.pop_product_add, "field 'popProductAdd'");
    target.popProductAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_count_parent, "field 'llCountParent'");
    target.llCountParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.elv_goods, "field 'elvGoods'");
    target.elvGoods = (ExpandListView) view;
    view = finder.findRequiredView(source, R.id.tv_gift_des, "field 'tvGiftDes'");
    target.tvGiftDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shade, "field 'llShade'");
    target.llShade = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'");
    target.tvClearMiantainCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'");
    target.lvMaintainGoods = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'");
    target.llMaintainShopcar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'");
    target.rlShopcarParent = (BGABadgeLinearLayout) view;
    view = finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
    target.carMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'");
    target.getjifen = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_commit_maintain_order, "field 'llCommitMaintainOrder'");
    target.llCommitMaintainOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_xuzhi, "field 'tvUserXuzhi'");
    target.tvUserXuzhi = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_zengsong_fuwu, "field 'llZengsongFuwu'");
    target.llZengsongFuwu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_re_title, "field 'layout_re_title'");
    target.layout_re_title = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject filled, in the same order, so the activity no longer holds the
   * views. Calling it before inject only assigns nulls.
   */
  public static void reset(co.cymebex.mian.ui.MaintainComboDetailsActivity target) {
    target.ivImg = null;
    target.tvGoodsPrice = null;
    target.tvTotalOriginalPrice = null;
    target.btnSpecifications = null;
    target.nomber = null;
    target.popProductMinus = null;
    target.popProductCount = null;
    target.popProductAdd = null;
    target.llCountParent = null;
    target.elvGoods = null;
    target.tvGiftDes = null;
    target.llShade = null;
    target.tvClearMiantainCar = null;
    target.lvMaintainGoods = null;
    target.llMaintainShopcar = null;
    target.rlShopcarParent = null;
    target.carMoney = null;
    target.getjifen = null;
    target.llCommitMaintainOrder = null;
    target.tvUserXuzhi = null;
    target.llZengsongFuwu = null;
    target.layout_re_title = null;
  }
}
