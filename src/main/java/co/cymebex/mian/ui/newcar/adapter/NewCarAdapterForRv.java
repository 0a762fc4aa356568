/*
 * Recycler adapter over car image entries in which the single delegate, NewCarItemDelagate,
 * renders every item.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.content.Context;

import co.cymebex.mian.ui.newcar.bean.CarinfoImg;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class NewCarAdapterForRv extends MultiItemTypeAdapter<CarinfoImg.DataBean.ImageInfo> {

    public NewCarAdapterForRv(Context context, List<CarinfoImg.DataBean.ImageInfo> datas) {
        super(context, datas);
        // mContext is set by the super constructor, so the delegate can only be built after that
        // call.
        addItemViewDelegate(new NewCarItemDelagate(mContext));
    }

}
