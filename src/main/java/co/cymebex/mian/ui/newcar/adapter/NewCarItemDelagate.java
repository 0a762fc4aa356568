/*
 * Shows one car image per item at full screen width, with the height scaled by the image's own
 * width and height. Tapping the image opens ShowImageActivity with only that image. It accepts
 * every item, so it is the only view type in use.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.bean.CarinfoImg;

import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewCarItemDelagate implements ItemViewDelegate<CarinfoImg.DataBean.ImageInfo> {
    private Context context;

    public NewCarItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_new_car;
    }

    @Override
    public boolean isForViewType(CarinfoImg.DataBean.ImageInfo item, int position) {
        // Accepts every item, so no other delegate is ever chosen.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final CarinfoImg.DataBean.ImageInfo dataBean, int position) {
        ImageView itemImage=holder.getView(R.id.item_big);
        final LinearLayout content=holder.getView(R.id.content);
        // The screen width is read again on every bind, so a rotation between binds is picked up.
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        // scale the image height to the screen width, keeping its aspect ratio
        double proportion= BigDecimalUtil.div(width,StrUtil.parseInt(dataBean.getWidth()));
        // Example: a 1080 px wide screen and an image listed as 750 by 500 give a proportion of
        // 1.44 and a height of 720 px.
        double mul= BigDecimalUtil.mul(proportion,StrUtil.parseInt(dataBean.getHeight()));
        ViewGroup.LayoutParams lp=itemImage.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image spans the parent's width.
        lp.width=-1;
        // The cast drops any fractional pixel rather than rounding.
        lp.height=(int)mul;
        itemImage.setLayoutParams(lp);
        PImageLoaderUtils.getInstance().displayRadius(dataBean.getImg(),itemImage,context);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowImageActivity.class);
                List<String> list=new ArrayList<>();
                list.add(dataBean.getImg());
                // The list really is an ArrayList, so the cast holds; the viewer gets a
                // one-element list and starts at index 0.
                intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                intent.putExtra("index", 0);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored context
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


}
