/*
 * Shows either one details page for a url or two FragmentCarInfo pages for a sid in a tabbed
 * ViewPager, chosen by whether the url extra is empty. Tapping the yuyue view forwards brand_id
 * and lnglat from this activity's intent to NewCarStoreListActivity. onCreate subscribes to RxBus
 * Message events, and onDestroy unsubscribes.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.fragment.FragmentCarInfo;
import co.cymebex.mian.ui.shop.fragment.FragmentDetails;

import com.mireren.base.ActivitySupport;
import com.mireren.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewCarDesWebLoding extends ActivitySupport {
    @BindView(R.id.title_layout)
    TabLayout titleLayout;
    @BindView(R.id.content_view)
    ViewPager contentView;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.yuyue)
    RelativeLayout yuyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcardes_webloding);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String sid = getIntent().getStringExtra("sid");
        // Any exception from reading the name or setting the title is ignored, so the rest of
        // onCreate still runs.
        try {
            setCtenterTitle(getIntent().getStringExtra("name"));
        } catch (Exception e) {
        }
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are read from this activity's intent at tap time and passed on
                // unchanged, as null when absent.
                Intent intent = new Intent(context, NewCarStoreListActivity.class);
                intent.putExtra("brand_id", getIntent().getStringExtra("brand_id"));
                intent.putExtra("lnglat", getIntent().getStringExtra("lnglat"));
                startActivity(intent);
            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        // An empty or null url selects the two-page mode: type "2" first, then type "1", both for
        // the same sid.
        if (!TextUtils.isEmpty(url)) {
            fragmentList.add(FragmentDetails.newInstance(url));
        } else {
            fragmentList.add(FragmentCarInfo.newInstance(sid, "2"));
            fragmentList.add(FragmentCarInfo.newInstance(sid, "1"));
        }

        List<String> titleList = new ArrayList<>();
        // titleList must match fragmentList in size and order, since getPageTitle indexes it by
        // the same position; in url mode the tab bar is hidden because there is only one page.
        if (!TextUtils.isEmpty(url)) {
            titleList.add("车型配置");
            titleLayout.setVisibility(View.GONE);
        } else {
            titleList.add("外观");
            titleList.add("内饰");
        }


        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        contentView.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        titleLayout.setupWithViewPager(contentView);


        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                int what = message.what;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pages come straight from the prepared lists; FragmentPagerAdapter calls getItem only when it
     * has no fragment for a position yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the subscribe call in onCreate.
        RxBus.getDefault().unSubcribe();
    }
}
