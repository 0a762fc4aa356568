/*
 * Binds the invoice screen's checkboxes, inputs and layout blocks to fields of a
 * SetInvoiceActivity, and clears them later. The one-argument constructor uses the window's decor
 * view as the lookup root. The two-argument constructor assigns twelve fields by id, and each
 * lookup throws when the view is missing or has the wrong type. unbind nulls the stored target
 * before the fields, so a second call throws.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class SetInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live; unbind sets it to null.
     */
    private SetInvoiceActivity target;

    @UiThread
    public SetInvoiceActivity_ViewBinding(SetInvoiceActivity target) {
        // Requires setContentView to have run already, because the lookups search the window's
        // current view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetInvoiceActivity_ViewBinding(SetInvoiceActivity target, View source) {
        this.target = target;

        // The four checkboxes bound first are the ones the activity registers its change listener
        // on; they must exist before that happens in onCreate.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", CheckBox.class);
        target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", CheckBox.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", EditText.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", CheckBox.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", CheckBox.class);
        target.queren = Utils.findRequiredViewAsType(source, R.id.queren, "field 'queren'", Button.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        target.userNo = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'userNo'", TextView.class);
        target.contentUserNo = Utils.findRequiredViewAsType(source, R.id.content_user_no, "field 'contentUserNo'", EditText.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", RelativeLayout.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", RelativeLayout.class);
        target.reInfoCompanyoruser = Utils.findRequiredViewAsType(source, R.id.re_info_companyoruser, "field 'reInfoCompanyoruser'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetInvoiceActivity target = this.target;
        // Guards against double unbinding by throwing instead of nulling fields on an activity
        // that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.group = null;
        target.user = null;
        target.contentTitle = null;
        target.no = null;
        target.info = null;
        target.queren = null;
        target.messageTitle = null;
        target.userNo = null;
        target.contentUserNo = null;
        target.company = null;
        target.userNumber = null;
        target.reInfoCompanyoruser = null;
    }
}
