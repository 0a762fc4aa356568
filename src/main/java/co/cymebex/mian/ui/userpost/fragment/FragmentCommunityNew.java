/*
 * Builds the community discovery page: a pull-to-refresh screen with recommended topics, an
 * activity carousel, a featured hot post, a paged list of recommended posts and a floating post
 * button. initView wires the views and calls autoRefresh. Its refresh callback runs netLoad(true),
 * reloads the send icon through localDate and refreshes menu data, while load-more runs
 * netLoad(false). Both requests come back through onSucceedV2 or onFailedV2, keyed by request code
 * 1014 for community data and 6035 for the send icon. The page counter and the netLoad flag are
 * shared between netLoad and those callbacks, so each response is handled in the mode of the
 * request issued last.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.adapter.CommunityActivityAdapter;
import co.cymebex.mian.ui.userpost.adapter.CommunityTopicItemAdapter;
import co.cymebex.mian.ui.userpost.adapter.post.ChatAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.SendIcon;
import co.cymebex.mian.ui.userpost.bean.UserCommunityModelNew;
import co.cymebex.mian.ui.userpost.ui.ActivityListActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.MenuDateUtils;
import co.cymebex.mian.view.tubatu.ClipViewPager;
import co.cymebex.mian.view.tubatu.ScalePageTransformer;

import com.alibaba.fastjson.JSON;
import com.mireren.base.FragmentSupport;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//发现
public class FragmentCommunityNew extends FragmentSupport {
    /**
     * Routes messages from the post list to this fragment's success and failure toasts; it is
     * handed to the list adapter's follow-topic delegate each time the list is rebuilt.
     */
    OnAdapterToastListener onAdapterToastListener;
    private TextView more_activity;//活动
    private ImageView send_post;//发布
    SmartRefreshLayout refresh_view;
    RecyclerView mListView;
    private TextView hot_post_title;//热点
    private TextView hot_content;
    private View flag_view;//话题
    private RelativeLayout rl_community_activity_parent;//活动
    ClipViewPager clip_viewpager;//图片轮播
    RelativeLayout clip_viewpager_root;
    RelativeLayout loadMore;//加载更多图标
    LoadMoreWrapper mLoadMoreWrapper;
    /**
     * File name under which the send-icon response is cached, and from which localDate reads it
     * back.
     */
    private static final String SEND_ICON = "send_icon";

    /**
     * Created on the first tap of the more-topics button, reused while hidden, and dismissed in
     * onDestroy.
     */
    private PopupWindow popupWindowTopic;//弹窗话题
    /**
     * Next page to request; reset to 1 by a refresh and incremented after every successful 1014
     * response.
     */
    private int page = 1;
    /**
     * One list object shared by the inline topic row, its click listeners and the popup adapter;
     * it is refilled in place, never replaced.
     */
    List<UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean> recommendTopicBean;//推荐话题
    /**
     * Backing list of the post adapter; replaced on each rebuild, appended to on load-more, and
     * read by the item click listener.
     */
    List<PostItem> hotPostBean;
    private LinearLayout listTopic;
    /**
     * True while the latest 1014 request is a refresh, false for load-more; decides which spinner
     * the callbacks stop and whether the response rebuilds or appends.
     */
    private boolean netLoad;

    public static FragmentCommunityNew newInstance() {
        return new FragmentCommunityNew();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_community_new, null);
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String message) {
                showToastSuccess(message);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        flag_view = view.findViewById(R.id.flag_view);
        rl_community_activity_parent = (RelativeLayout) view.findViewById(R.id.rl_community_activity_parent);//活动view
        more_activity = (TextView) view.findViewById(R.id.more_activity);//活动
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (RecyclerView) view.findViewById(R.id.listview);
        loadMore = (RelativeLayout) view.findViewById(R.id.loadmore);
        hot_post_title = (TextView) view.findViewById(R.id.hot_post_title);//爆炸贴
        hot_content = (TextView) view.findViewById(R.id.hot_content);
        listTopic = (LinearLayout) view.findViewById(R.id.listTopic);//话题
        send_post = (ImageView) view.findViewById(R.id.send_post);//发布
        refresh_view.setFocusable(true);
        refresh_view.setFocusableInTouchMode(true);
        refresh_view.requestFocus();
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads page 1, then reloads the send icon and the menu data alongside
                // it.
                netLoad(true);
                localDate();
                MenuDateUtils.getInstaces(context).initMenuDate();
            }
        });
//活动布局
        clip_viewpager = (ClipViewPager) view.findViewById(R.id.clip_viewpager);
        clip_viewpager_root = (RelativeLayout) view.findViewById(R.id.clip_viewpager_root);
        clip_viewpager_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch on the root, including the area outside the pager's own bounds, is
                // dispatched to the pager.
                return clip_viewpager.dispatchTouchEvent(event);
            }
        });
        recommendTopicBean = new ArrayList<>();
//显示更多话题
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a refresh is running the tap does nothing; otherwise the popup shows
                // recommendTopicBean as last filled.
                if (!refresh_view.isRefreshing())
                    showPopCommunityTopic(flag_view, recommendTopicBean);
            }
        });
//发布爆炸贴
        send_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting requires the ISLOGIN flag in shared preferences; without it the login
                // screen opens with type "community".
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) {
                    startActivity(new Intent(context, UserPostActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                }

            }
        });
//活动
        more_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityListActivity.class));

            }
        });
        // Starts the first refresh at once, which fires onRefresh and so the first netLoad(true).
        refresh_view.autoRefresh();
        return view;
    }


    /**
     * 显示话题弹窗
     *
     * @param view
     */
    private void showPopCommunityTopic(View view, List<UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean> structList) {
        // Reuses the existing popup when it is hidden; otherwise it inflates the grid, builds an
        // adapter over structList and shows a new full-width popup under the anchor view.
        if (popupWindowTopic != null && !popupWindowTopic.isShowing())
            popupWindowTopic.showAsDropDown(view);
        else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_community_topic, null);
            GridView cross_type = (GridView) contentView.findViewById(R.id.grideview);
            RelativeLayout up = (RelativeLayout) contentView.findViewById(R.id.up);
            cross_type.setAdapter(new CommunityTopicItemAdapter(context, structList));
            popupWindowTopic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowTopic.setFocusable(true);
            // Focusable and outside-touchable, so a tap outside the popup closes it.
            popupWindowTopic.setOutsideTouchable(true);
            popupWindowTopic.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.white));
            popupWindowTopic.showAsDropDown(view);
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up handle closes the popup only while it is showing.
                    if (popupWindowTopic.isShowing())
                        popupWindowTopic.dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Slides the post button in each time the fragment starts; onStop slides it out again.
        Animation buAnim = AnimationUtils.makeInAnimation(context, false);
        send_post.startAnimation(buAnim);
    }

    @Override
    public void onStop() {
        super.onStop();
        //发布动画
        Animation buAnim = AnimationUtils.makeOutAnimation(context, true);
        send_post.startAnimation(buAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindowTopic != null)
            popupWindowTopic.dismiss();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags this screen with the interface name zt_community_new before the base class handles
        // the bundle.
        bundle.putString("interfacename", "zt_community_new");
        return super.getBehaviour(bundle);
    }

    @Override
    public View setTitleBar(View head) {
        setRemoveTitle();
        return super.setTitleBar(head);
    }

    /**
     * 设置推荐话题
     */
    private void setListTopic() {
        // Fills each child of listTopic except the last with topic i: its image, its name prefixed
        // with "#", and click listeners. When there are fewer topics than children, get(i) throws
        // and the catch hides that child. For example, 3 topics and 5 children fill children 0 to
        // 2, hide 3 and leave 4 untouched.
        for (int i = 0; i < listTopic.getChildCount() - 1; i++) {
            try {
                UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean listBean = recommendTopicBean.get(i);
                LinearLayout child = (LinearLayout) listTopic.getChildAt(i);
                GlideImageView img = (GlideImageView) child.getChildAt(0);
                TextView text = (TextView) child.getChildAt(1);
                child.setVisibility(View.VISIBLE);
                img.setCornerRadius(3);
                img.loadImage(listBean.getImg(),R.color.placeholder);
                StrUtil.setText(text, "#" + listBean.getName());
                // The image and the whole row both open the topic at index i.
                img.setOnClickListener(new OnItemClickListener(i));
                child.setOnClickListener(new OnItemClickListener(i));
            } catch (Exception e) {
                ((LinearLayout) listTopic.getChildAt(i)).setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Opens the post list of the topic at a fixed index. It reads recommendTopicBean at click
     * time, so after a refresh it opens whatever topic now sits at that index.
     */
    class OnItemClickListener implements View.OnClickListener {
        private int position = 0;

        public OnItemClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, PostListNewActivity.class);
            intent.putExtra("topic_id", "" + recommendTopicBean.get(position).getId());
            intent.putExtra("type", "community");
            context.startActivity(intent);
        }
    }

    /**
     * 加载网数据
     */
    private void netLoad(boolean bool) {
        // A refresh restarts from page 1; load-more keeps the page as advanced by the last
        // success.
        if (bool)
            page = 1;
        netLoad = bool;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Ten posts per page; the response arrives as request code 1014, parsed to
        // UserCommunityModelNew.
        map.put("pagesize", "10");
        map.put("is_new_version", "1");
        requestV2(1014, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_COMMUNITY, getContext()), true, true, UserCommunityModelNew.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6035:
                // Every icon response is written to the cache first, so the next localDate reads
                // it.
                FileCaCheindexUtils.getInstaces().setNetWite(json, SEND_ICON);
                SendIcon sendIcon = (SendIcon) model;
                // blean is true only when the cache read failed, so nothing is shown yet and this
                // response sets the icon. After a successful cache read the cached icon is already
                // shown, and this response only updates the cache.
                if (blean) {
                    setSendView(sendIcon);
                }
                break;
            case 1014:
                UserCommunityModelNew.DataBean communityModel = ((UserCommunityModelNew) model).getData();
                // Refresh rebuilds topics, activities, the hot post and the list adapter.
                // Load-more only appends to the list built here; before any successful refresh it
                // builds everything as a refresh would.
                if (netLoad || mLoadMoreWrapper == null) {
                    if (netLoad)
                        refresh_view.finishRefresh(true);
                    else
                        refresh_view.finishLoadmore(true);
                    // Refilled in place because the row listeners and the popup adapter hold this
                    // same list.
                    recommendTopicBean.clear();
                    recommendTopicBean.addAll(communityModel.getRecommendtopic().getList());
                    setListTopic();//话题

                    // With no activities, both the carousel and its header are hidden; otherwise
                    // the carousel gets a new adapter.
                    if (communityModel.getActivity().getList().size() < 1) {
                        clip_viewpager_root.setVisibility(View.GONE);
                        rl_community_activity_parent.setVisibility(View.GONE);
                    } else {//活动控制
                        clip_viewpager_root.setVisibility(View.VISIBLE);
                        rl_community_activity_parent.setVisibility(View.VISIBLE);
                        clip_viewpager.setPageTransformer(true, new ScalePageTransformer());
                        clip_viewpager.setAdapter(new CommunityActivityAdapter(context, communityModel.getActivity().getList()));
                        // Keeps at most five pages alive: 3 activities give a limit of 3, and 8
                        // give 5.
                        clip_viewpager.setOffscreenPageLimit(Math.min(communityModel.getActivity().getList().size(), 5));
                    }
                    StrUtil.setText(hot_post_title, communityModel.getCommunity_post().getTitle());
                    StrUtil.setText(hot_content, communityModel.getCommunity_post().getContent());
                    // Each rebuild creates a new list and adapter, and the load-more branch
                    // appends to this list.
                    hotPostBean = new ArrayList<>();//热贴
                    mListView.setLayoutManager(new LinearLayoutManager(getContext()));
                    mListView.setHasFixedSize(true);
                    mListView.setNestedScrollingEnabled(false);
                    hotPostBean.addAll(communityModel.getRecommend().getList());
                    ChatAdapterForRv chatAdapterForRv = new ChatAdapterForRv(getContext(), hotPostBean);
                    chatAdapterForRv.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
                    mLoadMoreWrapper = new LoadMoreWrapper<>(chatAdapterForRv);
                    mListView.setAdapter(mLoadMoreWrapper);
                    chatAdapterForRv.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // position indexes hotPostBean, so clicks after load-more reach the
                            // appended posts too.
                            PostItem postItem = hotPostBean.get(position);
                            Intent intent = new Intent(context, PostDesActivity.class);
                            intent.putExtra("post_id", postItem.getId() + "");
                            intent.putExtra("topicid", postItem.getTopicid() + "");
                            context.startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    refresh_view.finishLoadmore(true);
                    // Appends the next page and redraws through the wrapper that is set on the
                    // list view.
                    hotPostBean.addAll(communityModel.getRecommend().getList());
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                // Runs after both branches. A successful refresh moves page from 1 to 2, so the
                // next load-more asks for page 2, then 3.
                page++;
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1014:
                // A failure stops the matching spinner in a failed state; page is not advanced, so
                // the next load-more asks for the same page again.
                if (netLoad)
                    refresh_view.finishRefresh(false);
                else
                    refresh_view.finishLoadmore(false);
                break;
        }
    }

    /**
     * Set by netDate; tells the 6035 handler whether to apply the icon or only cache it.
     */
    private boolean blean;

    private void localDate() {

        // Registers a read listener on the shared cache helper, then starts reading SEND_ICON. A
        // cached icon is shown at once and re-fetched without being redrawn; a failed read fetches
        // the icon and shows the network result.
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String result, String fileName) {
                SendIcon sendIcon = JSON.parseObject(result, SendIcon.class);
                setSendView(sendIcon);
                netDate(false);
            }

            @Override
            public void onFiled(String msg) {
                netDate(true);
            }
        });

        FileCaCheindexUtils.getInstaces().getNetCacheIndex(SEND_ICON);
    }

    private void netDate(final boolean blean) {
        this.blean = blean;
        Map<String, String> map = new HashMap<>();
        // Requests app icons of type 11 under request code 6035.
        map.put("type", "11");
        requestV2(6035, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, getContext()), true, false, SendIcon.class);
    }

    /**
     * 设置发文
     *
     * @param sendIcon
     */
    private void setSendView(SendIcon sendIcon) {
        // Only the first post_icon entry is used; a null or empty response leaves the button's
        // current image.
        if (sendIcon != null && sendIcon.getData() != null && sendIcon.getData().getPost_icon() != null && sendIcon.getData().getPost_icon().size() > 0) {
            SendIcon.DataBean.PostIconBean postIconBean = sendIcon.getData().getPost_icon().get(0);
            PImageLoaderUtils.getInstance().displayIMGONBG(postIconBean.getImg(), send_post, context);
        }
    }
}
