/*
 * Draws VIP benefit tiles from LevellistBean items, each with a title, an icon and a use-state
 * stamp. When is_get is 0 the tile shows no_icon with a pale title and no stamp. When is_get is 1
 * it shows icon with a gold title, plus a used or unused stamp unless cishu is "-1". Any other
 * is_get value leaves the icon, colour and stamp of the recycled view as they were.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserAmountModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class VipEquityAdapter extends CommonAdapter {

    public VipEquityAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every list item must be a LevellistBean, because it is cast without a check.
        final UserAmountModel.DataBean.LevellistBean recommendBean = (UserAmountModel.DataBean.LevellistBean) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_equity, null);
        }

        ImageView use_state = ViewHolder.get(convertView, R.id.iv_use_state);
        TextView tv_vip_equity_title = ViewHolder.get(convertView, R.id.tv_vip_equity_title);
        // The title text is set before the branch; only its colour depends on is_get.
        StrUtil.setText(tv_vip_equity_title, recommendBean.getLevelname());
        ImageView icon = ViewHolder.get(convertView, R.id.iv_vip_equity_icon);

        if (recommendBean.getIs_get() == 0) {
            // 未解锁
            PImageLoaderUtils.getInstance().displayIMGTransparency(recommendBean.getNo_icon(), icon, context);
            // The pale colour #dbdada marks the locked state; the unlocked branch uses #d6bc8b.
            tv_vip_equity_title.setTextColor(Color.parseColor("#dbdada"));
            use_state.setVisibility(View.GONE);

        }else if (recommendBean.getIs_get() == 1){
            //已解锁
            PImageLoaderUtils.getInstance().displayIMGTransparency(recommendBean.getIcon(), icon, context);
            tv_vip_equity_title.setTextColor(Color.parseColor("#d6bc8b"));
            // A cishu of "-1" hides the stamp; any other value shows it, picking the image by
            // is_use, where 1 means used and anything else means unused.
            if (recommendBean.getCishu().equals("-1"))use_state.setVisibility(View.GONE);
            else {
                if (recommendBean.getIs_use() == 1) {
                    //使用过
                    use_state.setVisibility(View.VISIBLE);
                    use_state.setImageResource(R.mipmap.vip_equity_used);
                } else {
                    //未使用
                    use_state.setVisibility(View.VISIBLE);
                    use_state.setImageResource(R.mipmap.vip_equity_unused);
                }
            }
        }


        return convertView;
    }


}
