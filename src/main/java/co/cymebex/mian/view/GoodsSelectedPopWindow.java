/*
 * Full-screen popup where the user picks a color, a size and a quantity for one product and adds
 * it to the cart. The constructor stores the product and the starting choices, then initView
 * builds one tappable label per color and per size inside two FlowLayouts. Each tap restyles the
 * labels, records the chosen id and name, and re-runs upDataProductPrice. That lookup matches the
 * size and color ids against the product's price list, shows the price, and sets the flag that the
 * cart button checks. On the cart button, the current selection and the product data are packed
 * into a ShopCar and handed to the listener before the window closes.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.GoodShowModel;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.ShopCar;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 用于显示选择的商品信息
 */

public class GoodsSelectedPopWindow extends PopupWindow implements View.OnClickListener {

    private TextView mTvProductCount;
    private ImageView mIvProductMinus;
    private ImageView mIvProductAdd;
    private Button mBtnJoinShopCar;
    private ImageView mIvProductImg;
    private TextView mTvProductPrice;
    private Context context;
    /**
     * Every color label view, kept so that a click can reset all of them to the unselected style
     * before the tapped one is highlighted.
     */
    private List<View> clickedColor = new ArrayList<>();
    /**
     * Every size label view, used the same way as the color list.
     */
    private List<View> clickedSize = new ArrayList<>();
    private RelativeLayout all_pop; //点击隐藏按钮
    private RelativeLayout re_content; //中间的布局
    private GoodShowModel.DataBean.ProductBean productData;//商品信息
    /**
     * Color id to show as selected when the window opens. The short constructors pass 0, so
     * nothing is preselected unless some color has id 0.
     */
    private int checkedColorId;//颜色
    private int checkedSizeId;//大小

    /**
     * goodid of the price-list entry matched for the current color and size, passed on to the cart
     * item.
     */
    private String price_id;
    /**
     * True only after the last price lookup found an entry; the cart button refuses to go on while
     * it is false.
     */
    private boolean isGoodsExist = false;
    private int shopCount = 1;//商品数量
    private OnGoodsSelectedPopListener onGoodsSelectedPopListener;
    /**
     * Current selection, filled from the preselected ids in initView or from the latest label tap;
     * the ids stay 0 and the names stay null until then.
     */
    private int product_color_id;
    private String product_color;
    private String product_size;
    private int product_size_id;
    OnAdapterToastListener onAdapterToastListener;

    /**
     * 选择商品的弹窗
     *
     * @param context
     * @param productData
     * @param onGoodsSelectedPopListener
     * @param onAdapterToastListener
     */
    public GoodsSelectedPopWindow(Context context, GoodShowModel.DataBean.ProductBean productData, OnGoodsSelectedPopListener onGoodsSelectedPopListener, OnAdapterToastListener onAdapterToastListener) {
        // Opens with no preselected color or size (ids 0) and, through the next constructor, a
        // quantity of 1.
        this(context, productData, onGoodsSelectedPopListener, 0, 0, onAdapterToastListener);
    }


    public GoodsSelectedPopWindow(Context context, GoodShowModel.DataBean.ProductBean productData, OnGoodsSelectedPopListener onGoodsSelectedPopListener, int checkedColorId, int checkedSizeId, OnAdapterToastListener onAdapterToastListener) {
        this(context, productData, onGoodsSelectedPopListener, checkedColorId, checkedSizeId, 1, onAdapterToastListener);
    }

    /**
     * All fields must be assigned before initView runs, because it reads the product, the starting
     * ids and shopCount to build and style the labels.
     */
    public GoodsSelectedPopWindow(Context context, GoodShowModel.DataBean.ProductBean productData, OnGoodsSelectedPopListener onGoodsSelectedPopListener, int checkedColorId, int checkedSizeId, int shopCount, OnAdapterToastListener onAdapterToastListener) {
        this.context = context;
        this.onAdapterToastListener = onAdapterToastListener;
        this.onGoodsSelectedPopListener = onGoodsSelectedPopListener;
        this.productData = productData;
        this.checkedColorId = checkedColorId;
        this.checkedSizeId = checkedSizeId;
        this.shopCount = shopCount;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_commodity_selected, null);
        initView(view);
        setContentView(view);
        // Covering the whole screen lets the outer all_pop layout catch taps around the content
        // and close the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A translucent black backdrop dims the screen behind the content.
        setBackgroundDrawable(new ColorDrawable(0x45000000));
    }

    private void initView(View parentView) {
        /**下面是弹窗布局*/
        mTvProductCount = (TextView) parentView.findViewById(R.id.pop_product_count);
        all_pop = (RelativeLayout) parentView.findViewById(R.id.all_pop);
        re_content = (RelativeLayout) parentView.findViewById(R.id.re_content);
        //出现动画
        Animation animationin = AnimationUtils.loadAnimation(context, R.anim.popwindow_enter_anim);
        animationin.setDuration(200);
        re_content.setAnimation(animationin);
        mTvProductCount.setText("" + shopCount);
        StrUtil.setText((TextView) parentView.findViewById(R.id.pop_product_name), productData.getName());

        mIvProductMinus = (ImageView) parentView.findViewById(R.id.pop_product_minus);
        mIvProductMinus.setOnClickListener(this);
        mIvProductAdd = (ImageView) parentView.findViewById(R.id.pop_product_add);
        mIvProductAdd.setOnClickListener(this);
        mBtnJoinShopCar = (Button) parentView.findViewById(R.id.pop_product_join_shopcar);
        mBtnJoinShopCar.setOnClickListener(this);

        mIvProductImg = (ImageView) parentView.findViewById(R.id.pop_product_goods_img);
        // Only the first image is shown, and only when the list is non-null and non-empty.
        if (productData.getImglist() != null && productData.getImglist().size() > 0) {
            PImageLoaderUtils.getInstance().displayIMG("" + productData.getImglist().get(0), mIvProductImg, context);
        }
        mTvProductPrice = (TextView) parentView.findViewById(R.id.pop_product_price);

        FlowLayout mColorFlowLayout = (FlowLayout) parentView.findViewById(R.id.pop_product_color);
        FlowLayout mSizeFlowLayout = (FlowLayout) parentView.findViewById(R.id.pop_product_size);

        all_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The no-op listener makes the content area consume its own taps, so they do not reach the
        // all_pop handler that dismisses the window.
        re_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        for (int i = 0; i < productData.getColor().size(); i++) {
            TextView colorTextView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.textview_answer_lable_item, mColorFlowLayout, false);
            colorTextView.setText(productData.getColor().get(i).getColorname());
            // The color id doubles as the view id, so the click handler can read the chosen id
            // back with getId.
            colorTextView.setId(productData.getColor().get(i).getColorid());
            clickedColor.add(colorTextView);
            // Highlights the label whose id equals the requested starting color and records it as
            // the current choice.
            if (productData.getColor().get(i).getColorid() == checkedColorId) {
                colorTextView.setBackgroundResource(R.drawable.login_btn_regist_selector);
                colorTextView.setTextColor(0xffffffff);
                product_color = productData.getColor().get(i).getColorname();
                product_color_id = productData.getColor().get(i).getColorid();
            }
            colorTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets every label to black text on the unselected background before styling
                    // the tapped one as selected.
                    for (int i = 0; i < clickedColor.size(); i++) {
                        TextView mtv = (TextView) clickedColor.get(i);
                        mtv.setTextColor(0xFF000000);
                        mtv.setBackgroundResource(R.drawable.topic_label_normal_unselected);
                    }
                    TextView tvClick1 = (TextView) v;
                    product_color_id = tvClick1.getId();
                    product_color = tvClick1.getText().toString();
                    tvClick1.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    tvClick1.setTextColor(0xffffffff);
                    clickedColor.add(tvClick1);
                    //更新商品价格
                    upDataProductPrice(product_color_id + "", product_size_id + "");
                }
            });
            mColorFlowLayout.addView(colorTextView);
        }

        for (int i = 0; i < productData.getSize().size(); i++) {
            TextView SizeTextView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.textview_answer_lable_item, mSizeFlowLayout, false);
            SizeTextView.setText(productData.getSize().get(i).getSizename());
            // Same scheme as the colors: the size id is used as the view id, and the starting size
            // is highlighted and recorded.
            SizeTextView.setId(productData.getSize().get(i).getSizeid());
            clickedSize.add(SizeTextView);
            if (productData.getSize().get(i).getSizeid() == checkedSizeId) {
                SizeTextView.setBackgroundResource(R.drawable.login_btn_regist_selector);
                SizeTextView.setTextColor(0xffffffff);
                product_size = productData.getSize().get(i).getSizename();
                product_size_id = productData.getSize().get(i).getSizeid();
            }
            SizeTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < clickedSize.size(); i++) {
                        TextView mtv = (TextView) clickedSize.get(i);
                        mtv.setTextColor(0xFF000000);
                        mtv.setBackgroundResource(R.drawable.topic_label_normal_unselected);
                    }
                    TextView tvClick1 = (TextView) v;
                    product_size_id = tvClick1.getId();
                    product_size = tvClick1.getText().toString();
                    tvClick1.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    tvClick1.setTextColor(0xffffffff);
                    clickedSize.add(tvClick1);
                    // Re-prices with the color id currently held, so picking a size before any
                    // color looks up color 0.
                    upDataProductPrice(product_color_id + "", product_size_id + "");
                }
            });
            mSizeFlowLayout.addView(SizeTextView);
        }

        // Prices the starting selection once when the window opens; if no entry matches, the
        // not-found toast fires right away.
        upDataProductPrice(product_color_id + "", product_size_id + "");

        // On dismissal the exit animation is attached to the content area.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation animationout = AnimationUtils.loadAnimation(context, R.anim.popwindow_out_anim);
                animationout.setDuration(200);
                re_content.setAnimation(animationout);
            }
        });

    }

    /**
     * Linear search of the price list for an entry whose id is the size id and the color id joined
     * by an underscore; for example, size 3 and color 5 give 3_5. A hit shows the price after the
     * currency sign, records its goodid in price_id and sets isGoodsExist. A miss is only
     * concluded at the last index, where it toasts, shows 0.00 and clears the flag. With an empty
     * price list the loop body never runs, so the price text and isGoodsExist keep their previous
     * values.
     */
    private void upDataProductPrice(String color, String size) {
        for (int i = 0; i < productData.getPricelist().size(); i++) {
            if (productData.getPricelist().get(i).getId().equals(size + "_" + color)) {
                mTvProductPrice.setText("\u00a5" + productData.getPricelist().get(i).getPrice());
                price_id = productData.getPricelist().get(i).getGoodid();//商品id
                isGoodsExist = true;
                break;
            } else if (productData.getPricelist().size() - 1 == i) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled("没有该商品");
                }
                mTvProductPrice.setText("\u00a50.00");
                isGoodsExist = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The quantity buttons read the count from the text view rather than from shopCount, then
        // change shopCount and write it back to the view.
        switch (v.getId()) {
            case R.id.pop_product_minus:
                // Decrements only above 1; at 1 it toasts and returns, so the quantity never drops
                // below 1.
                if (Integer.parseInt(mTvProductCount.getText().toString()) > 1) {
                    shopCount--;
                } else {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("商品不能小于1");
                    }
                    return;
                }
                mTvProductCount.setText(shopCount + "");
                break;
            case R.id.pop_product_add:
                // Increments only below 99, so 98 becomes 99, and a further tap toasts and
                // returns, capping the quantity at 99.
                if (Integer.parseInt(mTvProductCount.getText().toString()) < 99) {
                    shopCount++;
                } else {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("商品不能大于100");
                    }
                    return;
                }
                mTvProductCount.setText(shopCount + "");
                break;
            case R.id.pop_product_join_shopcar:
                // Blocks adding to the cart unless the last price lookup matched an entry for the
                // chosen color and size.
                if (!isGoodsExist) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("大人，此商品不存在，重新选择吧");
                    }
                    return;
                }
                //需要将选择的商品属性,在点击加入购物车时传递回去
                ShopCar bean = new ShopCar();
                // goodsid holds the product's id, while goodid holds the matched price entry's id.
                bean.setGoodsid(productData.getId() + "");//商品id
                bean.setGoodid(price_id + "");//商品id
                bean.setGoodsname(productData.getName() + "");//商品名
                bean.setSize(product_size + "");//商品大小
                // Money comes from the product's own price string, with an empty or null string
                // stored as 0.00.
                if (TextUtils.isEmpty(productData.getPrice())) {
                    bean.setMoney(0.00);//商品金额
                } else {
                    bean.setMoney(Double.parseDouble(productData.getPrice()));
                }
                bean.setJifen(productData.getIntegral() + "");//商品积分
                // Stores the first image, or an empty string when the list is null or empty.
                if (productData.getImglist() == null) {
                    bean.setGoodsimg("");
                } else if (productData.getImglist().size() > 0) {
                    bean.setGoodsimg(productData.getImglist().get(0) + "");//商品大图
                } else {
                    bean.setGoodsimg("");
                }
                // Quantity is taken from the displayed text, which the plus and minus handlers
                // keep in step with shopCount.
                bean.setCount(mTvProductCount.getText().toString());//商品数量
                bean.setColor(product_color);//商品颜色
                bean.setColorId(product_color_id + "");//商品颜色id
                bean.setSizeId(product_size_id + "");//商品大小id
                // The full color, size, price and image lists are serialized to JSON strings with
                // fastjson, so the cart item carries them along.
                bean.setColorlist(JSON.toJSONString(productData.getColor()));//商品颜色列表
                bean.setSizelist(JSON.toJSONString(productData.getSize()));//商品大小列表
                bean.setPricelist(JSON.toJSONString(productData.getPricelist()));//商品价格列表
                bean.setImglist(JSON.toJSONString(productData.getImglist()));//商品大图列表

                bean.setIsfavorites(productData.getIsfavorites() + "");//商品是否收藏
                bean.setIsinstallation(productData.getIsinstallation() + "");//商品是否需要安装
                bean.setService(productData.getService());//商品服务
                bean.setActive(productData.getActive());//商品活动
                bean.setIsactive(productData.getIsactive() + "");//商品是否为活动商品
                // Reads the user id from the global login info, which must be set when this runs.
                bean.setUserid(AppConfig.loginUserinfo.getUserid() + "");
                // The listener is called directly, so a non-null one must be supplied; the window
                // closes after it returns.
                onGoodsSelectedPopListener.onGoodsSelect(bean);
                dismiss();
                break;
        }
    }

    /*************************************
     * 属性选择回调接口
     */
    public interface OnGoodsSelectedPopListener {
        /**
         * Receives the filled cart item when the user confirms a selection that has a matching
         * price entry.
         */
        public void onGoodsSelect(ShopCar bean);
    }
}
