/*
 * Binds maintenance list rows into a list view and lets the user change quantities, choose
 * specifications, open a detail screen and expand each row's contents and gifts. getView fills a
 * row according to maintain_class, then attaches listeners through setEditAdd, setGoodsStandard,
 * setGoodsDetailsSkip and setGiftState. Quantity and specification changes become
 * MaintainGoodsShopCar snapshots and are posted on RxBus as Message objects with what 6 or 10.
 * mNotifyDataSetChanged reads counts back from the cart table on a pool thread, writes them into
 * the row beans, then sends what 1000 to mHandler so the list redraws on the handler's thread.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.maintain.ui.MaintainComboDetailsActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainGoodsDetailsActivity;
import co.cymebex.mian.view.MaintainGoodsPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * Every element of mDatas must be a MaintainListModel.DataBean.ListBeanXX, since getView and
 * mNotifyDataSetChanged cast each one without a check.
 */
public class UpkeepContentAdapter extends CommonAdapter {
    /**
     * One flag for the whole adapter rather than one per row: a click on any row's header reads
     * and flips this same value.
     */
    private boolean giftState = false;
    /**
     * Cart table access, used only by mNotifyDataSetChanged to read quantities back into the row
     * beans.
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * Copied into every cart snapshot, every detail-screen intent and the specification popup.
     */
    private String mid;

    public UpkeepContentAdapter(Context context, List mDatas,String mid) {
        super(context, mDatas);
        this.mid=mid;
        maintainGoodsShopCarDao = new BaseDaoImpl<MaintainGoodsShopCar, Integer>(context, MaintainGoodsShopCar.class);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is final so the listeners created below can capture it for this row.
        final MaintainListModel.DataBean.ListBeanXX maintainGoodsBean = (MaintainListModel.DataBean.ListBeanXX) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upkeep_content, null);
        }
        ImageView mIvAdd = ViewHolder.get(convertView, R.id.pop_product_add);
        ImageView mIvMinus = ViewHolder.get(convertView, R.id.pop_product_minus);
        TextView mTvCount = ViewHolder.get(convertView, R.id.pop_product_count);
        TextView mTvGiftDesLeft = ViewHolder.get(convertView, R.id.tv_gift_des_left);
        TextView mTvGiftDesRight = ViewHolder.get(convertView, R.id.tv_gift_des_right);
        BGABadgeRelativeLayout mNomber = ViewHolder.get(convertView, R.id.nomber);
        TextView mTvGoodsName = ViewHolder.get(convertView, R.id.tv_maintain_name);
        LinearLayout mLlIsMaintainName = ViewHolder.get(convertView, R.id.ll_is_maintain_gift);
        LinearLayout mLlGoodsCount = ViewHolder.get(convertView, R.id.edit_count_parent);
        TextView mTvGoodName = ViewHolder.get(convertView, R.id.tv_goods_name);
        Button mBtnSpecifications = ViewHolder.get(convertView, R.id.btn_specifications);
        TextView mTvDesc = ViewHolder.get(convertView, R.id.tv_describes);
        TextView mTvSaleMonth = ViewHolder.get(convertView, R.id.tv_sale_month);
        TextView mTvGoodComment = ViewHolder.get(convertView, R.id.tv_good_comment);
        TextView mTvGoodsPrice = ViewHolder.get(convertView, R.id.tv_total_price);
        TextView mTvGoodsPriceOld = ViewHolder.get(convertView, R.id.tv_total_original_price);
        ImageView mIvImg = ViewHolder.get(convertView, R.id.iv_img);
        ImageView mIvUpkeepState = ViewHolder.get(convertView, R.id.iv_upkeep_state);
        TextView mTvGiftTitle = ViewHolder.get(convertView, R.id.tv_gift_title);
        TextView mTvSingleGoodsTitle = ViewHolder.get(convertView, R.id.tv_single_goods_title);
        TextView mTvSingleGoodsDesLeft = ViewHolder.get(convertView, R.id.tv_single_goods_des_left);
        TextView mTvSingleGoodsDesRight = ViewHolder.get(convertView, R.id.tv_single_goods_des_right);
        TextView mTvSingleGoodsDesRightTwo = ViewHolder.get(convertView, R.id.tv_single_goods_des_right_two);
        // Strike-through marks the per-item original prices. It is set on every bind because the
        // row view may be recycled.
        mTvSingleGoodsDesRightTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Class 1 rows show bundle totals and a quantity stepper. Class 2 rows take their price
        // from the first entry of goods and use either a stepper or a specification button.
        if (maintainGoodsBean.getMaintain_class() == 1) {
            // For example, 3 goods and no gifts give "包含单品x3". 3 goods with 2 gifts give "包含单品x3
            // 赠送x2".
            if (maintainGoodsBean.getGift().size() < 1) {
                StrUtil.setText(mTvGoodsName, "包含单品x"+maintainGoodsBean.getGoods().size());
            } else {
                StrUtil.setText(mTvGoodsName, "包含单品x"+maintainGoodsBean.getGoods().size()+"   赠送x"+maintainGoodsBean.getGift().size());
            }
            mLlIsMaintainName.setVisibility(View.VISIBLE);
            mLlGoodsCount.setVisibility(View.VISIBLE);
            mBtnSpecifications.setVisibility(View.GONE);
            StrUtil.setText(mTvDesc, maintainGoodsBean.getDescribe());
            StrUtil.setText(mTvGoodsPrice, "¥" + maintainGoodsBean.getTotal_price());
            StrUtil.setText(mTvGoodsPriceOld, "¥" + maintainGoodsBean.getTotal_original_price());
            //初始化购物车
            if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                mIvMinus.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText("" + maintainGoodsBean.getCount());
            } else {
                mIvMinus.setVisibility(View.INVISIBLE);
                mTvCount.setVisibility(View.INVISIBLE);
                mTvCount.setText("0");
            }
            // Clears any badge a recycled row may still show from a specification row.
            mNomber.hiddenBadge();
        } else if (maintainGoodsBean.getMaintain_class() == 2) {
            mLlIsMaintainName.setVisibility(View.GONE);
            // A class 2 row needs at least one entry in goods, or get(0) throws.
            StrUtil.setText(mTvGoodsPrice, "¥" + maintainGoodsBean.getGoods().get(0).getGoods_price());
            StrUtil.setText(mTvDesc, maintainGoodsBean.getDescribe());

            //没有价格规格
            if (maintainGoodsBean.getPricelist() == null || maintainGoodsBean.getPricelist().size() <= 0) {
                mBtnSpecifications.setVisibility(View.GONE);
                mLlGoodsCount.setVisibility(View.VISIBLE);
                //初始化购物车
                if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                    mIvMinus.setVisibility(View.VISIBLE);
                    mTvCount.setVisibility(View.VISIBLE);
                    mTvCount.setText("" + maintainGoodsBean.getCount());
                } else {
                    mIvMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                    mTvCount.setText("0");
                }
                mNomber.hiddenBadge();
            //有规格条件
            } else {
                mBtnSpecifications.setVisibility(View.VISIBLE);
                mLlGoodsCount.setVisibility(View.GONE);
                // Specification rows show their quantity as a badge instead of a stepper. For
                // example, count "3" shows a text badge "3" at the top right, and count "0" or an
                // unparsable value hides it.
                if (StrUtil.parseInt(maintainGoodsBean.getCount()) <= 0) {
                    mNomber.hiddenBadge();
                } else {
                    //根据初始化购物车显示badge
                    mNomber.showCirclePointBadge();
                    mNomber.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    mNomber.showTextBadge("" + StrUtil.parseInt(maintainGoodsBean.getCount()));
                }
            }
        }

        StrUtil.setText(mTvSaleMonth, "月售" + maintainGoodsBean.getSale_month());
        StrUtil.setText(mTvGoodComment, "好评" + maintainGoodsBean.getGood_comment());
        StrUtil.setText(mTvGoodName, maintainGoodsBean.getGoods_name());

        PImageLoaderUtils.getInstance().displayIMG(
                maintainGoodsBean.getImg(), mIvImg, context);
        mTvGoodsPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Listeners are reattached on every bind so that a recycled view acts on the bean now at
        // this position.
        setEditAdd(mIvAdd, mIvMinus, mTvCount, maintainGoodsBean);
        setGoodsStandard(mBtnSpecifications, maintainGoodsBean);
        setGoodsDetailsSkip(convertView, maintainGoodsBean);
        setGiftState(mLlIsMaintainName, mIvUpkeepState, mTvGiftDesLeft, mTvGiftDesRight, maintainGoodsBean.getGift(), mTvGiftTitle, mTvSingleGoodsTitle,
                maintainGoodsBean.getGoods(), mTvSingleGoodsDesLeft, mTvSingleGoodsDesRight, mTvSingleGoodsDesRightTwo);
        return convertView;
    }

    /**
     * Makes the whole row open a detail screen. The bean is passed as an intent extra, so
     * ListBeanXX must be Serializable or Parcelable.
     */
    private void setGoodsDetailsSkip(View convertView, final MaintainListModel.DataBean.ListBeanXX maintainGoodsBean) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("________adapter_____MID______" + mid);
                // Class 2 rows open the goods detail screen with the goods_common_id as "goodId".
                // Every other class opens the combo detail screen.
                if (maintainGoodsBean.getMaintain_class() == 2) {
                    Intent intent = new Intent(context, MaintainGoodsDetailsActivity.class);
                    intent.putExtra("goodId", "" + maintainGoodsBean.getGoods_common_id());
                    intent.putExtra("mid", "" + mid);
                    intent.putExtra("maintainGoods", maintainGoodsBean);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, MaintainComboDetailsActivity.class).
                            putExtra("maintainGoods", maintainGoodsBean).putExtra("mid", "" + mid));
                }
            }
        });
    }

    /**
     * Fills the hidden contents and gift columns, then makes the header toggle them. Only the
     * header listener depends on giftState; the text is rebuilt on every bind.
     */
    private void setGiftState(LinearLayout mLlConvert, final ImageView mIvUpkeepState, final TextView mTvGiftDesLeft, final TextView mTvGiftDesRight, final List<MaintainListModel.DataBean.ListBeanXX.GiftBean> giftBeen, final TextView mTvGiftTitle, final TextView mTvSingleGoodsTitle, final List<MaintainListModel.DataBean.ListBeanXX.GoodsBean> mSingleGoodsBeen, final TextView mTvSingleGoodsDesLeft, final TextView mTvSingleGoodsDesRight, final TextView mTvSingleGoodsDesRightTwo) {
        String LeftDes = "";
        String rightDes = "";
        String rightDesTwo = "";
        // Builds three parallel columns, one line per goods entry, with no newline after the last
        // entry so the columns end level. For example, goods A (num 2, price 30) and B (num 1,
        // price 50) give "1.A \n2.B", "x2\nx1" and "30\n50".
        for (int i = 0; i < mSingleGoodsBeen.size(); i++) {
            String leftDesOne, rightDesOne, rightDesOneTwo;
            if (i==mSingleGoodsBeen.size()-1) {
                leftDesOne = (i+1)+"."+mSingleGoodsBeen.get(i).getGoods_name();
                rightDesOne = "x" + mSingleGoodsBeen.get(i).getNum();
                rightDesOneTwo = mSingleGoodsBeen.get(i).getOriginal_price() ;
            } else {
                leftDesOne = (i+1)+"."+mSingleGoodsBeen.get(i).getGoods_name() + " \n";
                rightDesOne = "x" + mSingleGoodsBeen.get(i).getNum() + "\n";
                rightDesOneTwo = mSingleGoodsBeen.get(i).getOriginal_price() + "\n";
            }
            LeftDes += leftDesOne;
            rightDes += rightDesOne;
            rightDesTwo += rightDesOneTwo;
        }
        StrUtil.setText(mTvSingleGoodsDesLeft, LeftDes);
        StrUtil.setText(mTvSingleGoodsDesRight, rightDes);
        StrUtil.setText(mTvSingleGoodsDesRightTwo, rightDesTwo);
        String giftDes = "";
        String giftNumDes = "";
        // Gifts use the same layout. For example, gifts C (num 1) and D (num 2) give "1.C\n2.D"
        // and "x1\nx2". An empty list leaves both texts empty.
        for (int i = 0; i < giftBeen.size(); i++) {
            String giftDesOne, giftNumOne;
            if (i==giftBeen.size()-1) {
                giftDesOne = (i+1)+"."+giftBeen.get(i).getGift_name();
                giftNumOne = "x" + giftBeen.get(i).getGift_num();
            } else {
                giftDesOne = (i+1)+"."+giftBeen.get(i).getGift_name() + "\n";
                giftNumOne = "x" + giftBeen.get(i).getGift_num() + "\n";
            }
            giftDes += giftDesOne;
            giftNumDes += giftNumOne;
        }
        StrUtil.setText(mTvGiftDesLeft, "" + giftDes);
        StrUtil.setText(mTvGiftDesRight, "" + giftNumDes);
        mLlConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapse hides both sections and shows the down arrow. Expand shows them with
                // the up arrow, showing the gift title only when the row has at least one gift.
                if (giftState) {
                    mTvSingleGoodsDesLeft.setVisibility(View.GONE);
                    mTvSingleGoodsDesRight.setVisibility(View.GONE);
                    mTvSingleGoodsDesRightTwo.setVisibility(View.GONE);
                    mTvSingleGoodsTitle.setVisibility(View.GONE);
                    mTvGiftTitle.setVisibility(View.GONE);
                    mTvGiftDesLeft.setVisibility(View.GONE);
                    mTvGiftDesRight.setVisibility(View.GONE);
                    mIvUpkeepState.setImageResource(R.mipmap.mine_car_info_down);
                    giftState = false;
                } else {
                    if (giftBeen.size() < 1) {
                        mTvGiftTitle.setVisibility(View.GONE);
                    } else {
                        mTvGiftTitle.setVisibility(View.VISIBLE);
                    }
                    mTvSingleGoodsDesLeft.setVisibility(View.VISIBLE);
                    mTvSingleGoodsDesRight.setVisibility(View.VISIBLE);
                    mTvSingleGoodsDesRightTwo.setVisibility(View.VISIBLE);
                    mTvSingleGoodsTitle.setVisibility(View.VISIBLE);
                    mTvGiftDesLeft.setVisibility(View.VISIBLE);
                    mTvGiftDesRight.setVisibility(View.VISIBLE);
                    mIvUpkeepState.setImageResource(R.mipmap.mine_car_info_up);
                    giftState = true;
                }
            }
        });

    }


    /**
     * Shows the specification popup at the bottom of the screen. On selection the popup's own
     * MaintainGoodsShopCar is forwarded, so getMaintainGoodsShopCar is not used on this path.
     */
    private void setGoodsStandard(Button mBtnSpecifications, final MaintainListModel.DataBean.ListBeanXX maintainGoodsBean) {
        mBtnSpecifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintainGoodsPopWindow mPopWindow = new MaintainGoodsPopWindow(context, maintainGoodsBean, new MaintainGoodsPopWindow.OnMaintainGoodsSelectdPopListener() {
                    @Override
                    public void onMaintainGoodsSelect(MaintainGoodsShopCar maintainGoodsShopCar) {

                        L.e("MaintainGoodsSelect=" + maintainGoodsShopCar.toString());
                        // The payload travels as a Bundle in Message.obj, not in setData, so
                        // subscribers must read obj. Code 10 carries no "delect_or_add" flag,
                        // unlike code 6.
                        Message message = new Message();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("maintainGoods",maintainGoodsShopCar);
                        message.obj=bundle;
                        message.what = 10;
                        RxBus.getDefault().post(message);
                    }

                },mid, null);
                mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }


        });
    }


    /**
     * 商品数量的添加和减少
     */
    private void setEditAdd(ImageView mIvAdd,  final ImageView mIvMinus,  final TextView mTvCount, final MaintainListModel.DataBean.ListBeanXX maintainGoodsBean) {
        //数量减少
        mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity is read back from the displayed text, which getView always
                // leaves as a number. For example, "1" becomes 0: the stepper hides, the text is
                // reset to "0", and a snapshot with count 0 is posted.
                int goodCount = Integer.parseInt(mTvCount.getText().toString());
                int nowCount = goodCount - 1;
                //减少
                if (nowCount < 1) {
                    mIvMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                    mTvCount.setText("0");
                } else {
                    mTvCount.setText("" + nowCount);
                }
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("maintainGoods", getMaintainGoodsShopCar(maintainGoodsBean, nowCount));
                // false marks a decrease. The add handler sends true with the same what code 6.
                bundle.putBoolean("delect_or_add",false);
                message.obj = bundle;
                message.what = 6;
                RxBus.getDefault().post(message);
            }
        });

        //数量+1
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodCount = Integer.parseInt(mTvCount.getText().toString());
                // The quantity is capped at 99. From 98 a click posts 99. At 99 a click only shows
                // a toast and posts nothing.
                if (goodCount >= 99) {
                    ToastUtil.showShort(context, "商品最大数量为" + 99);
                    return;
                } else {
                    goodCount++;
                    mTvCount.setText("" + goodCount);

                    // Reveals the minus button and count on the step from 0 to 1.
                    if (Integer.parseInt(mTvCount.getText().toString()) >= 1) {
                        mIvMinus.setVisibility(View.VISIBLE);
                        mTvCount.setVisibility(View.VISIBLE);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("maintainGoods", getMaintainGoodsShopCar(maintainGoodsBean, goodCount));
                    bundle.putBoolean("delect_or_add",true);
                    message.obj = bundle;
                    message.what = 6;
                    RxBus.getDefault().post(message);
                }
            }
        });
    }

    /**
     * Builds a cart snapshot of a row at the given quantity for the stepper handlers.
     * Specification fields (size, color, their ids, goods_id) are left empty.
     */
    private MaintainGoodsShopCar getMaintainGoodsShopCar(MaintainListModel.DataBean.ListBeanXX maintainGoodsBean, int goodCount) {
        MaintainGoodsShopCar shopCar = new MaintainGoodsShopCar();
        shopCar.setGoods_common_id(maintainGoodsBean.getGoods_common_id());
        shopCar.setGoods_name(maintainGoodsBean.getGoods_name());
        shopCar.setImg(maintainGoodsBean.getImg());
        // Class 1 stores the bundle total as both total_price and total_price_true. Class 2 stores
        // the first goods entry's price as total and single price, and its goods_id parsed to an
        // int.
        if (maintainGoodsBean.getMaintain_class() == 1) {
            shopCar.setTotal_price(maintainGoodsBean.getTotal_price());
            shopCar.setTotal_price_true(maintainGoodsBean.getTotal_price());
            shopCar.setTotal_original_price(maintainGoodsBean.getTotal_original_price());
            shopCar.setDescribe(maintainGoodsBean.getDescribe());
        } else if (maintainGoodsBean.getMaintain_class() == 2) {
            shopCar.setTotal_price(maintainGoodsBean.getGoods().get(0).getGoods_price());
            shopCar.setSingleton_price(maintainGoodsBean.getGoods().get(0).getGoods_price());
            shopCar.setDescribe(maintainGoodsBean.getDescribe());
            shopCar.setGood_id(StrUtil.parseInt(maintainGoodsBean.getGoods().get(0).getGoods_id()));
        }
        shopCar.setIs_maintain_gift(maintainGoodsBean.getIs_maintain_gift());
        // Only is_maintain_gift 2 gets a gift text. Each gift adds a line ending in a newline,
        // e.g. "1.C 1次\n2.D 2次\n". Value 1 leaves the gift field unset.
        if (maintainGoodsBean.getIs_maintain_gift() == 1) {
        } else if (maintainGoodsBean.getIs_maintain_gift() == 2) {
            String giftDes = "";
            for (int i = 0; i < maintainGoodsBean.getGift().size(); i++) {
                String goodsName = ( (i + 1) +"."+ maintainGoodsBean.getGift().get(i).getGift_name() + " " + maintainGoodsBean.getGift().get(i).getGift_num() + "次\n");
                giftDes += goodsName;
            }
            shopCar.setGift("" + giftDes);
        }
        shopCar.setMid("" + mid);
        shopCar.setType(maintainGoodsBean.getType());
        shopCar.setMaintain_id(maintainGoodsBean.getMaintain_id());
        shopCar.setMaintain_name(maintainGoodsBean.getMaintain_name());
        shopCar.setMaintain_class(maintainGoodsBean.getMaintain_class());
        shopCar.setWork_price(maintainGoodsBean.getWork_price());

        // Specifications and price list are stored as fastjson JSON strings so the snapshot holds
        // them as plain text fields.
        shopCar.setGuige(JSON.toJSONString(maintainGoodsBean.getGuige()));
        shopCar.setPricelist(JSON.toJSONString(maintainGoodsBean.getPricelist()));
        shopCar.setSale_month("" + maintainGoodsBean.getSale_month());
        shopCar.setGood_comment("" + maintainGoodsBean.getGood_comment());
        shopCar.setCount("" + goodCount);
        shopCar.setSize("");
        shopCar.setColor("");
        shopCar.setColorId("");
        shopCar.setSizeId("");
        shopCar.setGoods_id("");
        return shopCar;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter. Code
     * 1000 from mNotifyDataSetChanged is handled here, so notifyDataSetChanged runs on that thread
     * rather than on the pool thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    UpkeepContentAdapter.this.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 在后台线程根据购物车数据库更新各商品数量，然后在主线程刷新列表
     */
    public void mNotifyDataSetChanged() {
        // Queries the cart off the calling thread. Afterwards each row's count matches the cart,
        // and the redraw is posted back through mHandler.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<MaintainGoodsShopCar> maintainGoodsShopCars = null;
                try {
                    maintainGoodsShopCars = maintainGoodsShopCarDao.queryAll();
                    for (int i = 0; i < mDatas.size(); i++) {
                        MaintainListModel.DataBean.ListBeanXX listBean = (MaintainListModel.DataBean.ListBeanXX) mDatas.get(i);
                        int count = 0;
                        // Class 2 rows add up every cart entry with the same goods_common_id,
                        // because each chosen specification is stored separately. For example,
                        // entries with counts 2 and 3 give "5".
                        if (listBean.getMaintain_class() == 2) {
                            List<MaintainGoodsShopCar> car_sql = maintainGoodsShopCarDao.query("goods_common_id", "" + listBean.getGoods_common_id());
                            for (int j = 0; j < car_sql.size(); j++) {
                                count = count + StrUtil.parseInt(car_sql.get(j).getCount());
                            }
                            listBean.setCount("" + count);
                        } else {
                            // Other rows scan the whole cart. The count is written on every pass,
                            // so it ends as the last matching entry's count, or "0" when nothing
                            // matches or the cart is empty.
                            if (maintainGoodsShopCars.size() > 0) {
                                String countStr = "0";
                                //查询商品是否在购物车中
                                for (int j = 0; j < maintainGoodsShopCars.size(); j++) {
                                    if (listBean.getGoods_common_id() == maintainGoodsShopCars.get(j).getGoods_common_id()) {
                                        countStr = maintainGoodsShopCars.get(j).getCount();
                                    }
                                    listBean.setCount(countStr);
                                }
                            } else {
                                listBean.setCount("0");
                            }
                        }
                    }
                } catch (SQLException e) {
                }
                // Sent even after an SQLException, so the list redraws with whatever counts were
                // written before the failure.
                Message message = new Message();
                message.obj = "";
                message.what = 1000;
                mHandler.sendMessage(message);
            }
        });
    }


}
