/*
 * Shows each image of a question's description. Every list item is an image URL string, which is
 * loaded through the shared image loader into the single ImageView of a reused or newly inflated
 * row.
 */
package co.cymebex.mian.adapter;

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
    public InterlocutionDesImgAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must hold Strings. Any other element type throws ClassCastException at this
        // cast.
        String imgUrl = (String) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interlocution_img, null);
        }

        ImageView img = ViewHolder.get(convertView, R.id.img);
        PImageLoaderUtils.getInstance().displayIMG(imgUrl, img, context);
        return convertView;
    }
}
