/*
 * Lets the user pick a question from a list fetched from the server and returns the choice to the
 * calling screen. onCreate sets the layout and title, then getAnswerTopic sends request 2001 with
 * type "0". On success the error view is hidden, and the list either fills the adapter or, when
 * empty, shows the no-data view. On failure the error view is shown. A tap puts topic_id and
 * topic_name into the result with code 10900 and finishes.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import co.cymebex.mian.ui.userpost.bean.GetAnswerTopic;
import co.cymebex.mian.ui.userpost.bean.GetAnswerTopicModel;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAnswerActivity extends ActivitySupport implements AdapterView.OnItemClickListener {
    /**
     * Passed to setResult on selection; SelectTopicActivity uses the same value.
     */
    public static final int resultCode=10900;
    List<GetAnswerTopic.ListBean> listBeen;
    private ListView mLvSelectTopic;
    private MySelectTopicAdapter mySelectTopicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        setCtenterTitle("选择问题");
        getAnswerTopic();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_select_question");
        return super.getBehaviour(bundle);
    }
    private void getAnswerTopic() {
        // The ListView is looked up before the request goes out, so it exists when the success
        // callback fills it.
        mLvSelectTopic = (ListView) findViewById(R.id.select_topic);
        Map<String,String> maps=new HashMap<>();
        maps.put("type","0");
        request(2001, HttpIntent.getInstance().netPostParams(maps, UrlConfig.GET_ANSWER_TOPIC,getContext()), true, true, GetAnswerTopicModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what){
            case 2001:
                // The click listeners given to netError and noData are empty, so these views offer
                // no retry on this screen.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                listBeen=(((GetAnswerTopicModel) model).getData().getList());
                // With an empty list no adapter or click listener is set, so onItemClick can only
                // run once rows exist.
                if (listBeen.size()>0){
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    mySelectTopicAdapter = new MySelectTopicAdapter(context, listBeen);
                    mLvSelectTopic.setAdapter(mySelectTopicAdapter);
                    mLvSelectTopic.setOnItemClickListener(this);
                }else{
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what){
            case 2001:
                netError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mySelectTopicAdapter.notifyDataSetChanged();
        GetAnswerTopic.ListBean listBean = mySelectTopicAdapter.getItem(position);
        Intent intent = new Intent();
        // The id becomes a string by concatenation. The result keys match SelectTopicActivity's,
        // so the caller reads both the same way.
        intent.putExtra("topic_id", "" + listBean.getId());
        intent.putExtra("topic_name", listBean.getTopicname());
        setResult(resultCode, intent);
        finish();
    }
    /**
     * Rows show only "#" plus the question name; the name and icon views are looked up, but the
     * name is left unset.
     */
    public static class MySelectTopicAdapter extends CommonAdapter<GetAnswerTopic.ListBean> {

        public MySelectTopicAdapter(Context context, List<GetAnswerTopic.ListBean> mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GetAnswerTopic.ListBean listBean = mDatas.get(position);
            // A recycled row is reused as is; only a new row is inflated, with no parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.select_topic_list_item, null);
            }
            TextView titleTv = ViewHolder.get(convertView, R.id.select_topic_list_item_title);
            TextView nameTv = ViewHolder.get(convertView, R.id.select_topic_list_item_name);
            ImageView iconIv = ViewHolder.get(convertView, R.id.select_topic_list_item_icon);
            FrameLayout iconFl = ViewHolder.get(convertView, R.id.industry_movement_icon_fr);
            StrUtil.setText(titleTv,"#"+listBean.getTopicname());
            // Hidden on every row, so a recycled row never shows the icon frame.
            iconFl.setVisibility(View.GONE);
            return convertView;
        }
    }
}
