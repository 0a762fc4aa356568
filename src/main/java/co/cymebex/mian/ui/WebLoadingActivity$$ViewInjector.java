/*
 * Binds the five view fields of WebLoadingActivity to layout views by id through a ButterKnife
 * finder, and clears them again on reset.
 */
package co.cymebex.mian.ui;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.CommitTools;

public class WebLoadingActivity$$ViewInjector {
    /**
     * Each lookup throws, naming the field through its description string, if the source lacks
     * that id; the view found is cast to the field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.WebLoadingActivity target, Object source) {
        target.wvLoading = (WebView) finder.findRequiredView(source, R.id.wv_loading, "field 'wvLoading'");
        target.commitmsg = (CommitTools) finder.findRequiredView(source, R.id.commitmsg, "field 'commitmsg'");
        target.network = (ImageView) finder.findRequiredView(source, R.id.network, "field 'network'");
        target.statusCon = (TextView) finder.findRequiredView(source, R.id.status_con, "field 'statusCon'");
        target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
    }

    /**
     * Nulls each field so the target drops its view references.
     */
    public static void reset(co.cymebex.mian.ui.WebLoadingActivity target) {
        target.wvLoading = null;
        target.commitmsg = null;
        target.network = null;
        target.statusCon = null;
        target.error = null;
    }
}
