/*
 * Shows one image per row: each list entry is an image url string, loaded into the row's image
 * view. A row is inflated only when no view is being reused.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class InterlocutionDesImgAdapter extends CommonAdapter {
    public InterlocutionDesImgAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must hold Strings; any other element type fails at this cast.
        final String m = (String) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interlocution_img, null);
        }
        // 首先得到 convertView 上的控件的引用
        ImageView mImg = (ImageView) ViewHolder.get(convertView, R.id.img);

        PImageLoaderUtils.getInstance().displayIMG(m, mImg, context);

        return convertView;
    }

}
