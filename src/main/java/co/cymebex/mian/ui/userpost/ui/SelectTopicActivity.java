/*
 * Lets the user pick a topic from the server's topic list and returns it to the caller. initialize
 * looks up the ListView and sends request 1012 with an empty parameter map. The success callback
 * wraps the list in MySelectTopicAdapter and enables clicks. A tap returns topic_id and topic_name
 * with result code 10900 and finishes. Only the success callback is overridden here.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.TopicListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class SelectTopicActivity extends ActivitySupport implements AdapterView.OnItemClickListener {
    /**
     * Same value as SelectAnswerActivity.resultCode; returned on every selection.
     */
    public static final int resultCode=10900;
    private ListView mLvSelectTopic;
    private MySelectTopicAdapter mySelectTopicAdapter;
    private List<TopicListModel.DataBean.ListBean> topicListItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        setCtenterTitle("选择话题");
        initialize();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_select_topic");
        return super.getBehaviour(bundle);
    }

    private void initialize() {
        mLvSelectTopic = (ListView) findViewById(R.id.select_topic);
        HashMap<String,String> maps=new HashMap<>();
        request(1012, HttpIntent.getInstance().netPostParams(maps, UrlConfig.TOPIC_LIST,getContext()), true, true, TopicListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object mBaseModel) {
        super.onSucceedV2(what, mBaseModel);
        switch (what){
            case 1012:
                TopicListModel model = (TopicListModel) mBaseModel;
                // Unlike SelectAnswerActivity, an empty list still gets an adapter and shows no
                // rows, with no no-data view.
                topicListItems=(model.getData().getList());
                mySelectTopicAdapter = new MySelectTopicAdapter(context, topicListItems);
                mLvSelectTopic.setAdapter(mySelectTopicAdapter);
                mLvSelectTopic.setOnItemClickListener(this);
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mySelectTopicAdapter.notifyDataSetChanged();
        TopicListModel.DataBean.ListBean listBean = mySelectTopicAdapter.getItem(position);
        Intent intent = new Intent();
        // The id is converted with String.valueOf so the caller always reads a string extra.
        intent.putExtra("topic_id", String.valueOf(listBean.getId()));
        intent.putExtra("topic_name", listBean.getName());
        setResult(resultCode, intent);
        finish();
    }
    public static class MySelectTopicAdapter extends CommonAdapter<TopicListModel.DataBean.ListBean> {

        public MySelectTopicAdapter(Context context, List<TopicListModel.DataBean.ListBean> mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicListModel.DataBean.ListBean listBean = mDatas.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.select_topic_list_item, null);
            }
            TextView titleTv = ViewHolder.get(convertView, R.id.select_topic_list_item_title);
            TextView nameTv = ViewHolder.get(convertView, R.id.select_topic_list_item_name);
            ImageView iconIv = ViewHolder.get(convertView, R.id.select_topic_list_item_icon);
            FrameLayout iconFl = ViewHolder.get(convertView, R.id.industry_movement_icon_fr);
            // Each row shows the active-user count and "#" plus the topic name.
            StrUtil.setText(nameTv,"活跃人数:"+listBean.getHotnum());
            StrUtil.setText(titleTv,"#"+listBean.getName());
            // Rows are recycled, so the icon frame is set both ways: hidden when the image URL is
            // null or empty, and shown with the image loaded otherwise. This stops a reused row
            // from keeping an old icon.
            if (TextUtils.isEmpty(listBean.getImg())){
                iconFl.setVisibility(View.GONE);
            }else {
                PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(),iconIv,context);
                iconFl.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
