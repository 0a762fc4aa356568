/*
 * Binds the views of UpKeepActivity by resource ID and clears them again on unbind, using the same
 * two-constructor pattern as the other bindings in this package. The header IDs match those looked
 * up for MaintainTallyOrderActivity. The rest covers the cart area, the car selector and the two
 * RecyclerViews. A missing or mistyped view throws during construction.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

public class UpKeepActivity_ViewBinding implements Unbinder {
  private UpKeepActivity target;

  @UiThread
  public UpKeepActivity_ViewBinding(UpKeepActivity target) {
    // Searches the whole window via the decor view, so every bound ID must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpKeepActivity_ViewBinding(UpKeepActivity target, View source) {
    this.target = target;

    // Same header IDs as the tally-order binding.
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.rightRe = Utils.findRequiredViewAsType(source, R.id.right_re, "field 'rightRe'", RelativeLayout.class);
    target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
    // The rl_shopcar_parent view must be a BGABadgeLinearLayout in the layout, or this lookup
    // throws.
    target.rlShopcarParent = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'", BGABadgeLinearLayout.class);
    // Cart area: the goods ListView, its container ll_maintain_shopcar and the ll_shade overlay.
    target.lvMaintainGoods = Utils.findRequiredViewAsType(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'", ListView.class);
    target.llMaintainShopcar = Utils.findRequiredViewAsType(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'", LinearLayout.class);
    target.llShade = Utils.findRequiredViewAsType(source, R.id.ll_shade, "field 'llShade'", LinearLayout.class);
    // Car selector: type text, select button and the tv_clear_miantain_car text.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.btnCarSelect = Utils.findRequiredViewAsType(source, R.id.btn_car_select, "field 'btnCarSelect'", Button.class);
    target.tvClearMiantainCar = Utils.findRequiredViewAsType(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'", TextView.class);
    // The field name in the error text is written head_view, matching the activity field exactly.
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", LinearLayout.class);
    target.tvGoodsItemTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsItemTitle, "field 'tvGoodsItemTitle'", TextView.class);
    // Two separate RecyclerViews, one for recyclerview_category and one for recyclerview_teams.
    target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
    target.recyclerviewTeams = Utils.findRequiredViewAsType(source, R.id.recyclerview_teams, "field 'recyclerviewTeams'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpKeepActivity target = this.target;
    // A second unbind call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity does not keep its views after unbinding.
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
    target.tvClearMiantainCar = null;
    target.head_view = null;
    target.tvGoodsItemTitle = null;
    target.recyclerviewCategory = null;
    target.recyclerviewTeams = null;
  }
}
