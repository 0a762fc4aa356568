/*
 * Shows a post's images, one per row. Each item is an image URL that is loaded into the row's
 * image view, and the URL is logged through L.e on every bind.
 */
package co.cymebex.mian.ui.userpost.adapter;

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
         // Every item in mDatas must be a String URL, or this cast throws ClassCastException.
         String imgurl= (String) mDatas.get(position);
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_postdes_img,null);
        }
        ImageView img=(ImageView)ViewHolder.get(convertView,R.id.img);
        PImageLoaderUtils.getInstance().displayIMG(imgurl,img,context);
        L.e("帖子详情图————————"+imgurl);
        return convertView;
    }
}
