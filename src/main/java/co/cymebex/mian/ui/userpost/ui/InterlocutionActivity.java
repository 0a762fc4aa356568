/*
 * Shows question-and-answer topics as tabs over a pager, one FragmentInterlocution page per topic.
 * onCreate sets the title bar and requests the topic list once with type "1" under code 2001. A
 * success rebuilds two lists in the same order, the fragments and the topics, and installs a new
 * MyAdapter that reads both, so page i and tab title i always come from topic i. A failure shows a
 * retry view on 404 and a toast otherwise. The edit icon goes to the posting screen or to login,
 * depending on a stored flag.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.AnswerTopicModel;
import co.cymebex.mian.ui.userpost.fragment.FragmentInterlocution;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterlocutionActivity extends ActivitySupport implements ViewPager.OnPageChangeListener {
    private static final int INTO_05 = 100;


    @BindView(R.id.title_menu)
    LinearLayout titleMenu;
    @BindView(R.id.id_viewpager)
    IndexViewPager idViewpager;
    @BindView(R.id.tl_circum_tabs)
    TabLayout tlCircumTabs;
    private MyAdapter adapter;
    /**
     * The topics behind the tab titles, kept index-aligned with fragments.
     */
    private List<AnswerTopicModel.DataBean.ListBean> answerTopics = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    AnswerTopicModel answerTopicModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.hudongwenda);
        setRightTitleRes(R.mipmap.edit);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored "ISLOGIN" flag decides the destination. A logged-in user goes to
                // UserPostActivity with ISPOST set to false; anyone else goes to LoginActivity
                // with type "community".
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    startActivity(new Intent(context, UserPostActivity.class).putExtra("ISPOST", false));
                } else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
            }
        });
        // The topic list is loaded only here and from the retry listeners.
        netload();
    }

    private void netload() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        // 2001 is the code that onSucceedV2 and onFailedV2 match on, and the response is parsed as
        // an AnswerTopicModel.
        request(2001, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_ANSWER_TOPIC, getContext()), true, true, AnswerTopicModel.class);

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2001: {
                answerTopicModel = (AnswerTopicModel) model;
                // A success passes false to netError, and the retry listener calls netload again.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netload();
                    }
                });
                // Both lists are cleared before refilling, so a repeated success does not
                // duplicate pages or titles.
                fragments.clear();
                answerTopics.clear();
                answerTopics.addAll(answerTopicModel.getData().getList());

                for (int i = 0; i < answerTopicModel.getData().getList().size(); i++) {
                    // One page per topic, in list order, with the topic id converted to a string
                    // for the fragment.
                    fragments.add(FragmentInterlocution.newInstance(answerTopicModel.getData().getList().get(i).getId() + ""));
                }
                // A new adapter is built on each success, sized from the rebuilt fragments list.
                adapter = new MyAdapter(getSupportFragmentManager());
                idViewpager.setAdapter(adapter);
                // This call comes after setAdapter, so the tabs are built from MyAdapter's page
                // titles.
                tlCircumTabs.setupWithViewPager(idViewpager);
                break;
            }
        }

    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);


        switch (what) {
            case 2001: {
                BaseModel baseModel;
                baseModel = (BaseModel) model;
                // Calling equals on the constant also copes with a null error code. Only 404 shows
                // the error view with a retry; any other code shows the server's message as a
                // toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netload();
                        }
                    });

                } else {
                    showToastFiled(baseModel.getErrorMessage());
                }

                break;
            }

        }
    }


    /**
     * Reads the activity's lists directly: the count comes from fragments and the titles from
     * answerTopics. They agree because the success handler fills both from the same topic list.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return answerTopics.get(position).getTopicname();
        }
    }
}
