/*
 * Connects the view fields of MaintainComboDetailsActivity to the views with matching ids, looking
 * each one up in the source view, or in the window decor view when only the activity is given.
 * Each lookup is required and typed, so a missing id or a view of another class raises an error
 * that names the field. unbind clears the target reference first, then nulls each field it set;
 * calling it a second time throws IllegalStateException.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeLinearLayout;

public class MaintainComboDetailsActivity_ViewBinding implements Unbinder {
    private MaintainComboDetailsActivity target;

    @UiThread
    public MaintainComboDetailsActivity_ViewBinding(MaintainComboDetailsActivity target) {
        // The decor view covers the whole window, so the lookups find views from the content set
        // by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainComboDetailsActivity_ViewBinding(MaintainComboDetailsActivity target,
            View source) {
        this.target = target;

        // Assignments write straight into the activity's fields, so those fields cannot be
        // private.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvTotalOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_original_price, "field 'tvTotalOriginalPrice'", TextView.class);
        target.popProductMinus = Utils.findRequiredViewAsType(source, R.id.pop_product_minus, "field 'popProductMinus'", ImageView.class);
        target.popProductCount = Utils.findRequiredViewAsType(source, R.id.pop_product_count, "field 'popProductCount'", TextView.class);
        target.popProductAdd = Utils.findRequiredViewAsType(source, R.id.pop_product_add, "field 'popProductAdd'", ImageView.class);
        target.llCountParent = Utils.findRequiredViewAsType(source, R.id.ll_count_parent, "field 'llCountParent'", LinearLayout.class);
        target.tvGiftDes = Utils.findRequiredViewAsType(source, R.id.tv_gift_des, "field 'tvGiftDes'", TextView.class);
        target.llShade = Utils.findRequiredViewAsType(source, R.id.ll_shade, "field 'llShade'", LinearLayout.class);
        target.tvClearMiantainCar = Utils.findRequiredViewAsType(source, R.id.tv_clear_miantain_car, "field 'tvClearMiantainCar'", TextView.class);
        target.lvMaintainGoods = Utils.findRequiredViewAsType(source, R.id.lv_maintain_goods, "field 'lvMaintainGoods'", ListView.class);
        target.llMaintainShopcar = Utils.findRequiredViewAsType(source, R.id.ll_maintain_shopcar, "field 'llMaintainShopcar'", LinearLayout.class);
        // The cart parent is bound as BGABadgeLinearLayout, so the view with this id must be that
        // class or a subclass of it.
        target.rlShopcarParent = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_parent, "field 'rlShopcarParent'", BGABadgeLinearLayout.class);
        target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
        target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
        target.llCommitMaintainOrder = Utils.findRequiredViewAsType(source, R.id.ll_commit_maintain_order, "field 'llCommitMaintainOrder'", LinearLayout.class);
        target.tvUserXuzhi = Utils.findRequiredViewAsType(source, R.id.tv_user_xuzhi, "field 'tvUserXuzhi'", TextView.class);
        target.llZengsongFuwu = Utils.findRequiredViewAsType(source, R.id.ll_zengsong_fuwu, "field 'llZengsongFuwu'", LinearLayout.class);
        // The layout must hold a RecyclerView with id recyclerView as well as the ListView bound
        // above.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainComboDetailsActivity target = this.target;
        // Checking the target first makes a repeated unbind fail at once instead of nulling fields
        // on a target that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity no longer holds these
        // views after unbind.
        target.ivImg = null;
        target.tvGoodsPrice = null;
        target.tvTotalOriginalPrice = null;
        target.popProductMinus = null;
        target.popProductCount = null;
        target.popProductAdd = null;
        target.llCountParent = null;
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
        target.recyclerView = null;
    }
}
