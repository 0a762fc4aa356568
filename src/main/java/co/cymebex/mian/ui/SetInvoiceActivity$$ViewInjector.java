/*
 * Binds the twelve views that SetInvoiceActivity uses: four check boxes, two text inputs, the
 * confirm button, two labels and three layout containers. inject finds each view by id in the
 * source, casts it to the type its field declares and stores it in the target. reset sets all
 * twelve fields back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class SetInvoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.SetInvoiceActivity target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with
    // the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    // Each cast assumes that the view with this id has the field's type. A view of another type
    // throws a ClassCastException during injection.
    target.group = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.queren, "field 'queren'");
    target.queren = (Button) view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_no, "field 'userNo'");
    target.userNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_user_no, "field 'contentUserNo'");
    target.contentUserNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.user_number, "field 'userNumber'");
    target.userNumber = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_info_companyoruser, "field 'reInfoCompanyoruser'");
    target.reInfoCompanyoruser = (LinearLayout) view;
  }

  /**
   * After reset, any code that still touches these fields gets null.
   */
  public static void reset(co.cymebex.mian.ui.SetInvoiceActivity target) {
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
