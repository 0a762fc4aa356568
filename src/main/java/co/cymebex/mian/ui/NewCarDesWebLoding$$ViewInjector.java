/*
 * Binds five views of a NewCarDesWebLoding by resource id: the web view, the yuyue layout, and the
 * error container with its network image and status text. reset nulls all five.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class NewCarDesWebLoding$$ViewInjector
{
    /**
     * Each view is required and cast to its field type. A missing id raises an error that quotes
     * the field's description.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.NewCarDesWebLoding target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.wv_loading, "field 'wvLoading'");
        target.wvLoading = (WebView) view;
        view = finder.findRequiredView(source, R.id.yuyue, "field 'yuyue'");
        target.yuyue = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.network, "field 'network'");
        target.network = (ImageView) view;
        view = finder.findRequiredView(source, R.id.status_con, "field 'statusCon'");
        target.statusCon = (TextView) view;
        view = finder.findRequiredView(source, R.id.error, "field 'error'");
        target.error = (RelativeLayout) view;
    }

    public static void reset(co.cymebex.mian.ui.NewCarDesWebLoding target)
    {
        target.wvLoading = null;
        target.yuyue = null;
        target.network = null;
        target.statusCon = null;
        target.error = null;
    }
}
