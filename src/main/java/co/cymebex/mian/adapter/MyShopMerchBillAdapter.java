/*
 * Feeds an expandable list where each group is a MaintainGoods entry shown by its name, and each
 * child is one MaintainGoodsShopCar from that entry's list. A child row shows an image, name,
 * description, total price, a variant line and an optional gift line. Every count, lookup and view
 * method indexes into the single list held in mListGoods. So the group and child positions the
 * list view passes in must stay valid for whatever list setList last supplied.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MaintainGoods;
import co.cymebex.mian.bean.MaintainGoodsShopCar;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyShopMerchBillAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Starts as an empty list, so the group count is zero and nothing is drawn until setList is
     * called.
     */
    private List<MaintainGoods> mListGoods = new ArrayList<MaintainGoods>();


    public MyShopMerchBillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifies no observers here.
     * Passing null makes the next getGroupCount throw.
     */
    public void setList(List<MaintainGoods> list) {
        this.mListGoods = list;
    }


    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's getMaintainGoodsShopCars() is non-null; a group with an empty list
        // simply has no children.
        return mListGoods.get(groupPosition).getMaintainGoodsShopCars().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getMaintainGoodsShopCars().get(childPosition);
    }

    /**
     * Ids are plain positions; child ids repeat across groups, which is consistent with
     * hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Rows are inflated with a null parent, so layout attributes on the layout's root element
        // are not applied against the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(
                            R.layout.item_layout_group, null);
        }
        TextView tv_titletype = ViewHolder.get(convertView, R.id.titletype);
        StrUtil.setText(tv_titletype, mListGoods.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final MaintainGoodsShopCar shopCar = mListGoods.get(groupPosition).getMaintainGoodsShopCars().get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(
                            R.layout.adapter_shopmerchbill_child, null);
        }
        ImageView item_img = ViewHolder.get(convertView, R.id.goodsimg);
        TextView tv_name = ViewHolder.get(convertView, R.id.goods_name);
        TextView goods_size = ViewHolder.get(convertView, R.id.goods_size);
        TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
        TextView goods_desc = ViewHolder.get(convertView, R.id.count);
        TextView goods_qitian_numer = ViewHolder.get(convertView, R.id.qitianto);
        ImageView goods_qitian = ViewHolder.get(convertView, R.id.qitian);

        //加载图片
        PImageLoaderUtils.getInstance().displayIMG(shopCar.getImg(), item_img, context);
        StrUtil.setText(tv_name, shopCar.getGoods_name());
        StrUtil.setText(goods_size, shopCar.getDescribe());
        // The yen sign is concatenated directly with getTotal_price(), with no number formatting.
        StrUtil.setText(goods_money, "￥" + shopCar.getTotal_price());
        // Colour and size each count as missing when empty or equal to the literal text "null".
        // For colour "Red", size "L" and count 2 the line reads "Red,L X2". With no colour it
        // reads "L X2", and with neither it reads " X2", keeping the leading space.
        if (!TextUtils.isEmpty(shopCar.getColor()) && !"null".equals(shopCar.getColor())) {
            if (!TextUtils.isEmpty(shopCar.getSize()) && !"null".equals(shopCar.getSize())) {
                StrUtil.setText(goods_desc,
                        shopCar.getColor() + "," + shopCar.getSize() + " X" + shopCar.getCount());
            } else {
                StrUtil.setText(goods_desc,
                        shopCar.getColor() + " X" + shopCar.getCount());
            }
        } else {
            if (!TextUtils.isEmpty(shopCar.getSize()) && !"null".equals(shopCar.getSize())) {
                StrUtil.setText(goods_desc,
                        shopCar.getSize() + " X" + shopCar.getCount());
            } else {
                StrUtil.setText(goods_desc,
                        " X" + shopCar.getCount());
            }
        }
        // The gift text and icon are set only when a gift is present; with no gift the text is
        // cleared and the icon is hidden.
        if (!TextUtils.isEmpty(shopCar.getGift())) {
            //有就
            StrUtil.setText(goods_qitian_numer, "赠：" + shopCar.getGift());
            // Both branches must run on every bind because convertView is recycled. Otherwise a
            // reused row would keep the previous item's gift.
            goods_qitian.setVisibility(View.VISIBLE);
        } else {
            //没有就隐藏
            goods_qitian_numer.setText("");
            goods_qitian.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so tapping a goods row triggers no child-click handling.
        return false;
    }


}
