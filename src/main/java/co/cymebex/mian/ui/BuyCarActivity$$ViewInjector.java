/*
 * Copies the content container, the brand grid and the ad view pager from the inflated layout into
 * the activity's fields, and reset sets all three back to null. Each lookup is required, so a
 * missing view id makes findRequiredView fail, naming that field.
 */
package co.cymebex.mian.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;

public class BuyCarActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BuyCarActivity activity, Object source)
    {
        activity.content = ((LinearLayout)finder.findRequiredView(source, R.id.content, "field 'content'"));
        activity.catTypeList = ((NoScrollGridView)finder.findRequiredView(source, R.id.cat_type_list, "field 'catTypeList'"));
        activity.viewpager = ((ViewPager)finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"));
    }
    
    public static void reset(BuyCarActivity activity)
    {
        activity.content = null;
        activity.catTypeList = null;
        activity.viewpager = null;
    }
}
