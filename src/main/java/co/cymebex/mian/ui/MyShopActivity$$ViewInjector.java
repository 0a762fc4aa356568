/*
 * Binds eleven views of a MyShopActivity to its fields and releases them again. inject asks the
 * ButterKnife Finder for each view by resource id inside source and casts it to the field's
 * declared type, so the layout must hold a view of that type for every id. reset sets the same
 * eleven fields back to null, and the activity must not touch them until inject runs again.
 */
package co.cymebex.mian.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MyShopActivity$$ViewInjector
{
    /**
     * Each lookup is required. The quoted description names the field in the error the Finder
     * raises when the id is absent, and a view of another class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MyShopActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.guanzu, "field 'guanzu'");
        target.guanzu = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lishi, "field 'lishi'");
        target.lishi = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tuijian, "field 'tuijian'");
        target.tuijian = (ImageView) view;
        view = finder.findRequiredView(source, R.id.shouhou, "field 'shouhou'");
        target.shouhou = (ImageView) view;
        view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
        target.toplayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.history, "field 'history'");
        target.history = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.pagerStrip, "field 'pagerStrip'");
        target.pagerStrip = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.tab_lin, "field 'tabLin'");
        target.tabLin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) view;
    }

    /**
     * Drops every reference taken by inject, in the same order.
     */
    public static void reset(co.cymebex.mian.ui.MyShopActivity target)
    {
        target.topview = null;
        target.guanzu = null;
        target.lishi = null;
        target.tuijian = null;
        target.shouhou = null;
        target.toplayout = null;
        target.history = null;
        target.rlHead = null;
        target.pagerStrip = null;
        target.tabLin = null;
        target.viewpager = null;
    }
}
