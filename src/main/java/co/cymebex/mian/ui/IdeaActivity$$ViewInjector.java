/*
 * Assigns the five feedback-form views to IdeaActivity's fields from the inflated layout, and
 * reset sets them back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextMultiLine;

public class IdeaActivity$$ViewInjector {
  /**
   * Views are looked up in declaration order. findRequiredView fails with the quoted field name if
   * an id is missing, and a cast fails if the layout holds another view type there.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.IdeaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lc_feedback_title, "field 'lcFeedbackTitle'");
    target.lcFeedbackTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.lc_feedback_goodtitle, "field 'lcFeedbackGoodtitle'");
    target.lcFeedbackGoodtitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lc_feedback_email, "field 'lcFeedbackEmail'");
    target.lcFeedbackEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.lc_feedback_goodemail, "field 'lcFeedbackGoodemail'");
    target.lcFeedbackGoodemail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lc_feedback_idea, "field 'lcFeedbackIdea'");
    target.lcFeedbackIdea = (EditTextMultiLine) view;
  }

  /**
   * Clearing the fields drops this class's references to the views; only these five fields are
   * touched.
   */
  public static void reset(co.cymebex.mian.ui.IdeaActivity target) {
    target.lcFeedbackTitle = null;
    target.lcFeedbackGoodtitle = null;
    target.lcFeedbackEmail = null;
    target.lcFeedbackGoodemail = null;
    target.lcFeedbackIdea = null;
  }
}
