/*
 * Renders one image record as a row whose image spans the screen width, with its height scaled to
 * keep the record's width-to-height ratio. Tapping the row opens ShowImageActivity on that image.
 * The adapter asks isForViewType and getItemViewLayoutId to pick and inflate the row, then calls
 * convert to bind each record.
 */
package co.cymebex.mian.ui.newcar.adapter.newcar;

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
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final CarinfoImg.DataBean.ImageInfo imageInfo, int position) {
        ImageView item_big = holder.getView(R.id.item_big);
        LinearLayout content = holder.getView(R.id.content);


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Scale factor from screen width to image width: a 1080-pixel screen and a 720-pixel-wide
        // image give xs 1.5. It uses the whole screen width, not the row's own width.
        double xs = BigDecimalUtil.div(dm.widthPixels, StrUtil.parseInt(imageInfo.getWidth()));
        // Scaled height that keeps the aspect ratio: xs 1.5 and an image height of 480 give 720,
        // and the int cast drops any fraction.
        int heightsize = (int) BigDecimalUtil.mul(xs, StrUtil.parseInt(imageInfo.getHeight()));

        ViewGroup.LayoutParams layoutParams = item_big.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = heightsize;
        item_big.setLayoutParams(layoutParams);
        PImageLoaderUtils.getInstance().displayRadius(imageInfo.getImg(), item_big, context);

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowImageActivity.class);
                // ShowImageActivity receives a one-element list and index 0, so it opens on this
                // image alone.
                List<String> photos = new ArrayList<>();
                photos.add(imageInfo.getImg());
                intent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
                int index_postition = 0;
                intent.putExtra("index", index_postition);
                // The new-task flag lets startActivity succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }
}
