/*
 * Binds search results of the post kind into list rows. Each row reuses or inflates the post
 * layout, sets title and content as HTML, and shows or hides an image-set marker depending on
 * whether the entry has an image value.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.SreachModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class SreachPostAdapter extends CommonAdapter {
    public SreachPostAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        View v = converView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.adapter_sreachpost, null);
        }
        // Casts to the same search entry type the answer adapter uses, so the list given to the
        // constructor must hold those entries.
        SreachModel.DataEntity.ListEntity sreachPost = (SreachModel.DataEntity.ListEntity) mDatas.get(position);
        TextView title = ViewHolder.get(v, R.id.title);
        TextView tvimgcount = ViewHolder.get(v, R.id.imgcount);
        TextView content = ViewHolder.get(v, R.id.content);
        StrUtil.setTextHtml(title, sreachPost.getTitle());
        StrUtil.setTextHtml(content, sreachPost.getContent());
        //图集
        if (!TextUtils.isEmpty(sreachPost.getImg())) {
            tvimgcount.setVisibility(View.VISIBLE);
        } else {
            tvimgcount.setVisibility(View.GONE);
        }

        return v;
    }
}
