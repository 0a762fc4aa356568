/*
 * Fills MyCarListActivity's five @BindView fields by looking up each view id under a root view,
 * and sets them back to null in unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package co.cymebex.mian.ui.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCarListActivity_ViewBinding implements Unbinder {
  private MyCarListActivity target;

  @UiThread
  public MyCarListActivity_ViewBinding(MyCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarListActivity_ViewBinding(MyCarListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has the wrong type, so the layout must contain all five ids.
    target.couponRefreshView = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_view, "field 'couponRefreshView'", SmartRefreshLayout.class);
    target.ivNoCar = Utils.findRequiredViewAsType(source, R.id.iv_no_car, "field 'ivNoCar'", ImageView.class);
    target.btnAddCar = Utils.findRequiredViewAsType(source, R.id.btn_addCar, "field 'btnAddCar'", Button.class);
    target.llNoCar = Utils.findRequiredViewAsType(source, R.id.ll_no_car, "field 'llNoCar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRefreshView = null;
    target.ivNoCar = null;
    target.btnAddCar = null;
    target.llNoCar = null;
    target.recyclerView = null;
  }
}
