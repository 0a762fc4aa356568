/*
 * Shows a post's detail images, one per row. Each list item is an image address string that is
 * loaded into the row's image view and also written to the log.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class PostDesImgAdapter extends CommonAdapter {
    public PostDesImgAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Items must be strings; any other type in the list fails this cast.
        String s= (String) mDatas.get(position);
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_postdes_img,null);
        }
        ImageView imageView=ViewHolder.get(convertView,R.id.img);

        PImageLoaderUtils.getInstance().displayIMG(s,imageView,context);
        L.e("帖子详情图\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014"+s);

        return convertView;
    }
}
