/*
 * Binds a list of store groups, each holding ShopCar items, to an expandable list: group rows show
 * the store name and a check box, and child rows show an item with a check image, quantity buttons
 * and a spec-edit area. Taps change fields on the ShopCar beans in place. getAllMoney then sums
 * the checked items on a pool thread, writes the changed bean through shopCarDao, and posts the
 * total to mhandler. mhandler passes results to OnMoneyChangeListener on the thread that built the
 * adapter. The edit area opens a GoodsSelectedPopWindow, and the chosen spec replaces the old
 * database row or merges its count into a row with the same product key.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.GoodShowModel;
import co.cymebex.mian.ui.shop.bean.ShopCarList;
import co.cymebex.mian.utils.UserInfoUtils;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private List<ShopCarList> mListGoods = new ArrayList<>(); //当前数据源

    /**
     * Message codes for mhandler: CHANGE carries the Double total, SUCCESS and FILED report the
     * result of a spec edit, and SELECTALL reports that every item is checked.
     */
    private static final int CHANGE = 1000;
    private static final int SUCCESS = 1001;
    private static final int FILED = 1002;
    private static final int SELECTALL = 1003;
    private Context mContext;
    private boolean isSelectAll = false;  //判断是否全选
    /**
     * Used from pool threads by getAllMoney and by the spec-edit callback, as well as being built
     * here on the caller's thread.
     */
    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    /**
     * Receives totals, edit results and select-all state; every call site checks it for null, so
     * leaving it unset just drops those events.
     */
    private OnMoneyChangeListener onMoneyChangeListener;
    private OnAdapterToastListener onAdapterToastListener;

    public MyExpandableListAdapter(Context context) {
        mContext = context;
        shopCarDao = new BaseDaoImpl<>(mContext, ShopCar.class);
    }

    /**
     * 设置列表数据
     */
    public void setList(List<ShopCarList> data) {
        // The list is kept by reference, and the click handlers and background totals read and
        // change the beans inside it. No notifyDataSetChanged is made here, so the caller must
        // refresh the view.
        this.mListGoods = data;
    }

    /**
     * 获取分组的个数
     */
    @Override
    public int getGroupCount() {
        // A null list shows as zero groups.
        return mListGoods == null ? 0 : mListGoods.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goods list is null shows no children.
        return mListGoods.get(groupPosition).getGoodslist() == null ? 0 : mListGoods.get(groupPosition).getGoodslist().size();
    }

    /**
     * 获取指定的分组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    /**
     * 获取指定分组中的指定子选项数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getGoodslist().get(childPosition);
    }

    /**
     * 获取指定分组的ID, 这个ID必须是唯一的
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions.
        return groupPosition;
    }

    /**
     * 获取子选项的ID, 这个ID必须是唯一的
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, because the first child of every group gets 0.
        return childPosition;
    }

    /**
     * 是否具有稳定的ID, 返回false
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取显示指定分组的视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_group_test, null);
        }
        final ShopCarList bean = mListGoods.get(groupPosition);
        TextView tvShopName = ViewHolder.get(convertView, R.id.tvShopNameGroup);
        CheckBox cbGroup = ViewHolder.get(convertView, R.id.ivCheckGroup);
        // Rows are recycled, so both states of every widget are set each time to clear values left
        // from an earlier row. An isTrue of 1 means checked, and any other value means unchecked.
        if (bean.getIsTrue() == 1) {
            cbGroup.setChecked(true);
        } else {
            cbGroup.setChecked(false);
        }
        StrUtil.setText(tvShopName, bean.getStoreName());

        // The group check box is hidden unless isVisible is 1. No click listener is attached to it
        // here.
        if (bean.getIsVisible() == 1) {
            cbGroup.setVisibility(View.VISIBLE);
        } else {
            cbGroup.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取显示指定分组中的指定子选项的视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The listeners below close over this bean, so every bind replaces the listeners of a
        // recycled row with ones tied to the current item.
        final ShopCar recommendBean = mListGoods.get(groupPosition).getGoodslist().get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopcar_item, null);
        }
        RelativeLayout goodsIconRe = ViewHolder.get(convertView, R.id.goods_icon_re);
        ImageView ivCheck = ViewHolder.get(convertView, R.id.checkbox);
        ImageView goodsIcon = ViewHolder.get(convertView, R.id.goods_icon);
        TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        TextView goodsMoney = ViewHolder.get(convertView, R.id.goods_money);
        TextView goodsSize = ViewHolder.get(convertView, R.id.goods_size);
        TextView goodsJifen = ViewHolder.get(convertView, R.id.goods_jifen);
        ImageView ivCountMinus = ViewHolder.get(convertView, R.id.iv_count_minus);
        TextView etCount = ViewHolder.get(convertView, R.id.et_count);
        ImageView ivCountAdd = ViewHolder.get(convertView, R.id.iv_count_add);
        RelativeLayout isEditRe = ViewHolder.get(convertView, R.id.is_edit_re);
        ImageView isEditDown = ViewHolder.get(convertView, R.id.is_edit_down);
        TextView textInfo = ViewHolder.get(convertView, R.id.textinfo);
        LinearLayout editDd = ViewHolder.get(convertView, R.id.edit_dd);

        StrUtil.setText(goodsName, recommendBean.getGoodsname());
        StrUtil.setText(goodsMoney, "￥" + recommendBean.getMoney());
        StrUtil.setText(goodsSize, "尺寸：" + recommendBean.getSize() + "  颜色：" + recommendBean.getColor());
        StrUtil.setText(goodsJifen, recommendBean.getJifen());
        PImageLoaderUtils.getInstance().displayIMG(recommendBean.getGoodsimg(), goodsIcon, mContext);


        if (recommendBean.getIsTrue() == 1) {
            ivCheck.setImageResource(R.mipmap.public_check);
        } else {
            ivCheck.setImageResource(R.mipmap.public_check_not);
        }
        // The string "1" in isSoldOut marks a sold-out item, which gets a red icon background and
        // a visible info text.
        if ("1".equals(recommendBean.getIsSoldOut())) {
            goodsIconRe.setBackgroundResource(R.color.red_ff);
            textInfo.setVisibility(View.VISIBLE);
        } else {
            goodsIconRe.setBackgroundResource(R.color.white_00);
            textInfo.setVisibility(View.GONE);
        }
        // Only items that are not sold out get working quantity buttons and the edit area.
        // Sold-out items can still be checked through the else branch below.
        if (!"1".equals(recommendBean.getIsSoldOut())) {
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking reports checked(false) at once so a select-all state can clear.
                    // Checking instead runs setCheckList, which reports checked(true) later and
                    // only when all items are checked. Both paths then recompute the total, which
                    // also saves this bean's isTrue, and redraw.
                    if (recommendBean.getIsTrue() == 1) {
                        recommendBean.setIsTrue(0);
                        if(onMoneyChangeListener!=null){
                            onMoneyChangeListener.checked(false);
                        }
                    } else {
                        recommendBean.setIsTrue(1);
                        setCheckList();
                    }
                    getAllMoney(recommendBean);
                    notifyDataSetChanged();
                }
            });
            StrUtil.setText(etCount, recommendBean.getCount());
            String count = recommendBean.getCount();
            // The limits 1 and 99 match the limits in setOnclick. An empty count leaves the
            // buttons as the recycled view had them, and a non-numeric count makes parseInt throw.
            if (!TextUtils.isEmpty(count)) {
                if (Integer.parseInt(count) <= 1) {
                    ivCountMinus.setEnabled(false);
                } else {
                    ivCountMinus.setEnabled(true);
                }
                if (Integer.parseInt(count) >= 99) {
                    ivCountAdd.setEnabled(false);
                } else {
                    ivCountAdd.setEnabled(true);
                }
            }
            // An isEdit of 0 shows the edit area white, hidden and disabled. Any other value makes
            // it grey, shows the arrow and makes it clickable.
            if (recommendBean.getIsEdit() == 0) {
                isEditRe.setBackgroundResource(R.color.white);
                isEditDown.setVisibility(View.GONE);
                isEditRe.setEnabled(false);
            } else {
                isEditRe.setBackgroundResource(R.color.colorEDEFF2);
                isEditDown.setVisibility(View.VISIBLE);
                isEditRe.setEnabled(true);
            }
            L.e("所有id：" + recommendBean.getProduct());
            isEditRe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds a product from the stored row. Numeric fields go through
                    // StrUtil.parseInt, while the image, color, size and price lists are parsed
                    // from JSON strings kept on the bean. Integer.parseInt on goodsid throws if
                    // the id is not numeric.
                    GoodShowModel.DataBean.ProductBean good = new GoodShowModel.DataBean.ProductBean();
                    good.setId(Integer.parseInt(recommendBean.getGoodsid()));
                    good.setName(recommendBean.getGoodsname());
                    good.setPrice(recommendBean.getMoney() + "");
                    good.setIsactive(StrUtil.parseInt(recommendBean.getIsactive()));
                    good.setActive(recommendBean.getActive());
                    good.setService(recommendBean.getService());
                    good.setIsinstallation(StrUtil.parseInt(recommendBean.getIsinstallation()));
                    good.setIsfavorites(StrUtil.parseInt(recommendBean.getIsfavorites()));
                    good.setImglist(JSON.parseArray(recommendBean.getImglist(), String.class));
                    good.setColor(JSON.parseArray(recommendBean.getColorlist(), GoodShowModel.DataBean.ProductBean.ColorBean.class));
                    good.setSize(JSON.parseArray(recommendBean.getSizelist(), GoodShowModel.DataBean.ProductBean.SizeBean.class));
                    good.setPricelist(JSON.parseArray(recommendBean.getPricelist(), GoodShowModel.DataBean.ProductBean.PricelistBean.class));
                    // The popup starts from the item's current color id, size id and count, and
                    // reports the chosen spec as a new ShopCar through onGoodsSelect.
                    GoodsSelectedPopWindow p = new GoodsSelectedPopWindow(mContext, good, new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {

                        @Override
                        public void onGoodsSelect(final ShopCar good) {
                            // Database work runs on the pool, and its outcome returns to the UI
                            // only through mhandler.
                            MyThreadPool.getInstance().submit(new Runnable() {
                                @Override
                                public void run() {
                                    // The product key joins goods, color and size ids, so goods 12
                                    // in color 3 and size 5 becomes "12_3_5". Two rows with equal
                                    // keys count as the same spec.
                                    good.setProduct(good.getGoodsid() + "_" + good.getColorId() + "_" + good.getSizeId());

                                    // Records whether the old row is already gone, so a later
                                    // failure knows to put it back.
                                    boolean deleted = false;
                                    try {
                                        // 删除旧条目后, 与已有相同规格的商品合并数量, 否则新增
                                        shopCarDao.delete(recommendBean);
                                        deleted = true;
                                        // Reads every cart row of the signed-in user after the old
                                        // row has been removed.
                                        List<ShopCar> list = shopCarDao.query("userid", "" + UserInfoUtils.getInstaces(mContext).getInitData().getUserid());
                                        // With no rows left for the user, the choice is simply
                                        // saved as a new row.
                                        if (list == null) {
                                            shopCarDao.save(good);
                                            Message message = new Message();
                                            message.what = SUCCESS;
                                            message.obj = "";
                                            mhandler.sendMessage(message);
                                        } else if (list.size() <= 0) {
                                            shopCarDao.save(good);
                                            Message message = new Message();
                                            message.what = SUCCESS;
                                            message.obj = "";
                                            mhandler.sendMessage(message);
                                        } else {
                                            // isSame stays true when no row has the same key and
                                            // becomes false on a match.
                                            boolean isSame = true;
                                            for (int i = 0; i < list.size(); i++) {

                                                if (good.getProduct().equals(list.get(i).getProduct())) {
                                                    isSame = false;
                                                    int countAll;
                                                    String c = list.get(i).getCount();
                                                    // Empty counts count as 1 on both sides. An existing
                                                    // "2" plus a chosen "3" gives 5, which is written by
                                                    // updating good itself.
                                                    c = TextUtils.isEmpty(c) ? "1" : c;
                                                    String d = good.getCount();
                                                    d = TextUtils.isEmpty(d) ? "1" : d;
                                                    countAll = (StrUtil.parseInt(d) + StrUtil.parseInt(c));
                                                    good.setCount(countAll + "");
                                                    shopCarDao.update(good);
                                                }
                                            }
                                            // Without a matching key, the choice is saved as a new
                                            // row.
                                            if (isSame) {
                                                shopCarDao.save(good);
                                            }
                                            // This code never changes mListGoods, so success(true)
                                            // is the only sign that the stored cart differs from
                                            // what is shown.
                                            Message message = new Message();
                                            message.what = SUCCESS;
                                            message.obj = "";
                                            mhandler.sendMessage(message);
                                        }
                                    } catch (SQLException e) {
                                        L.e("修改失败！");
                                        // If the old row was deleted before the failure, it is
                                        // saved again. A failure of that restore is only logged.
                                        if (deleted) {
                                            try {
                                                shopCarDao.save(recommendBean);
                                            } catch (SQLException e1) {
                                                L.e("数据库异常：数据库修改异常" + e1.toString());
                                            }
                                        }
                                        Message message = new Message();
                                        message.what = FILED;
                                        message.obj = "";
                                        mhandler.sendMessage(message);
                                    }
                                }
                            });
                        }
                    }, StrUtil.parseInt(recommendBean.getColorId()), StrUtil.parseInt(recommendBean.getSizeId()), StrUtil.parseInt(recommendBean.getCount()), onAdapterToastListener);
                    // Anchored to the tapped view and placed at the bottom center of the window.
                    p.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // Installs the minus and plus handlers for this row's bean and widgets.
            setOnclick(recommendBean, ivCountMinus, ivCountAdd, etCount);
            editDd.setVisibility(View.VISIBLE);

        } else {
            // Sold-out rows hide the quantity and edit controls and disable the edit area. They
            // keep the same check toggle as other rows.
            editDd.setVisibility(View.GONE);
            isEditRe.setBackgroundResource(R.color.white);
            isEditDown.setVisibility(View.GONE);
            isEditRe.setEnabled(false);
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommendBean.getIsTrue() == 1) {
                        recommendBean.setIsTrue(0);
                        if(onMoneyChangeListener!=null){
                            onMoneyChangeListener.checked(false);
                        }
                    } else {
                        recommendBean.setIsTrue(1);
                        setCheckList();
                    }
                    getAllMoney(recommendBean);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * The count is read from the text view rather than the bean, and each change writes the new
     * value to both.
     */
    private void setOnclick(final ShopCar recommendBean, final ImageView iv_count_minus, final ImageView iv_count_add, final TextView et_count) {
        iv_count_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the displayed text, which getChildView fills from the bean.
                // An empty text counts as 1; any other text must parse as an int.
                String countStr = et_count.getText().toString();
                int count = TextUtils.isEmpty(countStr) ? 1 : Integer.parseInt(countStr);
                // At 1 or below, the count is left as is and only a toast message is sent.
                if (count <= 1) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("商品最小不能小于1个");
                    }
                } else {
                    // Text "2" becomes 1. Plus is re-enabled and minus is disabled because the
                    // floor is reached.
                    count--;
                    StrUtil.setText(et_count, count + "");
                    recommendBean.setCount(count + "");
                    iv_count_add.setEnabled(true);
                    if (count <= 1) {
                        iv_count_minus.setEnabled(false);
                    }
                    getAllMoney(recommendBean);
                    notifyDataSetChanged();
                }
            }
        });
        iv_count_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = et_count.getText().toString();
                int count = TextUtils.isEmpty(countStr) ? 1 : Integer.parseInt(countStr);
                // At 99 or above, the count is left as is and only a toast message is sent. Going
                // from 98 to 99 disables plus below.
                if (count >= 99) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("商品最大不能多于99个");
                    }
                } else {
                    iv_count_minus.setEnabled(true);
                    count++;
                    recommendBean.setCount("" + count);
                    StrUtil.setText(et_count, count + "");
                    if (count >= 99) {
                        iv_count_add.setEnabled(false);
                    }
                    // Recomputes the total and saves the changed count to the database.
                    getAllMoney(recommendBean);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 是否选中指定分组中的指定子选项
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so taps are handled only by the listeners on the row's
        // own widgets.
        return false;
    }

    /***
     * 计算总价格
     */
    public void getAllMoney(final ShopCar recommendBean) {
        // A null list posts a total of 0.0 straight away from the calling thread, without touching
        // the database.
        if(mListGoods==null){
            Message message = new Message();
            message.what = CHANGE;
            message.obj = 0.0;
            mhandler.sendMessage(message);
        }else {
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    // Sums money times count over every checked item in every group. For example,
                    // 12.5 with count 2 plus 3 with an empty count (taken as 1) gives 28.0.
                    double all = 0;
                    for (int i = 0; i < mListGoods.size(); i++) {
                        if (mListGoods.get(i).getGoodslist() == null) {
                            continue;
                        }
                        for (int j = 0; j < mListGoods.get(i).getGoodslist().size(); j++) {
                            // An item that throws, such as one with a non-numeric count, is left
                            // out and the sum goes on.
                            try {
                                if (mListGoods.get(i).getGoodslist().get(j).getIsTrue() == 1) {
                                    String c = mListGoods.get(i).getGoodslist().get(j).getCount();
                                    double p = BigDecimalUtil.mul(mListGoods.get(i).getGoodslist().get(j).getMoney(), Double.parseDouble(TextUtils.isEmpty(c) ? "1" : c));
                                    L.e(p + "");

                                    all = BigDecimalUtil.add(p, all);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The bean is saved after summing, and the total is still posted if the update
                    // fails.
                    try {
                        if (recommendBean != null) {
                            shopCarDao.update(recommendBean);
                        }

                    } catch (SQLException e) {
                        L.e("数据库异常：数据库修改异常" + e.toString());
                    }
                    Message message = new Message();
                    message.what = CHANGE;
                    // The total is boxed as a Double, which is the type the CHANGE case casts it
                    // back to.
                    message.obj = all;
                    mhandler.sendMessage(message);
                }
            });
        }


    }

    /**
     * Replaces any earlier listener; passing null silences money, result and select-all events.
     */
    public void setOnMoneyChangeListener(OnMoneyChangeListener onMoneyChangeListener) {
        this.onMoneyChangeListener = onMoneyChangeListener;
    }

    /**
     * Built with no Looper argument, so messages run on the thread that created the adapter. Codes
     * not listed in the switch are ignored.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE:
                    if (onMoneyChangeListener != null) {
                        onMoneyChangeListener.change((Double) msg.obj);
                    }
                    break;
                case SUCCESS:
                    if (onMoneyChangeListener != null) {
                        onMoneyChangeListener.success(true);
                    }
                    break;
                case FILED:
                    if (onMoneyChangeListener != null) {
                        onMoneyChangeListener.success(false);
                    }
                    break;
                case SELECTALL:
                    if (onMoneyChangeListener != null) {
                        onMoneyChangeListener.checked(true);
                    }
                    break;
            }
        }
    };


    /**
     * 检查左边是否全选
     */
    public void setCheckList() {
        // Counts all children and the checked ones on a pool thread, and posts SELECTALL only when
        // the two are equal. Three items with three checked post it, and a list with no items also
        // posts it since 0 equals 0. If an exception stops the loop, the partial counts are still
        // compared. Nothing is posted when the counts differ.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                int lastStart = 0;
                try {
                    for (int i = 0; i < mListGoods.size(); i++) {
                        if (mListGoods.get(i).getGoodslist() == null) {
                            continue;
                        }
                        count += mListGoods.get(i).getGoodslist().size();
                        for (int j = 0; j < mListGoods.get(i).getGoodslist().size(); j++) {

                            if (mListGoods.get(i).getGoodslist().get(j).getIsTrue() == 1) {
                                lastStart = lastStart + 1;
                            }

                        }
                    }
                } catch (Exception e) {

                }

                if (lastStart == count) {
                    Message message = new Message();
                    message.what = SELECTALL;
                    message.obj = "";
                    mhandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * change, success and checked(true) arrive through mhandler, while checked(false) is called
     * directly from the check-image click handlers.
     */
    public interface OnMoneyChangeListener {
        /**
         * 商品价格改变
         *
         * @param money
         */
        void change(double money);

        /**
         * 商品修改成功
         *
         * @param isSuccess
         */
        void success(boolean isSuccess);

        /***
         * 是否全选
         * @param checked
         */
        void checked(boolean checked);
    }

    /**
     * Used for the quantity limit messages and passed on to each GoodsSelectedPopWindow.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

}
