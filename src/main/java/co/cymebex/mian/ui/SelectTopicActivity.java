/*
 * Lets the user choose a topic from a list that comes from the server. initialize sends a
 * topicList request with an empty parameter map. When the request succeeds, the returned items go
 * into a MySelectTopicAdapter and the activity becomes the list's item click handler. Tapping a
 * row returns that topic's id and name to the caller and closes the screen. The nested adapter
 * draws each row with the topic name, an active-user count and an image.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.TopicList;
import co.cymebex.mian.bean.TopicListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 选择话题
 */
public class SelectTopicActivity extends ActivitySupport implements AdapterView.OnItemClickListener {
    /**
     * This is the result code sent back with the chosen topic. Nothing in this class changes it,
     * so callers must match on 0.
     */
    private int resultCode = 0;
    private ListView mLvSelectTopic;
    private MySelectTopicAdapter mySelectTopicAdapter;
    private List<TopicList.TopicListItem> topicListItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        setCtenterTitle("选择话题");
        initialize();

    }

    private void initialize() {
        mLvSelectTopic = (ListView) findViewById(R.id.select_topic);
        // The topic request is sent with no parameters.
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber<TopicListModel> modelProgressSubscriber = new ProgressSubscriber<TopicListModel>(context) {
            @Override
            public void onSuccess(TopicListModel topicListModel) {
                super.onSuccess(topicListModel);
                topicListItems = topicListModel.getData().getList();
                // The adapter is created only after the data arrives, so mySelectTopicAdapter is
                // null until the request succeeds.
                mySelectTopicAdapter = new MySelectTopicAdapter(SelectTopicActivity.this.context, topicListItems);
                mLvSelectTopic.setAdapter(mySelectTopicAdapter);
                // The click listener is attached only here, so taps cannot reach onItemClick
                // before the adapter exists.
                mLvSelectTopic.setOnItemClickListener(SelectTopicActivity.this);

            }

            @Override
            public void onError(BaseModel baseModel) {
                // On failure only the base handling runs, and the list stays without an adapter.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().topicList(modelProgressSubscriber, map, context);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mySelectTopicAdapter.notifyDataSetChanged();
        // The item comes from the adapter at the tapped position, which is the same list that was
        // received in onSuccess.
        TopicList.TopicListItem topicListItem = (TopicList.TopicListItem) mySelectTopicAdapter.getItem(position);
        Intent intent = new Intent();
        // The id is turned into a String, so callers must read "topic_id" as a string extra, not
        // as a number.
        intent.putExtra("topic_id", String.valueOf(topicListItem.getId()));
        intent.putExtra("topic_name", topicListItem.getName());
        setResult(resultCode, intent);
        finish();
    }

    /**
     * The adapter is a static nested class, so it keeps no reference to the enclosing activity and
     * gets its context only through the constructor.
     */
    public static class MySelectTopicAdapter extends CommonAdapter<TopicList.TopicListItem> {

        public MySelectTopicAdapter(Context context, List<TopicList.TopicListItem> mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TopicList.TopicListItem item = mDatas.get(position);
            // A recycled row is reused, and a new one is inflated only when the list has none to
            // give.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.select_topic_list_item, null);
            }
            // The child views are fetched by id from the row through ViewHolder, whether the row
            // is new or recycled.
            TextView title = ViewHolder.get(convertView, R.id.select_topic_list_item_title);
            TextView name = ViewHolder.get(convertView, R.id.select_topic_list_item_name);
            ImageView icon = ViewHolder.get(convertView, R.id.select_topic_list_item_icon);
            // The name view shows the "活跃人数:" label followed by the topic's hotnum, and the title
            // view shows the topic name.
            StrUtil.setText(name, "活跃人数:" + item.getHotnum());
            StrUtil.setText(title, item.getName());
            PImageLoaderUtils.getInstance().displayIMG(item.getImg(), icon, context);
            return convertView;
        }
    }
}
