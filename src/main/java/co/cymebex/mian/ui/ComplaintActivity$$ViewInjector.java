/*
 * Binds the seven view fields of ComplaintActivity to views looked up by resource id in the given
 * source, and clears them again. inject must run after the layout is in place, because
 * findRequiredView throws when an id is missing and uses the quoted field description in its error
 * message. reset nulls the same seven fields, so the activity stops holding references to those
 * views.
 */
package co.cymebex.mian.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class ComplaintActivity$$ViewInjector {
    /**
     * Each view found by id is cast to its field's type, so a layout that holds a different widget
     * under an id fails with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final ComplaintActivity target, Object source) {
        target.tvComplaintTitle = (TextView) finder.findRequiredView(source, R.id.tv_complaint_title, "field 'tvComplaintTitle'");
        target.tvComplaintDes = (TextView) finder.findRequiredView(source, R.id.tv_complaint_des, "field 'tvComplaintDes'");
        target.ivComplaintDown = (ImageView) finder.findRequiredView(source, R.id.iv_complaint_down, "field 'ivComplaintDown'");
        target.etComplaintQuestionDes = (EditText) finder.findRequiredView(source, R.id.et_complaint_question_des, "field 'etComplaintQuestionDes'");
        target.etMail = (EditText) finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
        target.tvComplaintStore = (TextView) finder.findRequiredView(source, R.id.tv_complaint_store, "field 'tvComplaintStore'");
        target.rlComplaintShow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_complaint_show, "field 'rlComplaintShow'");
    }

    public static void reset(ComplaintActivity target) {
        target.tvComplaintTitle = null;
        target.tvComplaintDes = null;
        target.ivComplaintDown = null;
        target.etComplaintQuestionDes = null;
        target.etMail = null;
        target.tvComplaintStore = null;
        target.rlComplaintShow = null;
    }
}
