/*
 * Assigns five views of AddPlateCarActivity from its layout into the activity's fields, and sets
 * those fields back to null in unbind. The single-argument constructor uses the window's decor
 * view as the root. The two-argument constructor does the lookups.
 */
package co.cymebex.mian.ui.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class AddPlateCarActivity_ViewBinding implements Unbinder {
  private AddPlateCarActivity target;

  @UiThread
  public AddPlateCarActivity_ViewBinding(AddPlateCarActivity target) {
    // The decor view must already contain the content layout, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlateCarActivity_ViewBinding(AddPlateCarActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException, naming the field, if the id is missing or the
    // view has another type.
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", ClearEditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlateCarActivity target = this.target;
    // A second unbind fails here instead of clearing the fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.carNumber = null;
    target.plateNumber = null;
    target.llAdd = null;
    target.ll = null;
    target.listview = null;
  }
}
