/*
 * Shows a tabbed pager of answer topics and a floating post button for a community screen.
 * initView wires the button and the pager, starts the topic request, loads the button icon from
 * cache and then from the network, and subscribes to RxBus messages that jump to a topic by id.
 * When request 2001 returns, each topic becomes one FragmentInterlocution page and tab, the first
 * topic becomes the default topic_id and topic_name, and a load-over message is posted. topic_id
 * and topic_name follow the selected page and are handed to UserPostActivity when the post button
 * is tapped.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.AnswerTopicModel;
import co.cymebex.mian.ui.userpost.bean.SendIcon;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.utils.FileCaCheindexUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.FragmentSupport;
import com.mireren.global.AppConfig;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentAnswer extends FragmentSupport {

    private TabLayout tabLayout;
    private ViewPager contentViewpager;
    View rootView;
    private ImageView send_answer;

    /**
     * Pages and tab titles match by index; onSucceedV2 clears and refills them together, and the
     * adapter holds these same list objects.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Topics from the 2001 response; this is null until the response arrives, which is why the
     * RxBus handler checks it.
     */
    private List<AnswerTopicModel.DataBean.ListBean> listBeans;
    /**
     * These start empty, so tapping the post button before the topics load passes empty strings to
     * UserPostActivity.
     */
    private String topic_id = "";
    private String topic_name = "";

    /**
     * Key under which the icon response is cached and later read back in localDate.
     */
    private final String SEND_ICON ="send_icon";
    public static FragmentAnswer newInstance() {
        return new FragmentAnswer();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_answer, null);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        contentViewpager = (ViewPager) rootView.findViewById(R.id.content_viewpager);

        send_answer = (ImageView) rootView.findViewById(R.id.send_answer);
        //发帖与回复
        send_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read again on each tap from the ISLOGIN flag, so a login done
                // elsewhere takes effect without reloading this fragment.
                LCSharedPreferencesHelper sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // ISPOST is false here; topic_id and topic_name hold the last selected topic
                    // page, or the first topic right after loading.
                    startActivity(new Intent(context, UserPostActivity.class).putExtra("ISPOST", false).putExtra("topic_id", topic_id).putExtra("topic_name", topic_name));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type","community"));
                }

            }
        });
        // Created before any request, so onSucceedV2 can clear and refill them.
        fragments = new ArrayList<Fragment>();
        titles = new ArrayList<String>();

        contentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab titled 全部 leaves topic_id and topic_name at the previous
                // topic. For tabs [全部, A], moving to A selects A, and moving back to 全部 keeps A.
                // This listener only fires once onSucceedV2 has set the adapter, which happens
                // after listBeans is filled.
                if (!"全部".equals(listBeans.get(position).getTopicname())) {
                    topic_id = listBeans.get(position).getId() + "";
                    topic_name = listBeans.get(position).getTopicname();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The topic list is requested first; its reply builds the pages later, in onSucceedV2.
        netLoad();

        // The icon does not depend on the topic list and loads alongside it.
        localDate();
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.POST_LIST_CURRENT_ITEM: //显示指定话题内容
                        // obj carries the topic id; if the topics have not loaded yet, the message
                        // does nothing and is lost.
                        if (null != listBeans && !TextUtils.isEmpty(message.obj.toString())) {
                            for (int i = 0; i < listBeans.size(); i++) {
                                // Ids are compared as text, so an obj of "12" matches a topic
                                // whose int id is 12.
                                if (message.obj.toString().equals(listBeans.get(i).getId() + "")) {
                                    // If the page actually changes, onPageSelected runs and
                                    // updates topic_id and topic_name, unless the new page is 全部.
                                    contentViewpager.setCurrentItem(i);
                                    // After switching, a POST_LIST_REFARESH message carrying the
                                    // same id string is posted; the break then stops the search at
                                    // the first match.
                                    Message message1 = new Message();
                                    message1.what = BusConfig.POST_LIST_REFARESH;
                                    message1.obj = listBeans.get(i).getId() + "";
                                    RxBus.getDefault().post(message1);
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        });
        return rootView;
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags this screen's behaviour bundle with an interface name before the parent class
        // handles it.
        bundle.putString("interfacename", "zt_community_answer");
        return super.getBehaviour(bundle);
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    private void netLoad() {
        Map<String, String> netpost = new HashMap<String, String>();
        // Request 2001 sends type "1" to GET_ANSWER_TOPIC and asks for an AnswerTopicModel, which
        // arrives in onSucceedV2 under the same code.
        netpost.put("type", "1");
        requestV2(2001, HttpIntent.getInstance().netPostParams(netpost, UrlConfig.GET_ANSWER_TOPIC, getContext()), true, false, AnswerTopicModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2001:
                AnswerTopicModel dataModel = (AnswerTopicModel) model;
                listBeans = dataModel.getData().getList();
                // Makes the first topic the default post target: for topics with ids 5, 7 and 9,
                // topic_id becomes "5". An empty list leaves the earlier values in place.
                if (listBeans.size() > 0) {
                    topic_id = listBeans.get(0).getId() + "";
                    topic_name = listBeans.get(0).getTopicname();
                }
                // Clearing first stops a repeat load from doubling the pages, since the adapter
                // reads these same lists.
                fragments.clear();
                titles.clear();
                for (int i = 0; i < listBeans.size(); i++) {
                    // One page per topic, each given its id as a String; titles line up with
                    // fragments by index.
                    fragments.add(FragmentInterlocution.newInstance(listBeans.get(i).getId() + ""));
                    titles.add(listBeans.get(i).getTopicname());
                }
                // Uses the child fragment manager because the pages are nested inside this
                // fragment.
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
                contentViewpager.setAdapter(viewPagerAdapter);
                // Links the tabs to the pager, taking each tab label from getPageTitle.
                tabLayout.setupWithViewPager(contentViewpager);
                // Keeps one page on each side of the current one alive.
                contentViewpager.setOffscreenPageLimit(1);
                // Posts POST_LIST_LOAD_OVER with obj set to true, so other subscribers know the
                // topic pages now exist.
                Message ms = new Message();
                ms.what = BusConfig.POST_LIST_LOAD_OVER;
                ms.obj = true;
                RxBus.getDefault().post(ms);
                break;
        }
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what){
            case 6035:
                // The raw JSON is cached under SEND_ICON on every reply, so a later visit can show
                // it from the cache.
                FileCaCheindexUtils.getInstaces().setNetWite(json, SEND_ICON);
                SendIcon sendIcon= (SendIcon) model;
                // The icon is drawn only when the cache read failed; after a cache hit, the fresh
                // icon is stored but first shown on a later visit.
                if(netDateBlean){
                    setSendView(sendIcon);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Slides the post button in from the right each time the fragment starts; onStop plays a
        // matching slide out to the right.
        Animation animation = AnimationUtils.makeInAnimation(context, false);
        send_answer.startAnimation(animation);
    }

    @Override
    public void onStop() {
        super.onStop();
        Animation animation = AnimationUtils.makeOutAnimation(context, true);
        send_answer.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the RxBus subscribe call made in initView.
        RxBus.getDefault().unSubcribe();
    }

    private void localDate(){
        // 发帖按钮图标：先读缓存，再请求网络
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String result, String url) {
                SendIcon sendIcon= JSON.parseObject(result,SendIcon.class);
                setSendView(sendIcon);
                // On a cache hit, the cached icon is shown at once, and a network refresh runs
                // with false, so it only updates the cache.
                netDate(false);
            }

            @Override
            public void onFiled(String msg) {
                // On a cache miss, the icon is fetched from the network with true, so the reply
                // gets drawn.
                netDate(true);
            }
        });
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(SEND_ICON);
    }

    // 无缓存时才用网络返回的图标刷新界面
    private boolean netDateBlean;
    private void netDate(boolean netBlean) {
        // The flag must be set before requestV2, because onSucceedV2 for 6035 reads it when the
        // reply arrives.
        netDateBlean=netBlean;
        Map<String, String> params = new HashMap<>();
        // Request 6035 sends type "11" to GET_APP_ICON and parses the reply as SendIcon.
        params.put("type", "11");
        requestV2(6035, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_APP_ICON, getContext()), true, false, SendIcon.class);
    }
    private void setSendView(SendIcon sendIcon){
        // Any level may be absent, so each step is checked and only the first post_icon entry is
        // used; an empty list leaves the current button image.
        if(sendIcon!=null
                &&sendIcon.getData()!=null
                &&sendIcon.getData().getPost_icon()!=null
                &&sendIcon.getData().getPost_icon().size()>0
                ){
            PImageLoaderUtils.getInstance().displayIMGONBG(sendIcon.getData().getPost_icon().get(0).getImg(),send_answer,context);
        }
    }
    /**
     * Serves fragments and titles from the lists passed in, using the same index for both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
                                List<String> titleList) {
            super(fm);
            // Keeps the caller's list references, not copies, so later changes to those lists
            // change what this adapter reports.
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList; titleList must be at least as long, or
            // getPageTitle throws.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }
}
