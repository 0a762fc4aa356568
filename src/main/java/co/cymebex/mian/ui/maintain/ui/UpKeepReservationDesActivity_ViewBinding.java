/*
 * Connects the fourteen annotated view fields of UpKeepReservationDesActivity to views in its
 * layout by resource id, and nulls them again in unbind. The target is held only until unbind,
 * which may run just once.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class UpKeepReservationDesActivity_ViewBinding implements Unbinder {
    private UpKeepReservationDesActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; onCreate calls setContentView before ButterKnife.bind.
     */
    @UiThread
    public UpKeepReservationDesActivity_ViewBinding(UpKeepReservationDesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpKeepReservationDesActivity_ViewBinding(UpKeepReservationDesActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // stated class; the quoted field name appears in that error.
        target.tvServiceProject = Utils.findRequiredViewAsType(source, R.id.tv_service_project, "field 'tvServiceProject'", TextView.class);
        target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.tvReservationDate = Utils.findRequiredViewAsType(source, R.id.tv_reservation_date, "field 'tvReservationDate'", TextView.class);
        target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
        target.tvServiceGuwen = Utils.findRequiredViewAsType(source, R.id.tv_service_guwen, "field 'tvServiceGuwen'", TextView.class);
        target.tvOtherNeed = Utils.findRequiredViewAsType(source, R.id.tv_other_need, "field 'tvOtherNeed'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.btnWaitUpkeepCancel = Utils.findRequiredViewAsType(source, R.id.btn_wait_upkeep_cancel, "field 'btnWaitUpkeepCancel'", Button.class);
        target.btnWaitUpkeepRevise = Utils.findRequiredViewAsType(source, R.id.btn_wait_upkeep_revise, "field 'btnWaitUpkeepRevise'", Button.class);
        // The row holding the cancel and revise buttons, which the activity shows or hides
        // according to booking status.
        target.rlWaitUpkeep = Utils.findRequiredViewAsType(source, R.id.rl_wait_upkeep, "field 'rlWaitUpkeep'", RelativeLayout.class);
        target.btnWaitUpkeepCancelOverdue = Utils.findRequiredViewAsType(source, R.id.btn_wait_upkeep_cancel_overdue, "field 'btnWaitUpkeepCancelOverdue'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        UpKeepReservationDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the views can be released; after this the activity's
        // fields are null and must not be used.
        target.tvServiceProject = null;
        target.tvSelectCar = null;
        target.tvPlateNumber = null;
        target.tvMileage = null;
        target.tvReservationDate = null;
        target.tvReservationTime = null;
        target.tvServiceGuwen = null;
        target.tvOtherNeed = null;
        target.tvUsername = null;
        target.tvPhone = null;
        target.btnWaitUpkeepCancel = null;
        target.btnWaitUpkeepRevise = null;
        target.rlWaitUpkeep = null;
        target.btnWaitUpkeepCancelOverdue = null;
    }
}
