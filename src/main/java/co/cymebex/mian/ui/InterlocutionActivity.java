/*
 * Shows a list of topics fetched from the server as swipeable tabs, one FragmentInterlocution page
 * per topic. onCreate binds the views, sets up the title bar and requests the topics. On success
 * it rebuilds two parallel lists: fragments supplies the pages and answerTopics supplies the tab
 * titles, both read by MyAdapter. The right title button opens AnswerActivity when the stored
 * login flag is set, and LoginActivity otherwise.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AnswerTopic;
import co.cymebex.mian.bean.AnswerTopicModel;
import co.cymebex.mian.fragment.FragmentInterlocution;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterlocutionActivity extends ActivitySupport implements ViewPager.OnPageChangeListener {


    private static final int INTO_05 = 100;
    @InjectView(R.id.title_menu)
    LinearLayout titleMenu;
    @InjectView(R.id.id_viewpager)
    IndexViewPager idViewpager;
    @InjectView(R.id.tl_circum_tabs)
    TabLayout tlCircumTabs;

    AnswerTopicModel answerTopicModel;
    private List<AnswerTopic> answerTopics = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    private MyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution);
        // Must come after setContentView so the ids resolve against the inflated layout; the
        // injected fields stay null before this call.
        ButterKnife.inject(this);
        setCtenterTitle(R.string.hudongwenda);
        setRightTitleRes(R.mipmap.edit);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state comes from the "ISLOGIN" flag in shared preferences and is
                // checked on every click.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    mIntent(context, AnswerActivity.class);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                }
            }
        });
        // The topic request is sent with an empty parameter map.
        HashMap<String, String> getAnwer = new HashMap<String, String>();
        ProgressSubscriber subscriber = new ProgressSubscriber<AnswerTopicModel>(context) {
            @Override
            public void onSuccess(AnswerTopicModel answerTopicModel) {
                super.onSuccess(answerTopicModel);
                InterlocutionActivity.this.answerTopicModel = answerTopicModel;
                netError(false);
                // Both lists are cleared before refilling, so a repeated success does not append
                // duplicates and index i in fragments stays matched to topic i in answerTopics.
                fragments.clear();
                answerTopics.clear();
                answerTopics.addAll(InterlocutionActivity.this.answerTopicModel.getData().getList());
                for (int i = 0; i < InterlocutionActivity.this.answerTopicModel.getData().getList().size(); i++) {
                    FragmentInterlocution fragmentInterlocution = new FragmentInterlocution();
                    // The topic id string is parsed to an int for the page, so an id of "7" gives
                    // that fragment an index of 7.
                    fragmentInterlocution.setIndex(StrUtil.parseInt(InterlocutionActivity.this.answerTopicModel.getData().getList().get(i).getId()));
                    fragments.add(fragmentInterlocution);
                }
                // A fresh adapter is attached on each success. setupWithViewPager then builds one
                // tab per page, titled through getPageTitle.
                adapter = new MyAdapter(getSupportFragmentManager());
                idViewpager.setAdapter(adapter);
                tlCircumTabs.setupWithViewPager(idViewpager);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Error code "404" switches the screen into its network-error state; any other
                // code only shows the server message as a short toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(InterlocutionActivity.this.context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().getAnswerTopic(subscriber, getAnwer, context);
    }

    /**
     * adapter
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() minus 1 and map straight into the fragment list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on answerTopics having an entry for every fragment position, which onSuccess
            // guarantees by filling both lists from the same topic list.
            return answerTopics.get(position).getTopicname();
        }
    }

    /**
     * Page changes need no handling here, because setupWithViewPager already keeps the tabs and
     * the pager in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
