/*
 * Connects the thirty-two view fields of UpkeepReservationActivity to its layout by resource id
 * and nulls them again on unbind. That activity is the screen UpKeepReservationDesActivity opens,
 * with an "order_info" extra, to revise a booking. All lookups run once, in the constructor. The
 * target reference is kept only until unbind, which may be called a single time.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UpkeepReservationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private UpkeepReservationActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before binding.
     */
    @UiThread
    public UpkeepReservationActivity_ViewBinding(UpkeepReservationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below starts from source, so any view containing the activity's layout can
     * serve as the root.
     */
    @UiThread
    public UpkeepReservationActivity_ViewBinding(UpkeepReservationActivity target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is missing or the view has a different class. A
        // layout change that drops or retypes one of these views therefore breaks binding when the
        // screen opens, not at a later click.
        target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
        target.tvSelectCarName = Utils.findRequiredViewAsType(source, R.id.tv_select_car_name, "field 'tvSelectCarName'", TextView.class);
        target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
        target.carNumberSelect = Utils.findRequiredViewAsType(source, R.id.car_number_select, "field 'carNumberSelect'", TextView.class);
        // Five fields are bound as ClearEditText: car number, mileage, other demand, name and
        // phone; every other field uses a platform view class.
        target.cetCarNumber = Utils.findRequiredViewAsType(source, R.id.cet_car_number, "field 'cetCarNumber'", ClearEditText.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.cetMileage = Utils.findRequiredViewAsType(source, R.id.cet_mileage, "field 'cetMileage'", ClearEditText.class);
        target.tvOtherDemand = Utils.findRequiredViewAsType(source, R.id.tv_other_demand, "field 'tvOtherDemand'", TextView.class);
        target.cetOtherDemand = Utils.findRequiredViewAsType(source, R.id.cet_other_demand, "field 'cetOtherDemand'", ClearEditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
        // The only Button bound for this screen.
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvUpkeepProjectTypeName = Utils.findRequiredViewAsType(source, R.id.tv_upkeep_project_type_name, "field 'tvUpkeepProjectTypeName'", TextView.class);
        target.ivUpkeepProjectTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_upkeep_project_type_arrow, "field 'ivUpkeepProjectTypeArrow'", ImageView.class);
        // The project-type group is bound as a container along with its name text and arrow image.
        target.llUpkeepProjectType = Utils.findRequiredViewAsType(source, R.id.ll_upkeep_project_type, "field 'llUpkeepProjectType'", LinearLayout.class);
        target.tvMaintenanceProjectContent = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_project_content, "field 'tvMaintenanceProjectContent'", TextView.class);
        target.tvMaintenanceProjectName = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_project_name, "field 'tvMaintenanceProjectName'", TextView.class);
        target.llMaintenanceProjectNameParent = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_project_name_parent, "field 'llMaintenanceProjectNameParent'", LinearLayout.class);
        target.tvReservationDateContent = Utils.findRequiredViewAsType(source, R.id.tv_reservation_date_content, "field 'tvReservationDateContent'", TextView.class);
        // Reservation date and service adviser are each bound as a RelativeLayout container plus a
        // content TextView.
        target.rlReservationDate = Utils.findRequiredViewAsType(source, R.id.rl_reservation_date, "field 'rlReservationDate'", RelativeLayout.class);
        target.tvServiceAdviserContent = Utils.findRequiredViewAsType(source, R.id.tv_service_adviser_content, "field 'tvServiceAdviserContent'", TextView.class);
        target.rlServiceAdviser = Utils.findRequiredViewAsType(source, R.id.rl_service_adviser, "field 'rlServiceAdviser'", RelativeLayout.class);
        target.tvShangwuXiawu = Utils.findRequiredViewAsType(source, R.id.tv_shangwu_xiawu, "field 'tvShangwuXiawu'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.llSelectProject = Utils.findRequiredViewAsType(source, R.id.ll_select_project, "field 'llSelectProject'", LinearLayout.class);
        target.ivMaintenanceProjectNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_maintenance_project_name_arrow, "field 'ivMaintenanceProjectNameArrow'", ImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        // Last of the thirty-two lookups; a field added to the activity needs a line here and a
        // matching line in unbind.
        target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    }

    /**
     * Must run at most once; a second call hits the IllegalStateException below.
     */
    @Override
    @CallSuper
    public void unbind() {
        UpkeepReservationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard rejects any later call.
        this.target = null;

        // Nulls all thirty-two fields in the order they were bound, so the activity keeps no view
        // references afterwards and must not use these fields again.
        target.tvSelectCar = null;
        target.tvSelectCarName = null;
        target.carNumber = null;
        target.carNumberSelect = null;
        target.cetCarNumber = null;
        target.tvMileage = null;
        target.cetMileage = null;
        target.tvOtherDemand = null;
        target.cetOtherDemand = null;
        target.tvName = null;
        target.cetName = null;
        target.tvPhone = null;
        target.cetPhone = null;
        target.btnCommit = null;
        target.tvUpkeepProjectTypeName = null;
        target.ivUpkeepProjectTypeArrow = null;
        target.llUpkeepProjectType = null;
        target.tvMaintenanceProjectContent = null;
        target.tvMaintenanceProjectName = null;
        target.llMaintenanceProjectNameParent = null;
        target.tvReservationDateContent = null;
        target.rlReservationDate = null;
        target.tvServiceAdviserContent = null;
        target.rlServiceAdviser = null;
        target.tvShangwuXiawu = null;
        target.tvTime = null;
        target.tvGift = null;
        target.linearlayout = null;
        target.llSelectProject = null;
        target.ivMaintenanceProjectNameArrow = null;
        target.tvProjectName = null;
        target.llProject = null;
    }
}
