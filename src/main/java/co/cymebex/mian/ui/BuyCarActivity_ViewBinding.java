/*
 * Binds BuyCarActivity's content layout, car type grid and view pager with ButterKnife and clears
 * them again. The one-argument constructor searches the activity's decor view, so setContentView
 * must have run first. A missing id, or a view of another type, makes the lookup throw. unbind
 * clears the stored target before the fields, so a second call throws.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;

public class BuyCarActivity_ViewBinding implements Unbinder {
  private BuyCarActivity target;

  @UiThread
  public BuyCarActivity_ViewBinding(BuyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarActivity_ViewBinding(BuyCarActivity target, View source) {
    this.target = target;

    // The view with this id must be a LinearLayout itself, not just any ViewGroup.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.catTypeList = Utils.findRequiredViewAsType(source, R.id.cat_type_list, "field 'catTypeList'", NoScrollGridView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.catTypeList = null;
    target.viewpager = null;
  }
}
