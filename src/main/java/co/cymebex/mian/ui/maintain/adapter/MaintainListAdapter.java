/*
 * Shows maintenance items grouped by category in a RecyclerView with sticky headers. The category
 * list is flattened into teamList, and getSortType maps a flat position back to its category so
 * that each header's id and title come from that category. Each row is either a banner card or a
 * product card for a package (maintain_class 1) or a single item. Its add, remove and spec-picking
 * actions hand one-unit MaintainGoodsShopCar records to OnMainTainListListener instead of writing
 * storage themselves. Cart counts come back through mNotifyDataSetChanged, which sums stored
 * records per item on a pool thread and then refreshes the list through mHandler.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.maintain.ui.MaintainComboDetailsActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainGoodsDetailsActivity;
import co.cymebex.mian.utils.BannerUtils;
import co.cymebex.mian.view.MaintainGoodsPopWindow;

import com.mireren.banner.Banner;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MaintainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{
    /**
     * Kept as an Activity because it starts the detail screens, shows the spec popup and is handed
     * to the image loader and banner helper.
     */
    private Activity mContext;
    /**
     * The categories as given, in display order; getSortType and the header binding index into
     * this list, so it must stay in step with teamList.
     */
    private List<MaintainListModel.DataBean.MclassBean> categoryList;
    /**
     * Every item of every category concatenated in category order; adapter positions index this
     * list directly.
     */
    private List<MaintainListModel.DataBean.ListBeanXX> teamList = new ArrayList<>();
    /**
     * Receives the one-unit cart records built on add, remove and spec selection; it is called
     * without a null check, so it must be supplied.
     */
    private OnMainTainListListener onMainTainListListener;

    /**
     * Passed as a string extra to both detail screens, stamped on each cart record and handed to
     * the spec popup.
     */
    private String mid;
    /**
     * Copied unchanged into the extras of whichever detail screen a row tap opens.
     */
    private String carstyle;
    private String plate;
    private String plate_number;

    /**
     * The DAO is created first so that mNotifyDataSetChanged can query it; the incoming list is
     * kept twice, as mclassBeans for the header check and as categoryList for layout.
     */
    public MaintainListAdapter(Activity context, List<MaintainListModel.DataBean.MclassBean> data, MaintainListAdapter.OnMainTainListListener onMainTainListListener, String carstyle, String plate, String plate_number,String mid) {
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        this.mContext = context;
        this.carstyle = carstyle;
        this.plate = plate;
        this.plate_number = plate_number;
        this.onMainTainListListener = onMainTainListListener;
        this.mclassBeans = data;
        this.mid = mid;
        setCategoryList(data);
    }

    /**
     * Replaces the categories and rebuilds the flat list by appending each category's items in
     * order. Sizes [2, 3] give 5 rows, with positions 0–1 in category 0 and 2–4 in category 1. It
     * does not notify the RecyclerView, so callers must refresh the list afterwards.
     */
    public void setCategoryList(List<MaintainListModel.DataBean.MclassBean> categoryList) {
        this.categoryList = categoryList;
        teamList.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            if (teamList == null) {
                continue;
            }
            teamList.addAll(categoryList.get(i).getmListBean());
        }
    }

    public List<MaintainListModel.DataBean.MclassBean> getCategoryList() {
        return categoryList;
    }

    @Override
    public int getItemCount() {
        // Counts flattened items, not categories, so headers take no positions of their own.
        return teamList.size();
    }

    @Override
    public long getHeaderId(int i) {
        // Rows in the same category share an id, which is how the sticky-header library groups
        // them under one header.
        return getSortType(i);
    }

    /**
     * Walks the categories, adding each size to a running total until the total passes the
     * position; the count of categories consumed, minus one, is the answer. With sizes [2, 3],
     * position 0 stops after the first category and gives 0, while position 2 consumes both and
     * gives 1. Empty categories are skipped past, so getSortType(0) names the first category that
     * has items. An empty categoryList gives -1.
     */
    public int getSortType(int position) {
        int tempCount = 0;
        int sorType = -1;
        // The loop keeps going while position is at or beyond the running total, and sorType
        // starts at -1 so that the first category consumed yields index 0.
        for (int i = 0; i < categoryList.size() && position >= tempCount; i++, sorType++) {
            tempCount += categoryList.get(i).getmListBean().size();
        }
        return sorType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_team_list, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        // The header layout is expected to be a LinearLayout whose first child is the title
        // TextView.
        LinearLayout itemView = (LinearLayout) viewholder.itemView;
        ((TextView) itemView.getChildAt(0)).setText(categoryList.get(getSortType(i)).getMaintain_name());

        try {
            // When this header belongs to the category that was first in the list given at
            // construction (same name and id), the header is shrunk to 1 pixel high, so that
            // category shows no visible header. Any exception here, such as an empty construction
            // list, is swallowed and the header keeps its size.
            if (categoryList.get(getSortType(i)).getMaintain_name().equals(mclassBeans.get(0).getMaintain_name()) && categoryList.get(getSortType(i)).getMaintain_id() == mclassBeans.get(0).getMaintain_id()) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = 1;
                itemView.setLayoutParams(lp);
            }
        } catch (Exception e) {
        }


        L.e(i + "__________定义好了吗________" + categoryList.get(getSortType(i)).getMaintain_name());
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_list, parent, false);
        return new ContentViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every row uses the same ContentViewHolder; a status flag on the item decides between its
        // banner part and its product part.
        final ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
        // An exception thrown anywhere in binding is caught at the end of this method, and the row
        // keeps whatever had been set up to that point.
        try {
            final MaintainListModel.DataBean.ListBeanXX entity = teamList.get(i);
            // A false status means a product card; a true status means a banner card, handled in
            // the final else branch.
            if (!entity.getStatus()) {
                contentViewHolder.show_Banner.setVisibility(View.GONE);
                contentViewHolder.show_date.setVisibility(View.VISIBLE);

                contentViewHolder.tv_goods_name.setText(entity.getMaintain_name());
                PImageLoaderUtils.getInstance().displayIMG(entity.getImg(), contentViewHolder.iv_img, mContext);
                StrUtil.setText(contentViewHolder.tv_goods_name, entity.getGoods_name());
                StrUtil.setText(contentViewHolder.tv_sale_month, "月售 " + entity.getSale_month());
                StrUtil.setText(contentViewHolder.tv_good_comment, "好评 " + entity.getGood_comment());
                StrUtil.setText(contentViewHolder.tv_describes, entity.getDescribe());


                // Draws the original-price text struck through, so it reads as the price before
                // discount.
                contentViewHolder.tv_total_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 加删除线



                // Only the exact string "1" shows the bought label, and its wording depends on
                // whether the item is a package or a single product.
                if ("1".equals(entity.getBought())) {
                    contentViewHolder.is_pay.setVisibility(View.VISIBLE);
                    if (entity.getMaintain_class()==1){
                        contentViewHolder.is_pay.setText("你买过的套餐");
                    }else {
                        contentViewHolder.is_pay.setText("你买过的单品");
                    }
                } else {
                    contentViewHolder.is_pay.setVisibility(View.GONE);
                }

                //套餐
                if (entity.getMaintain_class()==1){
                    contentViewHolder.edit_count_parent.setVisibility(View.VISIBLE);
                    contentViewHolder.ll_is_maintain_gift.setVisibility(View.VISIBLE);
                    contentViewHolder.nomber.setVisibility(View.GONE);
                    contentViewHolder.nomber.hiddenBadge();



                    // The summary line always shows the number of goods; the gift count is added
                    // only when the gift list is not empty.
                    if (entity.getGift().size()<1){
                        StrUtil.setText(contentViewHolder.tv_maintain_des, "包含单品x" + entity.getGoods().size());
                    }else {
                        StrUtil.setText(contentViewHolder.tv_maintain_des, "包含单品x" + entity.getGoods().size() + "   赠送x" + entity.getGift().size());
                    }

                    String goods_price = "";
                    String num = "";
                    String goods_name = "";
                    // Builds three parallel columns (numbered names, quantities, original prices)
                    // so that the three TextViews line up row by row. The last entry gets no
                    // trailing newline. Goods A×2 at 10 and B×1 at 5 give "1.A \n2.B", "x2\nx1"
                    // and "10\n5".
                    for (int j = 0; j < entity.getGoods().size(); j++) {
                        String temp_goods_price;
                        String temp_num;
                        String temp_goods_name;
                        if (j == entity.getGoods().size() - 1) {
                            temp_goods_name = (j + 1) + "." + entity.getGoods().get(j).getGoods_name();
                            temp_num = "x" + entity.getGoods().get(j).getNum();
                            temp_goods_price = entity.getGoods().get(j).getOriginal_price();
                        } else {
                            temp_goods_name = (j + 1) + "." + entity.getGoods().get(j).getGoods_name() + " \n";
                            temp_num = "x" + entity.getGoods().get(j).getNum() + "\n";
                            temp_goods_price = entity.getGoods().get(j).getOriginal_price() + "\n";
                        }
                        goods_name += temp_goods_name;
                        num += temp_num;
                        goods_price += temp_goods_price;
                    }

                    StrUtil.setText(contentViewHolder.tv_single_goods_des_left, goods_name);
                    StrUtil.setText(contentViewHolder.tv_single_goods_des_right, num);
                    StrUtil.setText(contentViewHolder.tv_single_goods_des_right_two, goods_price);
                    StrUtil.setText(contentViewHolder.tv_total_original_price, "¥" + entity.getTotal_original_price());
                    StrUtil.setText(contentViewHolder.tv_total_price, "¥" + entity.getTotal_price());



                    // 礼品
                    if (entity.getGift().size()<1)//礼品集合
                        contentViewHolder.tv_gift_title.setVisibility(View.GONE);
                    else {
                        contentViewHolder.tv_gift_title.setVisibility(View.VISIBLE);

                         // The name and quantity builders are reset and reused for the gift
                         // columns, which follow the same numbering and newline rule without a
                         // price column.
                         num = "";
                         goods_name = "";
                        for (int j = 0; j < entity.getGift().size(); j++) {
                            String temp_num;
                            String temp_goods_name;
                            if (j == entity.getGift().size() - 1) {
                                temp_goods_name = (j + 1) + "." + entity.getGift().get(j).getGift_name();
                                temp_num = "x" + entity.getGift().get(j).getGift_num();
                            } else {
                                temp_goods_name = (j + 1) + "." + entity.getGift().get(j).getGift_name() + "\n";
                                temp_num = "x" + entity.getGift().get(j).getGift_num() + "\n";
                            }
                            goods_name += temp_goods_name;
                            num += temp_num;
                        }
                        StrUtil.setText(contentViewHolder.tv_gift_des_left, "" + goods_name);
                        StrUtil.setText(contentViewHolder.tv_gift_des_right, "" + num);
                    }

                    // The open/closed state lives on the item, not the view, so it survives
                    // recycling and is reapplied by the block below on every bind.
                    contentViewHolder.maintain_gift_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!entity.isOpen()) {
                                entity.setOpen(true);
                                contentViewHolder.maintain_gift_des.setVisibility(View.VISIBLE);
                                contentViewHolder.iv_upkeep_state.setImageResource(R.mipmap.mine_car_info_up);
                            } else {
                                entity.setOpen(false);
                                contentViewHolder.maintain_gift_des.setVisibility(View.GONE);
                                contentViewHolder.iv_upkeep_state.setImageResource(R.mipmap.mine_car_info_down);
                            }
                        }
                    });

                    if (entity.isOpen()) {
                        contentViewHolder.maintain_gift_des.setVisibility(View.VISIBLE);
                        contentViewHolder.iv_upkeep_state.setImageResource(R.mipmap.mine_car_info_up);
                    } else {
                        contentViewHolder.iv_upkeep_state.setImageResource(R.mipmap.mine_car_info_down);
                        contentViewHolder.maintain_gift_des.setVisibility(View.GONE);
                    }




                    // The count comes from mNotifyDataSetChanged as a string. Minus and count are
                    // shown only when it parses to 1 or more; otherwise they are made INVISIBLE
                    // rather than GONE, so the plus button keeps its place.
                    if (!TextUtils.isEmpty(entity.getCount()) && StrUtil.parseInt(entity.getCount())>=1) {
                        contentViewHolder.pop_product_minus.setVisibility(View.VISIBLE);
                        contentViewHolder.pop_product_count.setVisibility(View.VISIBLE);
                        contentViewHolder.pop_product_count.setText(entity.getCount());
                    } else {
                        contentViewHolder.pop_product_minus.setVisibility(View.INVISIBLE);
                        contentViewHolder.pop_product_count.setVisibility(View.INVISIBLE);
                    }
                }else {
                    contentViewHolder.ll_is_maintain_gift.setVisibility(View.GONE);


                    // The price of a single product is read from its first goods entry. If that
                    // entry is missing, the exception path blanks the text so a recycled view does
                    // not keep the previous row's price.
                    try {
                        StrUtil.setText(contentViewHolder.tv_total_price, "¥" + entity.getGoods().get(0).getGoods_price());
                    } catch (Exception e) {
                        StrUtil.setText(contentViewHolder.tv_total_price, "");
                    }

                    try {
                        StrUtil.setText(contentViewHolder.tv_total_original_price, "¥" + entity.getGoods().get(0).getOriginal_price());
                    } catch (Exception e) {
                        StrUtil.setText(contentViewHolder.tv_total_original_price, "");
                    }

                    // Items with a price list are added through the spec popup and show their cart
                    // count as a badge. Items without one fall back to the plus/minus stepper.
                    if (entity.getPricelist().size() >= 1) {
                        contentViewHolder.nomber.setVisibility(View.VISIBLE);
                        contentViewHolder.edit_count_parent.setVisibility(View.GONE);

                        contentViewHolder.btn_specifications.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup builds its own cart record from the chosen spec and
                                // passes it straight on to onAddMaintain. It shows anchored at the
                                // bottom of the tapped button's window.
                                MaintainGoodsPopWindow maintainGoodsPopWindow = new MaintainGoodsPopWindow(mContext, entity, new MaintainGoodsPopWindow.OnMaintainGoodsSelectdPopListener() {
                                    @Override
                                    public void onMaintainGoodsSelect(MaintainGoodsShopCar maintainGoodsShopCar) {
                                        L.e("MaintainGoodsSelect=" + maintainGoodsShopCar.toString());
                                        onMainTainListListener.onAddMaintain(maintainGoodsShopCar);
                                    }
                                }, "" + mid, onAdapterToastListener);
                                maintainGoodsPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }

                        });


                        // The badge text is the parsed count, so a stored "03" shows as 3.
                        if (!TextUtils.isEmpty(entity.getCount()) && StrUtil.parseInt(entity.getCount())>=1) {
                            contentViewHolder.nomber.showCirclePointBadge();
                            contentViewHolder.nomber.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                           contentViewHolder.nomber.showTextBadge(""+StrUtil.parseInt(entity.getCount()));
                        }else {
                            contentViewHolder.nomber.hiddenBadge();
                        }

                    } else {
                        contentViewHolder.nomber.setVisibility(View.GONE);
                        contentViewHolder.nomber.hiddenBadge();
                        contentViewHolder.edit_count_parent.setVisibility(View.VISIBLE);


                        if (!TextUtils.isEmpty(entity.getCount()) && StrUtil.parseInt(entity.getCount())>=1) {
                            contentViewHolder.pop_product_minus.setVisibility(View.VISIBLE);
                            contentViewHolder.pop_product_count.setVisibility(View.VISIBLE);
                            contentViewHolder.pop_product_count.setText(entity.getCount());
                        } else {
                            contentViewHolder.pop_product_minus.setVisibility(View.INVISIBLE);
                            contentViewHolder.pop_product_count.setVisibility(View.INVISIBLE);
                        }

                    }
                }








                // Both stepper buttons send a freshly built one-unit record, so each tap asks the
                // listener to remove or add exactly one unit; the count on screen only changes
                // after the listener's work and a later refresh.
                contentViewHolder.pop_product_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onMainTainListListener.onDeleteMaintain(getMaintainGoodsShopCar(entity));

                    }
                });

                contentViewHolder.pop_product_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add is refused once the shown count plus one would exceed 99. At a
                        // shown 99 the toast is raised instead of adding.
                        int max = 99;
                        // The check reads the count TextView, not the item's count field.
                        if (Integer.parseInt(contentViewHolder.pop_product_count.getText().toString()) + 1 > max) {
                            if (onAdapterToastListener != null) {
                                onAdapterToastListener.onFiled("商品最大数量为" + max);
                            }
                        } else {
                            onMainTainListListener.onAddMaintain(getMaintainGoodsShopCar(entity));
                        }

                    }
                });









            } else {
                contentViewHolder.show_Banner.setVisibility(View.VISIBLE);
                contentViewHolder.show_date.setVisibility(View.GONE);
                //广告
                StrUtil.setText(contentViewHolder.tvGoodsItemTitle, categoryList.get(getSortType(0)).getMaintain_name());
                // The flag passed to the banner helper is true only when there is more than one
                // carousel entry.
                if (entity.getCarouselBeans().size() > 1) {
                    BannerUtils.useBannerUpkeep(mContext, contentViewHolder.banner, entity.getCarouselBeans(), true, onAdapterToastListener);
                } else {
                    BannerUtils.useBannerUpkeep(mContext, contentViewHolder.banner, entity.getCarouselBeans(), false, onAdapterToastListener);
                }
            }
        } catch (Exception e) {


        }

    }


    /**
     * Returns the same title the banner rows use: the name of the first category that has items.
     */
    public String getTtitle(){
        return categoryList.get(getSortType(0)).getMaintain_name();
    }


    /**
     * Turns a list item into a one-unit cart record. The id stored in goodsNolyOneId and good_id
     * here is the one mNotifyDataSetChanged later queries to total the counts, so the two methods
     * must agree on which id each class uses.
     */
    private MaintainGoodsShopCar getMaintainGoodsShopCar(MaintainListModel.DataBean.ListBeanXX entity) {
        MaintainGoodsShopCar maintainGoodsShopCar = new MaintainGoodsShopCar();
        maintainGoodsShopCar.setGoods_name(entity.getGoods_name());
        maintainGoodsShopCar.setImg(entity.getImg());
        maintainGoodsShopCar.setTotal_price(entity.getTotal_price());
        maintainGoodsShopCar.setTotal_original_price(entity.getTotal_original_price());
        maintainGoodsShopCar.setDescribe(entity.getDescribe());
        // Packages are keyed by goods_common_id and class 2 items by good_id. Any other class
        // leaves both ids unset on the record.
        if (entity.getMaintain_class()==1){
            maintainGoodsShopCar.setGoodsNolyOneId("" + entity.getGoods_common_id());
            maintainGoodsShopCar.setGoods_common_id(entity.getGoods_common_id());
        }else if (entity.getMaintain_class()==2){
            maintainGoodsShopCar.setGood_id(entity.getGood_id());
            maintainGoodsShopCar.setGoodsNolyOneId("" + entity.getGood_id());
        }
        maintainGoodsShopCar.setIs_maintain_gift(entity.getIs_maintain_gift());

        // 礼品：2 时拼接礼品说明
        if (entity.getIs_maintain_gift()==2){
            String goods_price = "";
            for (int j = 0; j <entity.getGift().size(); j++) {
                String temp_goods_price;
                temp_goods_price = (j + 1) + "." + entity.getGift().get(j).getGift_name() + " "+entity.getGift().get(j).getGift_num()+"次"+"\n";
                goods_price += temp_goods_price;
            }
            maintainGoodsShopCar.setGift(goods_price);
        }

        maintainGoodsShopCar.setMid("" + mid);
        maintainGoodsShopCar.setType(entity.getType());
        maintainGoodsShopCar.setMaintain_id(entity.getMaintain_id());
        maintainGoodsShopCar.setMaintain_name(entity.getMaintain_name());
        maintainGoodsShopCar.setMaintain_class(entity.getMaintain_class());
        maintainGoodsShopCar.setWork_price(entity.getWork_price());
        // The spec and price lists are stored as JSON strings so that they fit in plain string
        // fields of the record.
        maintainGoodsShopCar.setGuige(com.alibaba.fastjson.JSON.toJSONString(entity.getGuige()));

        maintainGoodsShopCar.setPricelist(com.alibaba.fastjson.JSON.toJSONString(entity.getPricelist()));
        maintainGoodsShopCar.setSale_month(""+entity.getSale_month());
        maintainGoodsShopCar.setGood_comment(""+entity.getGood_comment());
        // Each record stands for one unit; size and color are blank because the spec popup, not
        // this path, fills them.
        maintainGoodsShopCar.setCount("1");
        maintainGoodsShopCar.setSize("");
        maintainGoodsShopCar.setColor("");
        maintainGoodsShopCar.setColorId("");
        maintainGoodsShopCar.setSizeId("");
        return maintainGoodsShopCar;
    }


    /**
     * Headers need no cached views, since onBindHeaderViewHolder reads the title view from the
     * item view's children.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds every view of both card kinds, because each row uses this single layout and switches
     * between its banner and product parts.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout show_Banner;
        LinearLayout show_date;
        Banner banner;
        TextView tvGoodsItemTitle;

        TextView is_pay;

        TextView tv_goods_name;

        ImageView iv_img;

        TextView tv_describes;

        TextView tv_sale_month;
        TextView tv_good_comment;
        TextView tv_total_price;

        TextView tv_total_original_price;

        /**
         * 查看规格
         */
        Button btn_specifications;
        /**
         * The container of the spec button that carries the cart-count badge.
         */
        BGABadgeLinearLayout nomber;


        /**
         * Parent of the minus, count and plus views that make up the stepper.
         */
        LinearLayout edit_count_parent;
        ImageView pop_product_minus;
        TextView pop_product_count;
        ImageView pop_product_add;




        LinearLayout ll_is_maintain_gift;
        TextView tv_maintain_des;


        ImageView iv_upkeep_state;
        TextView tv_single_goods_des_left;
        TextView tv_single_goods_des_right;
        TextView tv_single_goods_des_right_two;
        TextView tv_gift_title;
        TextView tv_gift_des_left;
        TextView tv_gift_des_right;
        /**
         * Tapping this toggles maintain_gift_des and the arrow icon in iv_upkeep_state.
         */
        RelativeLayout maintain_gift_click;
        LinearLayout maintain_gift_des;

        public ContentViewHolder(View view) {
            super(view);


            // The row tap looks up the item by its adapter position when clicked, not when bound,
            // so it follows inserts and moves. Class 2 opens the goods detail screen with
            // goods_common_id as goodId; every other class opens the package detail screen. The
            // returned bundle carries the interfacename, incidentname and clickcontent keys back
            // to RyOnClickListener.
            view.setOnClickListener(new RyOnClickListener(mContext) {
                @Override
                public Bundle OnClickBehaviour(View v, Bundle bundle) {
                    if (teamList.get(getAdapterPosition()).getMaintain_class()==2){
                        Intent intent = new Intent(mContext, MaintainGoodsDetailsActivity.class);
                        intent.putExtra("goodId", ""+teamList.get(getAdapterPosition()).getGoods_common_id());
                        intent.putExtra("mid", ""+mid);
                        intent.putExtra("maintainGoods", teamList.get(getAdapterPosition()));
                        intent.putExtra("carstyle", carstyle);
                        intent.putExtra("plate", plate);
                        intent.putExtra("plate_number", plate_number);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, MaintainComboDetailsActivity.class);
                        intent.putExtra("maintainGoods", teamList.get(getAdapterPosition()));
                        intent.putExtra("mid", ""+mid);
                        intent.putExtra("carstyle", carstyle);
                        intent.putExtra("plate", plate);
                        intent.putExtra("plate_number", plate_number);
                        mContext.startActivity(intent);
                    }
                    //商品项目的点击事件
                    bundle.putString("interfacename", "zt_home_maintain");
                    bundle.putString("incidentname", "zt_maintain_goods");
                    // clickcontent joins the item's maintain name and goods name with a slash.
                    bundle.putString("clickcontent", teamList.get(getAdapterPosition()).getMaintain_name()+"/"+teamList.get(getAdapterPosition()).getGoods_name());//title
                    return bundle;
                }
            });

            show_Banner = (LinearLayout) view.findViewById(R.id.show_Banner);
            show_date = (LinearLayout) view.findViewById(R.id.show_date);
            banner = (Banner) view.findViewById(R.id.banner);
            tvGoodsItemTitle = (TextView) view.findViewById(R.id.tvGoodsItemTitle);



            is_pay = (TextView) view.findViewById(R.id.is_pay);

            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_describes = (TextView) view.findViewById(R.id.tv_describes);
            tv_sale_month = (TextView) view.findViewById(R.id.tv_sale_month);
            tv_good_comment = (TextView) view.findViewById(R.id.tv_good_comment);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            tv_total_original_price = (TextView) view.findViewById(R.id.tv_total_original_price);
            btn_specifications = (Button) view.findViewById(R.id.btn_specifications);
            nomber = (BGABadgeLinearLayout) view.findViewById(R.id.nomber);

            edit_count_parent = (LinearLayout) view.findViewById(R.id.edit_count_parent);
            pop_product_minus = (ImageView) view.findViewById(R.id.pop_product_minus);
            pop_product_count = (TextView) view.findViewById(R.id.pop_product_count);
            pop_product_add = (ImageView) view.findViewById(R.id.pop_product_add);



            ll_is_maintain_gift= (LinearLayout) view.findViewById(R.id.ll_is_maintain_gift);

            tv_maintain_des = (TextView) view.findViewById(R.id.tv_maintain_des);

            iv_upkeep_state = (ImageView) view.findViewById(R.id.iv_upkeep_state);
            tv_single_goods_des_left = (TextView) view.findViewById(R.id.tv_single_goods_des_left);
            tv_single_goods_des_right = (TextView) view.findViewById(R.id.tv_single_goods_des_right);
            tv_single_goods_des_right_two = (TextView) view.findViewById(R.id.tv_single_goods_des_right_two);
            tv_gift_title = (TextView) view.findViewById(R.id.tv_gift_title);
            tv_gift_des_left = (TextView) view.findViewById(R.id.tv_gift_des_left);
            tv_gift_des_right = (TextView) view.findViewById(R.id.tv_gift_des_right);
            maintain_gift_click = (RelativeLayout) view.findViewById(R.id.maintain_gift_click);
            maintain_gift_des = (LinearLayout) view.findViewById(R.id.maintain_gift_des);
        }
    }


    /**
     * Queried by mNotifyDataSetChanged, always on a pool thread and never on the UI thread.
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * The construction-time list; setCategoryList does not replace it, so the header collapse
     * keeps comparing against the original first category.
     */
    List<MaintainListModel.DataBean.MclassBean> mclassBeans;

    /**
     * Recomputes every item's cart count from storage off the main thread, then asks mHandler to
     * redraw. Call this after the cart changes; plain notifyDataSetChanged would show stale
     * counts.
     */
    public void mNotifyDataSetChanged() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {

                    List<MaintainGoodsShopCar> temp = new ArrayList<>();
                    // The loop writes counts into the item objects that the UI thread also reads
                    // while binding, and the redraw request is only posted after the loop ends.
                    for (int i = 0; i < teamList.size(); i++) {
                        final MaintainListModel.DataBean.ListBeanXX listBeanXX = teamList.get(i);


                        // Each class is looked up by the column that getMaintainGoodsShopCar
                        // filled for it; other classes match nothing and get a blank count.
                        if (listBeanXX.getMaintain_class()==1){
                            temp = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + listBeanXX.getGoods_common_id());
                        }else if (listBeanXX.getMaintain_class()==2){
                            temp = maintainGoodsShopCarDao.query("good_id", ""+listBeanXX.getGood_id());
                        }else {
                            temp = new ArrayList<>();
                        }



                        // Counts from all matching records are summed, since one item can be
                        // stored several times, for example once per chosen spec. Records with "2"
                        // and "3" give "5"; no match gives "", which hides the stepper count and
                        // the badge.
                        if (temp.size() > 0) {
                            int count = 0;
                            for (int j = 0; j < temp.size(); j++) {
                                count += StrUtil.parseInt(temp.get(j).getCount());
                            }
                            listBeanXX.setCount("" + count);
                        } else {
                            listBeanXX.setCount("");
                        }


                    }


                } catch (SQLException e) {
                }


                // What 1000 is the only code mHandler acts on; obj carries nothing.
                Message message = new Message();
                message.obj = "";
                message.what = 1000;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the adapter. That must be the main thread for notifyDataSetChanged to be called there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    notifyDataSetChanged();
                    break;
            }
        }
    };



    /**
     * Optional: the add button checks it for null, and it is also handed to the spec popup and the
     * banner helper.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

    /**
     * Both callbacks receive a new record for a single unit of the item that was acted on.
     */
    public interface OnMainTainListListener {
        void onAddMaintain(MaintainGoodsShopCar maintainGoodsShopCar);

        void onDeleteMaintain(MaintainGoodsShopCar maintainGoodsShopCar);

    }

}
