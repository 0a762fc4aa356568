/*
 * Assigns RechargeActivity's view fields from its layout and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Every lookup is
 * required, so a missing id or a view of another type throws during construction. R.id.icon
 * resolves through the imported R class, while the other ids name co.cymebex.R explicitly, the
 * same split as in RechargeActivity's annotations.
 */
package co.cymebex.mian.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireren.widget.NoScrollGridView;
import com.yalantis.ucrop.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the exception message if the lookup fails.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.zhifubao = Utils.findRequiredViewAsType(source, co.cymebex.R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
        target.reZhifubao = Utils.findRequiredViewAsType(source, co.cymebex.R.id.re_zhifubao, "field 'reZhifubao'", RelativeLayout.class);
        target.wxIcon = Utils.findRequiredViewAsType(source, co.cymebex.R.id.wx_icon, "field 'wxIcon'", ImageView.class);
        target.weixin = Utils.findRequiredViewAsType(source, co.cymebex.R.id.weixin, "field 'weixin'", CheckBox.class);
        target.reWeixin = Utils.findRequiredViewAsType(source, co.cymebex.R.id.re_weixin, "field 'reWeixin'", RelativeLayout.class);
        target.payBtn = Utils.findRequiredViewAsType(source, co.cymebex.R.id.pay_btn, "field 'payBtn'", Button.class);
        target.recharge = Utils.findRequiredViewAsType(source, co.cymebex.R.id.recharge, "field 'recharge'", NoScrollGridView.class);
        target.money = Utils.findRequiredViewAsType(source, co.cymebex.R.id.money, "field 'money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any later unbind call throws instead of clearing
        // twice.
        this.target = null;

        // Dropping each view reference lets the views be released once the activity is gone.
        target.icon = null;
        target.zhifubao = null;
        target.reZhifubao = null;
        target.wxIcon = null;
        target.weixin = null;
        target.reWeixin = null;
        target.payBtn = null;
        target.recharge = null;
        target.money = null;
    }
}
