/*
 * Feeds an ExpandableListView where each group is a StoreCarInfo.DataEntity (a series with image,
 * name and prices) and each child is one entry of that group's variant list. Group rows carry an
 * open flag stored on the entity itself. Tapping the toggle flips that flag and reports it through
 * OpenItem. Tapping a group image or a child row starts NewCarDesWebLoding with the brand id and
 * location given at construction plus a variant id. Both listeners are optional, set after
 * construction and null-checked before each use, so the adapter works without them.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.bean.StoreCarInfo;
import co.cymebex.mian.ui.newcar.ui.NewCarDesWebLoding;

import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class CarExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<StoreCarInfo.DataEntity> mListGoods;
    /**
     * Told the new open state and the group position on every toggle tap; may stay null.
     */
    private OpenItem openItem;
    /**
     * Sent as the "brand_id" extra on every launched screen; string concatenation turns a null
     * value into the text "null".
     */
    private String mBrand_id;
    /**
     * Receives onFiled when a group image is tapped but the group has no variants to open.
     */
    private OnAdapterToastListener onAdapterToastListener;
    /**
     * Sent unchanged as the "lnglat" extra alongside the brand id.
     */
    private String mLnglat;


    public CarExpandableAdapter(Context context, List<StoreCarInfo.DataEntity> mListGoods,String brand_id,String lnglat) {
        this.context = context;
        this.mListGoods = mListGoods;
        this.mBrand_id=brand_id;
        this.mLnglat=lnglat;
    }




    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view then asks for no group or child.
        return mListGoods == null ? 0 : mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose variant list is null reports zero children, which keeps getChildView from
        // being called for it.
        return mListGoods.get(groupPosition).getList() == null ? 0 : mListGoods.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they shift whenever the list is edited; that is why
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final StoreCarInfo.DataEntity dataEntity = mListGoods.get(groupPosition);
        if (convertView == null) {
            // Because convertView may hold a different group's row, every view below is reset on
            // each call: text, visibility, image and both click listeners.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_item, null);
        }
        final ImageView carImage = ViewHolder.get(convertView, R.id.car_info);
        TextView carName = ViewHolder.get(convertView, R.id.carname);
        LinearLayout downLayout = ViewHolder.get(convertView, R.id.ll_car_info_down);
        TextView price = ViewHolder.get(convertView, R.id.yuan);
        TextView marketPrice = ViewHolder.get(convertView, R.id.zhidaojia);
        final ImageView iv_car_info_state = ViewHolder.get(convertView, R.id.iv_car_info_state);

        // The image opens the group's first variant. A null or empty variant list sends a fixed
        // message to the toast listener, if there is one, and launches nothing.
        carImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataEntity.getList() == null) {
                    if (onAdapterToastListener != null){
                        onAdapterToastListener.onFiled("车型为空");
                    }
                    return;
                } else if (dataEntity.getList().size() <= 0) {
                    if (onAdapterToastListener != null){
                        onAdapterToastListener.onFiled("车型为空");
                    }
                    return;
                } else {
                    Intent intent = new Intent(context, NewCarDesWebLoding.class);
                    intent.putExtra("brand_id", ""+mBrand_id);
                    intent.putExtra("lnglat", ""+mLnglat);
                    // The sid is the first variant's id; for example, a group whose list holds ids
                    // 12 and 15 launches with sid "12".
                    intent.putExtra("sid", ""+dataEntity.getList().get(0).getId());
                    intent.putExtra("name", dataEntity.getName());
                    context.startActivity(intent);
                }

            }
        });
        // setFlags replaces all paint flags with the strike-through flag rather than adding it to
        // the existing ones.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        PImageLoaderUtils.getInstance().displayIMGTransparency(dataEntity.getUrl(), carImage, context);
        StrUtil.setText(carName, dataEntity.getName());
        StrUtil.setText(price, dataEntity.getPrice());
        // The market price shows only when it is non-empty and parses to a nonzero number. For
        // example, "129800" is shown while "0" or "" hides the view.
        if (!TextUtils.isEmpty(dataEntity.getMarket_price())) {
            if (StrUtil.parseInt(dataEntity.getMarket_price()) != 0) {
                StrUtil.setText(marketPrice, dataEntity.getMarket_price());
                marketPrice.setVisibility(View.VISIBLE);
            } else {
                marketPrice.setVisibility(View.GONE);
            }
        } else {
            marketPrice.setVisibility(View.GONE);
        }
        // Flips the entity's stored open flag and tells OpenItem the new state. The adapter itself
        // calls no expand or collapse, so only the flag and the callback change here.
        downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataEntity.isOpen()) {
                    dataEntity.setOpen(true);
                    if (openItem != null) {
                        openItem.isClose(true, groupPosition);
                    }
                    AnimatorSet set = new AnimatorSet();
                    // Spins the state arrow from -180 to 0 degrees over 500 ms.
                    set.playTogether(ObjectAnimator.ofFloat(iv_car_info_state, "rotation", -180, 0));
                    set.setDuration(500).start();

                } else {
                    dataEntity.setOpen(false);
                    if (openItem != null) {
                        openItem.isClose(false, groupPosition);
                    }
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(ObjectAnimator.ofFloat(iv_car_info_state, "rotation", -180, 0));
                    set.setDuration(500).start();
                }
            }
        });
        // The arrow's up or down image comes from the stored flag, so it changes when the group is
        // bound again, not at the moment of the tap.
        if (dataEntity.isOpen()) {
            iv_car_info_state.setImageResource(R.mipmap.mine_car_info_up);
        } else {
            iv_car_info_state.setImageResource(R.mipmap.mine_car_info_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Indexing the variant list directly is safe here because a group with a null list reports
        // no children.
        final StoreCarInfo.DataEntity.ListEntity dataEntity = mListGoods.get(groupPosition).getList().get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cat_item_item, null);
        }
        TextView typeName = ViewHolder.get(convertView, R.id.carname_type);
        TextView priceText = ViewHolder.get(convertView, R.id.price);
        RelativeLayout itemLayout = ViewHolder.get(convertView, R.id.re_car_item_item);
        TextView marketPrice = ViewHolder.get(convertView, R.id.zhidaojia);
        StrUtil.setText(typeName, dataEntity.getName());
        StrUtil.setText(priceText, dataEntity.getPrice());
        View lLine = ViewHolder.get(convertView, R.id.l_line);
        View rLine = ViewHolder.get(convertView, R.id.r_line);
        View bLine = ViewHolder.get(convertView, R.id.b_line);
        View rSmallLine = ViewHolder.get(convertView, R.id.r_smaill_line);
        View lSmallLine = ViewHolder.get(convertView, R.id.l_smaill_line);
        RelativeLayout bottomLayout = ViewHolder.get(convertView, R.id.id_bottom_ly);
        View orderView = ViewHolder.get(convertView, R.id.order_id);
        // Market price follows the same rule as group rows: struck through, and shown only when
        // non-empty and nonzero.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(dataEntity.getMarket_price())) {
            if (StrUtil.parseInt(dataEntity.getMarket_price()) != 0) {
                StrUtil.setText(marketPrice, dataEntity.getMarket_price());
                marketPrice.setVisibility(View.VISIBLE);
            } else {
                marketPrice.setVisibility(View.GONE);
            }
        } else {
            marketPrice.setVisibility(View.GONE);
        }
        // The last child of a group drops the full side and bottom lines for the small lines and
        // shows the bottom area and order view, which closes the group's block. Every other child
        // shows the plain lines. For example, with three children only childPosition 2 gets the
        // closing style.
        if (childPosition == mListGoods.get(groupPosition).getList().size() - 1) {
            lLine.setVisibility(View.GONE);
            rLine.setVisibility(View.GONE);
            bLine.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            orderView.setVisibility(View.VISIBLE);
            rSmallLine.setVisibility(View.VISIBLE);
            lSmallLine.setVisibility(View.VISIBLE);
        } else {
            lLine.setVisibility(View.VISIBLE);
            rLine.setVisibility(View.VISIBLE);
            bLine.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            orderView.setVisibility(View.GONE);
            rSmallLine.setVisibility(View.GONE);
            lSmallLine.setVisibility(View.GONE);
        }
        // Unlike the group image, a child tap also sends a "url" extra made from
        // AppConfig.BASEURL, the variant's url and its id, such as base + path + "?sid=15".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCarDesWebLoding.class);
                intent.putExtra("url", AppConfig.BASEURL + dataEntity.getUrl() + "?sid=" + dataEntity.getId());
                intent.putExtra("brand_id", ""+mBrand_id);
                intent.putExtra("lnglat", ""+mLnglat);
                intent.putExtra("sid", ""+dataEntity.getId());
                intent.putExtra("name", dataEntity.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list's own child-click handling stays off and the
        // row listener set above handles the tap.
        return false;
    }

    public void setOpenItem(OpenItem openItem) {
        this.openItem = openItem;
    }

    /**
     * Toggle callback: isOpen is the state just written to the entity, and postion is the group
     * position.
     */
    public interface OpenItem {
        void isClose(boolean isOpen, int postion);
    }

    public void setOnAdapterToastListener(OnAdapterToastListener listener) {
        this.onAdapterToastListener = listener;
    }
}
