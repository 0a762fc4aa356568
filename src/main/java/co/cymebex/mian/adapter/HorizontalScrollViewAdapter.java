/*
 * Builds each row of a horizontal list of recommended topics from the adapter's list. It reuses
 * the row view it is given or inflates a new one, casts the item at the position to a topic bean,
 * and fills in the name text and the background image.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCommunityModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class HorizontalScrollViewAdapter extends CommonAdapter {

    public HorizontalScrollViewAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated with a null parent, so a row is created only when there is no
            // recycled view to reuse.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.recommend_topic_index_gallery_item,
                            null);
        }
        // Every element of mDatas must be a RecommendtopicBean.ListBeanX, or this cast throws
        // ClassCastException.
        UserCommunityModel.DataBean.RecommendtopicBean.ListBeanX listBean = (UserCommunityModel.DataBean.RecommendtopicBean.ListBeanX) mDatas.get(position);
        TextView textView = ViewHolder.get(convertView, R.id.recommend_topic_index_gallery_item_text);
        ImageView img_bg = ViewHolder.get(convertView, R.id.img_bg);

        // The topic name is wrapped in hash marks, so a topic named "abc" is shown as "#abc#".
        StrUtil.setText(textView,"#" + listBean.getName() + "#");
        PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(),img_bg,context);

        return convertView;
    }
}
