/*
 * Binds rows whose data entries are drawable resource ids: each row shows its entry's image above
 * the same fixed text.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class FragmentHomeAdapter extends CommonAdapter {
    public FragmentHomeAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_home, null);
        TextView textView = ViewHolder.get(convertView, R.id.recommend_topic_index_gallery_item_text);
        ImageView imageView = ViewHolder.get(convertView, R.id.recommend_topic_index_gallery_item_image);
        // Each entry must be an Integer resource id; the cast throws ClassCastException for any
        // other type and unboxing throws NullPointerException for null.
        imageView.setImageResource((Integer) mDatas.get(position));
        StrUtil.setText(textView, "some info");
        return convertView;
    }
}
