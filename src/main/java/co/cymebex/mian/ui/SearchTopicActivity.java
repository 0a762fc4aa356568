/*
 * Shows a grid of topics loaded from the server and lets the user open a topic's post list, or
 * follow and unfollow a topic from its cell. getTopicList sends an empty parameter map to
 * HttpMethods.topicList. On success, the shared listDatas list is cleared and refilled in place,
 * and the adapter, built over that same list, is told to redraw. Pull-to-refresh and every
 * onResume call getTopicList again. A tap on a cell builds a ShareModel and starts
 * PostListActivity, while the follow button posts a follow or unfollow request and flips the
 * item's isfollow flag once the server confirms.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.bean.TopicList;
import co.cymebex.mian.bean.TopicListModel;
import co.cymebex.mian.bean.UserFollowModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own grid item click listener, so onItemClick reads listDatas at the clicked
 * position.
 */
public class SearchTopicActivity extends ActivitySupport implements AdapterView.OnItemClickListener {

    private ExpanGrideView mGVSearchTopic;
    /**
     * The same list instance is handed to the adapter in initialize, so it must be changed in
     * place with clear and addAll rather than reassigned, or the adapter would keep drawing the
     * old list.
     */
    private List<TopicList.TopicListItem> listDatas;
    private MySearchTopicGrideViewAdapter mySearchTopicGrideViewAdapter;
    private SmartRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        initialize();
        setCtenterTitle("话题列表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity returns to the foreground, including when the login
        // screen opened from a follow button closes.
        getTopicList();
    }

    private void initialize() {
        mGVSearchTopic = (ExpanGrideView) findViewById(R.id.search_topic_grid);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        // Only refresh fetches data; load-more is closed at once as successful, so no further
        // pages are ever requested.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTopicList();
            }
        });
        mGVSearchTopic.setOnItemClickListener(this);
        listDatas = new ArrayList<>();
        mySearchTopicGrideViewAdapter = new MySearchTopicGrideViewAdapter(context, listDatas);
        mGVSearchTopic.setAdapter(mySearchTopicGrideViewAdapter);
        getTopicList();
    }

    /**
     * Requests the topic list with no parameters; the ProgressSubscriber callbacks below do all UI
     * updates once the response arrives.
     */
    private void getTopicList() {
        HashMap<String, String> getTopicmaps = new HashMap<String, String>();
        ProgressSubscriber subscriber = new ProgressSubscriber<TopicListModel>(context) {
            @Override
            public void onSuccess(TopicListModel cardItemModel) {
                super.onSuccess(cardItemModel);
                // Stops the refresh animation on success whether the request came from a pull
                // gesture, onResume or initialize.
                refreshView.finishRefresh(true);
                netError(false);
                // Clearing before the size check means an empty reply, for example zero items
                // after an earlier twelve, empties listDatas and switches to the no-data state.
                listDatas.clear();
                if (cardItemModel.getData().getList().size() > 0) {
                    noData(false);
                    listDatas.addAll(cardItemModel.getData().getList());
                    mySearchTopicGrideViewAdapter.notifyDataSetChanged();
                } else {
                    noData(true);
                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                refreshView.finishRefresh(false);
                // Only the error code "404" switches to the network-error state; any other code
                // shows the server's message as a toast and leaves the current list untouched.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(SearchTopicActivity.this.getContext(), baseModel.getErrorMessage());
                }

            }
        };
        HttpMethods.getInstance().topicList(subscriber, getTopicmaps, context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, PostListActivity.class);
        // The topic id travels as a string extra; concatenating with an empty string gives its
        // decimal text, so id 42 becomes "42".
        intent.putExtra("topicid", listDatas.get(position).getId() + "");
        ShareModel shareModel = new ShareModel();
        // The share title wraps the name in hash signs, so a topic named News becomes "#News#",
        // the same form the grid cell shows.
        shareModel.setTitle("#" + listDatas.get(position).getName() + "#");
        shareModel.setContent("每一天都有数不尽的帖子更新");
        shareModel.setImgurl(listDatas.get(position).getImg());
        // The share link is the UrlConfig base with a topicid query parameter, so id 42 gives the
        // base followed by "?topicid=42".
        shareModel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + listDatas.get(position).getId());
        intent.putExtra("huati", shareModel);
        startActivity(intent);
    }

    /**
     * Adapter over listDatas whose cells show name, post count, hot count and icon, and whose
     * follow button both reflects and toggles the item's isfollow flag.
     */
    private class MySearchTopicGrideViewAdapter extends CommonAdapter {

        public MySearchTopicGrideViewAdapter(Context context, List mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TopicList.TopicListItem topicListItem = (TopicList.TopicListItem) mDatas.get(position);
            // Only a null convertView is inflated; recycled cells are reused, so every text,
            // image, style and listener below must be set on each call or another row's values
            // would remain.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.search_topic_grid_item, null);

            }
            TextView toic_name = (TextView) ViewHolder.get(convertView, R.id.topic_name);
            TextView toic_postnum = (TextView) ViewHolder.get(convertView, R.id.topis_postnum);
            TextView toic_hotnum = (TextView) ViewHolder.get(convertView, R.id.topic_hotnum);
            ImageView toic_post_icon = (ImageView) ViewHolder.get(convertView, R.id.topis_post_icon);
            StrUtil.setText(toic_name, "#" + topicListItem.getName() + "#");
            StrUtil.setText(toic_postnum, "" + topicListItem.getPostnum());
            StrUtil.setText(toic_hotnum, "" + topicListItem.getHotnum());
            Button isFollow = (Button) convertView.findViewById(R.id.toipic_isfollow);
            PImageLoaderUtils.getInstance().displayIMG(topicListItem.getImg(), toic_post_icon, context);
            // An isfollow of 0 means not followed; any other value gets the followed label and
            // blue background.
            if (topicListItem.getIsfollow() == 0) {
                isFollow.setText("+关注");
                isFollow.setTextColor(Color.parseColor("#3B9FF7"));
                isFollow.setBackgroundResource(R.drawable.topic_label_normal);
            } else {
                isFollow.setText("已关注");
                isFollow.setTextColor(Color.parseColor("#FFFFFF"));
                isFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
            }
            // A new listener is attached on each bind and captures this position's item, so a
            // recycled button always acts on the item it currently shows.
            isFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ISLOGIN flag in shared preferences decides; when it is false, no request
                    // is sent and the user is taken to LoginActivity instead.
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        // The request type comes from the item's current flag: 0 sends a follow
                        // post, anything else sends a cancel request, both keyed by the topic id
                        // as text.
                        if (topicListItem.getIsfollow() == 0) {
                            Map<String, String> topicid = new HashMap<>();
                            topicid.put("topicid", "" + topicListItem.getId());
                            ProgressSubscriber subscriber = new ProgressSubscriber<UserFollowModel>(MySearchTopicGrideViewAdapter.this.context) {
                                @Override
                                public void onSuccess(UserFollowModel cardItemModel) {
                                    super.onSuccess(cardItemModel);
                                    ToastUtil.showShort(MySearchTopicGrideViewAdapter.this.context, "关注成功！");
                                    // The local flag is set only after the server reports success,
                                    // then the redraw updates the button; on error the flag and
                                    // button stay as they were.
                                    topicListItem.setIsfollow(1);
                                    MySearchTopicGrideViewAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                            HttpMethods.getInstance().userFollowPost(subscriber, topicid, MySearchTopicGrideViewAdapter.this.context);
                        } else {
                            Map<String, String> topicid = new HashMap<>();
                            topicid.put("topicid", "" + topicListItem.getId());
                            ProgressSubscriber subscriber = new ProgressSubscriber<CanceUserFollowModel>(MySearchTopicGrideViewAdapter.this.context) {
                                @Override
                                public void onSuccess(CanceUserFollowModel cardItemModel) {
                                    super.onSuccess(cardItemModel);
                                    ToastUtil.showShort(MySearchTopicGrideViewAdapter.this.context, "取消关注！");
                                    topicListItem.setIsfollow(0);
                                    MySearchTopicGrideViewAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                            HttpMethods.getInstance().canceUserFollowSuper(subscriber, topicid, MySearchTopicGrideViewAdapter.this.context);
                        }
                    } else {
                        // The extras tell the login screen it was opened from the community area
                        // by a user who is not logged in; onResume refetches the list when the
                        // user comes back.
                        startActivity(new Intent(MySearchTopicGrideViewAdapter.this.context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                    }
                }
            });
            return convertView;
        }
    }
}
