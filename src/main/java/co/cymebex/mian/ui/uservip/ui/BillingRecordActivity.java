/*
 * Shows billing records as four pages of FragmentBillingRecordFragment in a pager, with the
 * children of titleMenu acting as tabs. Tapping child i moves the pager to page i. The tap handler
 * and the page-selected listener both repaint every child grey and then highlight the chosen one,
 * so the two code paths must stay in step. The right-hand title opens a web page for the rules
 * URL, and getBehaviour labels the bundle that the base class receives.
 */
package co.cymebex.mian.ui.uservip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.uservip.fragment.FragmentBillingRecordFragment;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.mireren.base.ActivitySupport;
import com.mireren.widget.NPreLoadNoScrollViewPager;
import com.mireren.widget.NoPreLoadViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单记录
 */
public class BillingRecordActivity extends ActivitySupport {

    @BindView(R.id.title_menu)
    LinearLayout titleMenu;

    @BindView(R.id.viewpager)
    NPreLoadNoScrollViewPager viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billingrecord);
        ButterKnife.bind(this);

        setCtenterTitle("账单记录");
        setRightTitle("规则");
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules page URL reaches WebLoadingActivity in the "url" extra.
                startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", UrlConfig.INTEGRAL_RULE));
            }
        });


        // Four instances of the same fragment class, told apart only by the position 0 to 3 passed
        // to setIndex; the list is final so the anonymous adapter below can read it.
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FragmentBillingRecordFragment f = new FragmentBillingRecordFragment();
            f.setIndex(i);
            fragments.add(f);
        }

        // Each child gets a listener holding its own index, so the order of children in the layout
        // must match the page order; for example, child 2 selects the third fragment.
        for (int i = 0; i < titleMenu.getChildCount(); i++)
            titleMenu.getChildAt(i).setOnClickListener(new OnItemClickListener(i));

        viewpager.setNoScroll(true);
        // getItem hands back the prebuilt instances rather than creating new ones, and getCount is
        // the list size, 4.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewpager.setOffscreenPageLimit(0);
        viewpager.setOnPageChangeListener(new NoPreLoadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every child is cast to TextView, so titleMenu must hold only TextViews; all of
                // them are reset to grey before the selected one is highlighted.
                for (int j = 0; j < titleMenu.getChildCount(); j++) {
                    TextView child = (TextView) titleMenu.getChildAt(j);
                    child.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    child.setBackgroundResource(R.drawable.btn_radius100_stroke_f5f5f5_solid_f5f5f5_selector);
                }

                TextView c1 = (TextView) titleMenu.getChildAt(position);
                c1.setTextColor(ContextCompat.getColor(context, R.color.white));
                c1.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interface name under "interfacename" before the base class handles the bundle.
        bundle.putString("interfacename", "zt_vip_bill_record");
        return super.getBehaviour(bundle);
    }

    /**
     * An inner class so it can reach viewpager and titleMenu; p is the tab index fixed at
     * construction.
     */
    class OnItemClickListener implements View.OnClickListener {

        private int p = 0;

        public OnItemClickListener(int p) {
            this.p = p;
        }

        @Override
        public void onClick(View view) {
            // After switching the page it repaints the tabs itself, using the same two styles that
            // onPageSelected applies.
            viewpager.setCurrentItem(p);

            for (int i = 0; i < titleMenu.getChildCount(); i++) {
                TextView child = (TextView) titleMenu.getChildAt(i);
                child.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                child.setBackgroundResource(R.drawable.btn_radius100_stroke_f5f5f5_solid_f5f5f5_selector);
            }

            TextView c1 = (TextView) titleMenu.getChildAt(p);
            c1.setTextColor(ContextCompat.getColor(context, R.color.white));
            c1.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector);

        }

    }
}
