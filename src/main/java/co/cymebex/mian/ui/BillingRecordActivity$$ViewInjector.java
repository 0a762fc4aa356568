/*
 * Copies the title menu and the index view pager from the inflated layout into the activity's
 * fields, and reset sets both back to null; each lookup is required, so findRequiredView fails,
 * naming the field, when an id is absent.
 */
package co.cymebex.mian.ui;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.IndexViewPager;

public class BillingRecordActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BillingRecordActivity activity, Object source)
    {
        activity.titleMenu = ((LinearLayout)finder.findRequiredView(source, R.id.title_menu, "field 'titleMenu'"));
        activity.idViewpager = ((IndexViewPager)finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'"));
    }
    
    public static void reset(BillingRecordActivity activity)
    {
        activity.titleMenu = null;
        activity.idViewpager = null;
    }
}
