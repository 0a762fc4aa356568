/*
 * Looks up nine views of MaintainGoodsDetailsActivity by id, among them a ViewPager, a
 * badge-capable layout and a ListView, and writes them into the activity's fields; unbind clears
 * them again. The class keeps a single reference to the activity, and a second unbind throws.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

public class MaintainGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind.
   */
  private MaintainGoodsDetailsActivity target;

  @UiThread
  public MaintainGoodsDetailsActivity_ViewBinding(MaintainGoodsDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainGoodsDetailsActivity_ViewBinding(MaintainGoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class, and
    // names the field in its message.
    target.vpMaintainGoodsDetails = Utils.findRequiredViewAsType(source, R.id.vp_maintain_goods_details, "field 'vpMaintainGoodsDetails'", ViewPager.class);
    // The shopping-cart parent must be a BGABadgeLinearLayout, not a plain LinearLayout, for this
    // cast to pass.
    target.rlShopcarParent = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'", BGABadgeLinearLayout.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
    target.llShade = Utils.findRequiredViewAsType(source, R.id.ll_shade, "field 'llShade'", LinearLayout.class);
    target.tvClearMiantainCar = Utils.findRequiredViewAsType(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'", TextView.class);
    target.lvMaintainGoods = Utils.findRequiredViewAsType(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'", ListView.class);
    target.llMaintainShopcar = Utils.findRequiredViewAsType(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'", LinearLayout.class);
    target.llCommitMaintainOrder = Utils.findRequiredViewAsType(source, R.id.ll_commit_maintain_order, "field 'llCommitMaintainOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainGoodsDetailsActivity target = this.target;
    // The target is cleared first, so calling unbind twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any activity code that runs later must
    // not touch them.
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
