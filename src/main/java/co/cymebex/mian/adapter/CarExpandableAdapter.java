/*
 * Backs an expandable list in which each group is a StoreCarInfo.DataEntity and its children are
 * the entries in that entity's getList. Group rows show an image, a name and a price, and carry a
 * toggle that flips the entity's open flag and reports the new state through the OpenItem
 * callback; the adapter never expands or collapses the list itself. Child rows show a name and a
 * price and draw a closing border on the last child. Tapping a child opens a detail page when the
 * stored login flag is set, or the login screen otherwise, passing along the mBrand_id and mLnglat
 * values given at construction.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.StoreCarInfo;
import co.cymebex.mian.ui.LoginActivity;
import co.cymebex.mian.ui.NewCarDesWebLoding;

import com.mireren.global.AppConfig;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class CarExpandableAdapter extends BaseExpandableListAdapter {
    private List<StoreCarInfo.DataEntity> mListGoods;
    private Context context;
    private OpenItem openItem;
    /**
     * These are only sent on as string extras to the detail page; because each is concatenated
     * onto "", a null value arrives as the text "null".
     */
    private String mBrand_id, mLnglat;

    public CarExpandableAdapter(Context context, List<StoreCarInfo.DataEntity> mListGoods,
                                String mBrand_id, String mLnglat) {
        this.context = context;
        this.mListGoods = mListGoods;
        this.mBrand_id = mBrand_id;
        this.mLnglat = mLnglat;
    }

    @Override
    public int getGroupCount() {
        return mListGoods == null ? 0 : mListGoods.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose getList is null reports zero children, so the list never asks getChild or
        // getChildView for an index in it.
        return mListGoods.get(i).getList() == null ? 0 : mListGoods.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return mListGoods.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mListGoods.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // The entity is final so the click listener can read it; a new listener is set on every
        // bind, so a recycled row always toggles the entity at its current position.
        final StoreCarInfo.DataEntity dataEntity = mListGoods.get(groupPosition);
        if (convertView == null)
            convertView = (View) LayoutInflater.from(context).inflate(R.layout.adapter_car_item, null);

        ImageView carImage = ViewHolder.get(convertView, R.id.car_info);
        TextView name = ViewHolder.get(convertView, R.id.carname);
        final LinearLayout ll_car_info = ViewHolder.get(convertView, R.id.ll_car_info_down);
        TextView price = ViewHolder.get(convertView, R.id.yuan);
        final ImageView iv_car_info_state = ViewHolder.get(convertView, R.id.iv_car_info_state);
        PImageLoaderUtils.getInstance().displayIMGTransparency(dataEntity.getUrl(), carImage, context);
        StrUtil.setText(name, dataEntity.getName());
        StrUtil.setText(price, dataEntity.getPrice());

        // A tap only flips the open flag and informs the listener; the arrow image changes when
        // the group is bound again. Both branches run the same 500 ms rotation from -180 to 0
        // degrees.
        ll_car_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dataEntity.isOpen()) {
                    dataEntity.setOpen(true);
                    if (openItem != null)
                        openItem.isClose(true, groupPosition);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(iv_car_info_state, "rotation", -180, 0));
                    animatorSet.setDuration(500).start();
                } else {
                    dataEntity.setOpen(false);
                    if (openItem != null)
                        openItem.isClose(false, groupPosition);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(iv_car_info_state, "rotation", -180, 0));
                    animatorSet.setDuration(500).start();
                }

            }
        });

        // The arrow follows the stored flag, so a recycled row shows the correct open or closed
        // image.
        if (dataEntity.isOpen()) {
            iv_car_info_state.setImageResource(R.mipmap.mine_car_info_up);
        } else
            iv_car_info_state.setImageResource(R.mipmap.mine_car_info_down);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        final StoreCarInfo.DataEntity.ListEntity dataEntity = mListGoods.get(groupPosition).getList().get(childPosition);
        if (convertView == null)
            convertView = (View) LayoutInflater.from(context).inflate(R.layout.adapter_cat_item_item, null);

        TextView name = ViewHolder.get(convertView, R.id.carname_type);
        TextView price = ViewHolder.get(convertView, R.id.price);
        RelativeLayout re_car_item_item = ViewHolder.get(convertView, R.id.re_car_item_item);

        StrUtil.setText(name, dataEntity.getName());
        StrUtil.setText(price, dataEntity.getPrice());
        View l_line = ViewHolder.get(convertView, R.id.l_line);
        View r_line = ViewHolder.get(convertView, R.id.r_line);
        View r_smaill_line = ViewHolder.get(convertView, R.id.r_smaill_line);
        View l_smaill_line = ViewHolder.get(convertView, R.id.l_smaill_line);
        View b_line = ViewHolder.get(convertView, R.id.b_line);
        RelativeLayout id_bottom_ly = ViewHolder.get(convertView, R.id.id_bottom_ly);
        View OrderId = ViewHolder.get(convertView, R.id.order_id);
        // Only the last child gets the bottom border and short side lines; in a group of 3
        // children, that is childPosition 2. Both branches set every view, so a recycled row never
        // keeps the other look.
        if (childPosition == mListGoods.get(groupPosition).getList().size() - 1) {
            l_line.setVisibility(View.GONE);
            r_line.setVisibility(View.GONE);
            b_line.setVisibility(View.GONE);
            id_bottom_ly.setVisibility(View.VISIBLE);
            OrderId.setVisibility(View.VISIBLE);
            r_smaill_line.setVisibility(View.VISIBLE);
            l_smaill_line.setVisibility(View.VISIBLE);

        } else {
            l_line.setVisibility(View.VISIBLE);
            r_line.setVisibility(View.VISIBLE);
            b_line.setVisibility(View.VISIBLE);
            id_bottom_ly.setVisibility(View.GONE);
            OrderId.setVisibility(View.GONE);
            r_smaill_line.setVisibility(View.GONE);
            l_smaill_line.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The login flag is read when the row is clicked, so a login made after the list
                // was shown is seen here.
                boolean isLogin = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN");
                if (isLogin) {
                    Intent intent = new Intent(context, NewCarDesWebLoding.class);
                    // The URL is BASEURL plus the child's url, with its id as the sid parameter;
                    // url "a" with id "5" gives BASEURL + "a?sid=5".
                    intent.putExtra("url", AppConfig.BASEURL + dataEntity.getUrl() + "?sid=" + dataEntity.getId());
                    intent.putExtra("brand_id", "" + mBrand_id);
                    intent.putExtra("lnglat", "" + mLnglat);
                    context.startActivity(intent);
                } else {
                    // A user who is not logged in gets LoginActivity with type "home" and
                    // isUnLogin true instead of the detail page.
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable, so clicks reach only the listener set on each child row.
        return false;
    }

    public void setOpenItem(OpenItem openItem) {
        this.openItem = openItem;
    }

    /**
     * Receives the new open state and the group position each time a group's toggle is tapped.
     */
    public interface OpenItem {
        void isClose(boolean state, int position);
    }
}
