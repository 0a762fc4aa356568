/*
 * Shows a list of car image records in a RecyclerView through one delegate that renders every
 * record, so all rows share one layout.
 */
package co.cymebex.mian.ui.newcar.adapter.newcar;

import android.content.Context;

import co.cymebex.mian.ui.newcar.bean.CarinfoImg;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class NewCarAdapterForRv extends MultiItemTypeAdapter<CarinfoImg.DataBean.ImageInfo> {


    public NewCarAdapterForRv(Context context, List<CarinfoImg.DataBean.ImageInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new NewCarItemDelagate(mContext));
    }
}
