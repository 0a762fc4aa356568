/*
 * Binds twelve views of RescueActivity's layout to the activity's fields. These run from the
 * service FlowLayout and the rescue date row to the user name, phone, address and location inputs
 * and the commit button. Each lookup searches under the root view, casts to the declared type and
 * fails with the quoted field name if the view is absent or mismatched. unbind reverses this by
 * dropping the activity reference and nulling all twelve fields.
 */
package co.cymebex.mian.ui.rescue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.widget.ClearEditText;

@SuppressWarnings("UnusedParameters")
public class RescueActivity_ViewBinding implements Unbinder {
    private RescueActivity target;

    @UiThread
    public RescueActivity_ViewBinding(RescueActivity target) {
        // The one-argument form searches the window's decor view, so it works only once the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RescueActivity_ViewBinding(RescueActivity target, View source) {
        this.target = target;

        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", FlowLayout.class);
        target.tvEscureDate = Utils.findRequiredViewAsType(source, R.id.tv_escure_date, "field 'tvEscureDate'", TextView.class);
        target.rlEscureDate = Utils.findRequiredViewAsType(source, R.id.rl_escure_date, "field 'rlEscureDate'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cet_user_name, "field 'cetUserName'", ClearEditText.class);
        target.cetUserPhone = Utils.findRequiredViewAsType(source, R.id.cet_user_phone, "field 'cetUserPhone'", ClearEditText.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.infoError = Utils.findRequiredViewAsType(source, R.id.info_error, "field 'infoError'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.ivUserLocation = Utils.findRequiredViewAsType(source, R.id.iv_user_location, "field 'ivUserLocation'", ImageView.class);
        // cetUserLocation is bound as a plain EditText, whereas the name and phone fields are
        // bound as ClearEditText widgets.
        target.cetUserLocation = Utils.findRequiredViewAsType(source, R.id.cet_user_location, "field 'cetUserLocation'", EditText.class);
    }

    /**
     * CallSuper requires any overriding subclass to call this method so that these fields are
     * cleared along with its own.
     */
    @Override
    @CallSuper
    public void unbind() {
        RescueActivity target = this.target;
        // Because target is nulled right after this check, any second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.service = null;
        target.tvEscureDate = null;
        target.rlEscureDate = null;
        target.viewpager = null;
        target.cetUserName = null;
        target.cetUserPhone = null;
        target.tvUserAddress = null;
        target.info = null;
        target.infoError = null;
        target.btnCommit = null;
        target.ivUserLocation = null;
        target.cetUserLocation = null;
    }
}
