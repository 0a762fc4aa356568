/*
 * Binds NewCarActivity's viewpager and catTypeList fields to their views by id and clears them
 * again in unbind.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;

public class NewCarActivity_ViewBinding implements Unbinder {
  private NewCarActivity target;

  @UiThread
  public NewCarActivity_ViewBinding(NewCarActivity target) {
    // When no source view is given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarActivity_ViewBinding(NewCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.catTypeList = Utils.findRequiredViewAsType(source, R.id.cat_type_list, "field 'catTypeList'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.catTypeList = null;
  }
}
