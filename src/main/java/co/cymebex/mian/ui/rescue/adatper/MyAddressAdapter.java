/*
 * Binds map search results (PoiItem) into list rows showing each result's title and snippet. It
 * shows an arrow only on the row whose title equals the shared static poiid, and it binds at most
 * the first 20 results.
 */
package co.cymebex.mian.ui.rescue.adatper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.amap.api.services.core.PoiItem;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyAddressAdapter extends CommonAdapter<PoiItem> {
    /**
     * Static, so one value is shared by every instance. convert compares it against item titles,
     * not ids.
     */
    public static String poiid = "";

    public MyAddressAdapter(Context context, int layoutId, List<PoiItem> datas) {
        super(context, layoutId, datas);
        // datas must be non-null, because the size is read here for logging.
        L.e("适配器中的数据：" + datas.size());
    }
    @Override
    protected void convert(ViewHolder holder, PoiItem poiItem, int positon) {
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_name=holder.getView(R.id.tv_name);
        TextView tv_address=holder.getView(R.id.tv_address);
        StrUtil.setText(tv_name,""+poiItem.getTitle());
        StrUtil.setText(tv_address,""+poiItem.getSnippet());
        if (poiItem.getTitle().equals(poiid)){
            iv_arrow.setVisibility(View.VISIBLE);
        }else {
            iv_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at 20. With 35 results, only positions 0 to 19 are bound.
        return mDatas.size()<20?mDatas.size():20;
    }
}
