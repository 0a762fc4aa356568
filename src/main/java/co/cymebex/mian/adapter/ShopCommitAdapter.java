/*
 * Binds each store comment in the list to a row: reviewer avatar, nickname, date, text, purchased
 * project, a star score, a grid of attached photos and a set of tag labels. Rows are recycled
 * through convertView, so every bind rewrites each field, builds a fresh photo grid adapter and
 * clears old labels before adding new ones. Tapping a photo starts ShowImageActivity with that
 * comment's whole image list and the tapped photo's index.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.WashStoreDetailModel;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.CommonAdapter;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopCommitAdapter extends CommonAdapter {
    public ShopCommitAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    /**
     * Label texts chosen by the 1-based indices in a comment's sign field, so valid indices run 1
     * to 8 and index 1 selects the first entry.
     */
    String[] strings = new String[]{"服务热情", "干净卫生","性价比高","高大上","价格实惠","没有异味","交通便利","停车方便"};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final WashStoreDetailModel.DataBean.CommentBean.ContentBean data = (WashStoreDetailModel.DataBean.CommentBean.ContentBean) mDatas.get(position);

        if (convertView == null) {


            // Inflating with a null parent means the row root's layout params are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_shopcommit, null);
        }
        ImageView usericon = ViewHolder.get(convertView, R.id.usericon);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView username = ViewHolder.get(convertView, R.id.username);
        TextView content = ViewHolder.get(convertView, R.id.content);
        TextView tvProjectName = ViewHolder.get(convertView, R.id.tv_project_name);
        CostomRatingBar rb_score = ViewHolder.get(convertView, R.id.rb_score);
        PImageLoaderUtils.getInstance().displayIMG(data.getAvatar(), usericon, context);
        StrUtil.setText(username, data.getNickname());
        StrUtil.setText(time, DateUtil.getStringByFormat(data.getScore_time(), "yyyy-MM-dd"));
        StrUtil.setText(content, data.getContent());
        StrUtil.setText(tvProjectName, "购买：" + data.getProject_name());

        // The score arrives as text and must parse as a float; this line sits outside the try
        // below, so a failure here aborts the whole bind.
        float score = Float.parseFloat(data.getScore());
        rb_score.setSmail(true);
        rb_score.setMark(score);
        NoScrollGridView goodslist = ViewHolder.get(convertView, R.id.goodslist);
        // A new grid adapter is built on every bind so a recycled row never shows another
        // comment's photos.
        PhotoGridView.GridAdapter ga = new PhotoGridView.GridAdapter(context, data.getImgList());
        ga.isShowClose(false);
        goodslist.setAdapter(ga);
        // The listener captures the final data of this row; its own position parameter shadows the
        // row position and is the index of the tapped photo.
        goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, ShowImageActivity.class);
                // The cast needs the image list to be an ArrayList at runtime.
                intent.putStringArrayListExtra("photos", (ArrayList<String>) data.getImgList());
                intent.putExtra("index", position);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and the adapter's context may be such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        FlowLayout layout = ViewHolder.get(convertView, R.id.pop_product_color);
        // sign holds comma-separated 1-based indices into strings
        String[] strs = data.getSign().split(",");


        // A non-numeric or out-of-range sign index throws inside this block; the catch keeps the
        // labels added so far and skips specifyLines.
        try {
            // A recycled row may still hold labels from another comment, so they are removed
            // first; both branches then add the same labels.
            if (layout.getChildCount() > 0) {

                layout.removeAllViews();

                for (int i = 0; i < strs.length; i++) {
                    // For example, sign "2,5" gives positions 1 and 4, showing strings[1] and
                    // strings[4].
                    int positon = Integer.parseInt(strs[i]) - 1;
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, layout, false);
                    tv.setText(strings[positon]);
                    layout.addView(tv);

                }
            } else {


                for (int i = 0; i < strs.length; i++) {

                    int positon = Integer.parseInt(strs[i]) - 1;
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, layout, false);
                    tv.setText(strings[positon]);
                    layout.addView(tv);

                }

            }
            layout.specifyLines(1);
        } catch (Exception e) {

        }
        return convertView;

    }


}
