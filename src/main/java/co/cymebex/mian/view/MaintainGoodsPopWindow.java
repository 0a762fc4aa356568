/*
 * A full-screen popup for picking one variant of a maintenance product and a quantity, then
 * handing the choice to a listener as a cart entry. The constructor builds the views once from the
 * product bean and marks the first option of each spec level. There are two levels: level-one
 * labels come from the first pricelist entry, and each option carries its own level-two list.
 * Clicking a level-one label rebuilds the level-two labels, while clicking a level-two label only
 * changes the current choice. The click handlers keep shared selection state in fields, and the
 * join button reads that state.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the minus, plus and join buttons; spec labels get their own
 * listeners instead.
 */
public class MaintainGoodsPopWindow extends PopupWindow implements View.OnClickListener{
    TextView mTvTitleOne;
    TextView mTvTitleTwo;
    LinearLayout mLlFlowLayoutParentOne;
    LinearLayout mLlFlowLayoutParentTwo;
    private MaintainListModel.DataBean.ListBeanXX.PricelistBean pricelistBean;
    private FlowLayout mFlContentDesTwo;
    OnAdapterToastListener onAdapterToastListener;
    /**
     * Quantity the plus and minus buttons keep in step with the count text; it moves only within 1
     * to 99.
     */
    private int shopCount = 1;
    private RelativeLayout re_content;
    private RelativeLayout all_pop;
    /**
     * Unit price of the current selection as text. A level-two choice overwrites the level-one
     * price, and a null or empty value makes the join button only dismiss.
     */
    private String priceAll;
    /**
     * Goods id of the current selection, taken from whichever level was picked last.
     */
    private int  mGoodsId;
    /**
     * Name of the chosen level-two option. It outlives a rebuild of the level-two labels, so the
     * same option stays selected when the new level-one option also offers it.
     */
    private String selectTwo;
    private TextView mTvProductName;
    private TextView mTvProductPrice;
    private FlowLayout mFlContentDesOne;
    private TextView mTvProductCount;
    private ImageView mIvProductMinus;
    private ImageView mIvProductAdd;
    private Button mBtnJoinShopCar;
    private ImageView mIvProductImg;
    private Context context;
    private MaintainListModel.DataBean.ListBeanXX maintainGoodsBean;
    private String mid;
    private OnMaintainGoodsSelectdPopListener onMaintainGoodsSelectdPopListener;

    /**
     * Everything is built here, so a popup shows one product; a new instance is needed for another
     * product.
     */
    public MaintainGoodsPopWindow(Context context, MaintainListModel.DataBean.ListBeanXX maintainGoodsBean, OnMaintainGoodsSelectdPopListener onMaintainGoodsSelectdPopListener, String mid, OnAdapterToastListener onAdapterToastListener) {
        this.context = context;
        this.onMaintainGoodsSelectdPopListener = onMaintainGoodsSelectdPopListener;
        this.maintainGoodsBean = maintainGoodsBean;
        this.onAdapterToastListener = onAdapterToastListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =  inflater.inflate(R.layout.pop_maintaingoods_selected, null);
        initView(view);

        setContentView(view);

        // The window covers the whole screen, so the translucent area around re_content is part of
        // the popup and can take the dismiss click.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Translucent dark backdrop; a background drawable also lets setOutsideTouchable take
        // effect.
        setBackgroundDrawable(new ColorDrawable(0x45000000));
        // Stored after initView, which does not read it; only the join button copies it into the
        // cart entry.
        this.mid=mid;
    }

    /**
     * Finds the views, sets the header from the bean, wires dismiss handling and builds both spec
     * levels. The first option of each level becomes the initial selection.
     */
    private void initView(View view) {
        all_pop = (RelativeLayout) view.findViewById(R.id.all_pop);
        re_content = (RelativeLayout) view.findViewById(R.id.re_content);
        Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.popwindow_enter_anim);
        // Overrides whatever duration the animation resource defines, so the panel slides in over
        // 200 ms.
        enterAnim.setDuration(200);
        re_content.setAnimation(enterAnim);
        mTvProductName = (TextView) view.findViewById(R.id.pop_product_name);
        mTvTitleOne = (TextView) view.findViewById(R.id.tv_title_one);
        mTvTitleTwo = (TextView) view.findViewById(R.id.tv_title_two);
        mFlContentDesOne = (FlowLayout) view.findViewById(R.id.fl_content_des_one);
        mFlContentDesTwo = (FlowLayout) view.findViewById(R.id.fl_content_des_two);
        mLlFlowLayoutParentOne = (LinearLayout) view.findViewById(R.id.ll_flowlayout_parent_one);
        mLlFlowLayoutParentTwo = (LinearLayout) view.findViewById(R.id.ll_flowlayout_parent_two);
        mTvProductCount = (TextView) view.findViewById(R.id.pop_product_count);
        mIvProductMinus = (ImageView) view.findViewById(R.id.pop_product_minus);
        mIvProductMinus.setOnClickListener(this);
        mIvProductAdd = (ImageView) view.findViewById(R.id.pop_product_add);
        mIvProductAdd.setOnClickListener(this);
        mBtnJoinShopCar = (Button) view.findViewById(R.id.pop_product_join_shopcar);
        mBtnJoinShopCar.setOnClickListener(this);
        mIvProductImg = (ImageView) view.findViewById(R.id.pop_product_goods_img);
        mTvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);

        PImageLoaderUtils.getInstance().displayIMG(maintainGoodsBean.getImg(), mIvProductImg, context);
        StrUtil.setText(mTvProductName, maintainGoodsBean.getGoods_name());
        // Runs outside the try below, so an empty goods list throws out of the constructor. The
        // price set here is only a fallback, replaced once a spec option is marked.
        StrUtil.setText(mTvProductPrice, "¥" + maintainGoodsBean.getGoods().get(0).getGoods_price());


        // Clicks on the backdrop close the popup; re_content below stops clicks on the panel from
        // getting this far.
        all_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Swallow clicks on the content so they don't reach all_pop and dismiss the window
        re_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Gives re_content the exit animation when the window is dismissed, matching the 200 ms
        // entry.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation exitAnim = AnimationUtils.loadAnimation(context, R.anim.popwindow_out_anim);
                exitAnim.setDuration(200);
                re_content.setAnimation(exitAnim);
            }
        });


        List<MaintainListModel.DataBean.ListBeanXX.PricelistBean> pricelist = maintainGoodsBean.getPricelist();
        // Any exception here, such as an empty pricelist or color list, is swallowed. Building
        // simply stops, and the labels and selection made up to that point stay as they are.
        try {
            pricelistBean = pricelist.get(0);
            //规格0 可以只有一项
            mTvTitleOne.setText(pricelistBean.getSize_name());
            // The title view takes the spec id as its view id.
            mTvTitleOne.setId(pricelistBean.getSize_id());

            for (int i = 0; i < pricelistBean.getList().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_answer_lable_item, mFlContentDesOne,false);
                // The first level-one option is preselected. Its size_value fields go into the
                // product_color fields, which the join button reports as color.
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.topic_label_select);
                    textView.setTextColor(Color.WHITE);
                    priceAll = pricelistBean.getList().get(i).getPrice();
                    mGoodsId = pricelistBean.getList().get(i).getGoods_id();
                    StrUtil.setText(mTvProductPrice, "¥" + priceAll);
                    product_color_id = pricelistBean.getList().get(i).getSize_value_id();
                    product_color = pricelistBean.getList().get(i).getSize_value_name();

                }
                // Every label is kept so a later click can reset all of them to unselected before
                // marking the new one.
                clickedColorList.add(textView);
                textView.setText(pricelistBean.getList().get(i).getSize_value_name());
                // The label's view id carries the option id. MyOnClick reads it back through
                // getId() instead of indexing the data.
                textView.setId(pricelistBean.getList().get(i).getSize_value_id());
                textView.setOnClickListener(new MyOnClick(i));
                mFlContentDesOne.addView(textView);
            }

            //规格1 可以有多项
            MaintainListModel.DataBean.ListBeanXX.PricelistBean.ListBeanX.ColorListBean colorListBean = pricelistBean.getList().get(0).getColor_list().get(0);
            mTvTitleTwo.setText(colorListBean.getColor_name());
            mTvTitleTwo.setId(colorListBean.getColor_id());
            mFlContentDesTwo.removeAllViews();

            // Level-two values fill the product_size fields, the reverse naming of level one.
            for (int i = 0; i < colorListBean.getList().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_answer_lable_item, mFlContentDesTwo,false);
                //recycle后选中
                if (!  TextUtils.isEmpty(selectTwo)) {
                    if (selectTwo.equals(colorListBean.getList().get(i).getColor_value_name())) {
                        textView.setBackgroundResource(R.drawable.topic_label_select);
                        textView.setTextColor(Color.WHITE);
                        priceAll = colorListBean.getList().get(i).getPrice();
                        mGoodsId = colorListBean.getList().get(i).getGoods_id();
                        selectTwo = colorListBean.getList().get(i).getColor_value_name();
                        StrUtil.setText(mTvProductPrice, "¥" + priceAll);
                        product_size_id = colorListBean.getList().get(i).getColor_value_id();
                        product_size = colorListBean.getList().get(i).getColor_value_name();
                    }
                } else {
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.topic_label_select);
                        textView.setTextColor(Color.WHITE);
                        priceAll = colorListBean.getList().get(i).getPrice();
                        mGoodsId = colorListBean.getList().get(i).getGoods_id();
                        StrUtil.setText(mTvProductPrice, "¥" + priceAll);
                        selectTwo = colorListBean.getList().get(i).getColor_value_name();
                        product_size_id = colorListBean.getList().get(i).getColor_value_id();
                        product_size = colorListBean.getList().get(i).getColor_value_name();
                    }
                }
                clickedSizeList.add(textView);
                textView.setText(colorListBean.getList().get(i).getColor_value_name());
                textView.setId(colorListBean.getList().get(i).getColor_value_id());

                textView.setOnClickListener(new MyOnClickTwo(i, colorListBean));
                mFlContentDesTwo.addView(textView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Plus and minus check the number shown on screen but change shopCount, so the two must agree.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_product_minus:
                // Integer.parseInt throws if the count text is not a plain integer.
                int mun = Integer.parseInt(mTvProductCount.getText().toString());
                if (mun <=1 ) {
                    if(onAdapterToastListener!=null){
                        onAdapterToastListener.onFiled("商品不能小于1");
                    }
                } else {
                    shopCount--;
                    mTvProductCount.setText(shopCount + "");
                }
                break;
            case R.id.pop_product_add:
                int mun1 = Integer.parseInt(mTvProductCount.getText().toString());
                // The check uses 99, so the count tops out at 99. Going from 98 to 99 is allowed,
                // but another press at 99 only sends the message.
                if (mun1 >= 99) {
                    if(onAdapterToastListener!=null){
                        onAdapterToastListener.onFiled("商品不能大于100");
                    }
                } else {
                    shopCount++;
                    mTvProductCount.setText(shopCount + "");
                }
                break;
            case R.id.pop_product_join_shopcar:
                // priceAll is still unset when building failed before any option was marked. In
                // that case the popup closes without calling the listener.
                if (priceAll == null || priceAll.isEmpty()) {
                    dismiss();
                } else {
                    MaintainGoodsShopCar maintainGoodsShopCar = new MaintainGoodsShopCar();
                    // Key made of product id, level-one id and level-two id joined by underscores,
                    // for example 12, 3 and 7 give "12_3_7". It tells variants of one product
                    // apart.
                    maintainGoodsShopCar.setGoodsNolyOneId(maintainGoodsBean.getGood_id()+"_"+product_color_id+"_"+product_size_id);
                    maintainGoodsShopCar.setGood_id(maintainGoodsBean.getGood_id());
                    maintainGoodsShopCar.setGoods_name(maintainGoodsBean.getGoods_name());
                    maintainGoodsShopCar.setImg( maintainGoodsBean.getImg());
                    maintainGoodsShopCar.setDescribe(maintainGoodsBean.getDescribe());
                    maintainGoodsShopCar.setTotal_price(maintainGoodsBean.getTotal_price());
                    maintainGoodsShopCar.setTotal_original_price(maintainGoodsBean.getTotal_original_price());
                    maintainGoodsShopCar.setIs_maintain_gift(maintainGoodsBean.getIs_maintain_gift());
                    // Only when is_maintain_gift is 2 is a gift text built. Each gift becomes a
                    // numbered line, so gift "Wash" with num 2 first gives "1.Wash 2次" plus a
                    // newline.
                    if(maintainGoodsBean.getIs_maintain_gift()==2){
                        String gift="";
                        for (int i = 0; i < maintainGoodsBean.getGift().size(); i++) {
                            String _gift=((i+1)+"."+maintainGoodsBean.getGift().get(i).getGift_name()+" "+maintainGoodsBean.getGift().get(i).getGift_num()+"次\n");
                            gift+=_gift;
                        }
                        maintainGoodsShopCar.setGift(gift);
                    }
                    // The "" + prefixes turn values into strings; a null reference becomes the
                    // text "null".
                    maintainGoodsShopCar.setMid(""+mid);
                    maintainGoodsShopCar.setType(maintainGoodsBean.getType());
                    maintainGoodsShopCar.setMaintain_id(maintainGoodsBean.getMaintain_id());
                    maintainGoodsShopCar.setMaintain_name(maintainGoodsBean.getMaintain_name());
                    maintainGoodsShopCar.setMaintain_class(maintainGoodsBean.getMaintain_class());
                    maintainGoodsShopCar.setWork_price(maintainGoodsBean.getWork_price());
                    // The spec data and pricelist are stored as JSON strings so the cart entry
                    // stays a flat bean.
                    maintainGoodsShopCar.setGuige(JSON.toJSONString(maintainGoodsBean.getGuige()));
                    maintainGoodsShopCar.setPricelist(JSON.toJSONString(maintainGoodsBean.getPricelist()));
                    maintainGoodsShopCar.setSale_month(""+maintainGoodsBean.getSale_month());
                    maintainGoodsShopCar.setGood_comment(""+ maintainGoodsBean.getGood_comment());
                    // Quantity is taken from the displayed text, not from shopCount.
                    maintainGoodsShopCar.setCount("" + mTvProductCount.getText().toString());
                    maintainGoodsShopCar.setSize("" + product_size);
                    maintainGoodsShopCar.setColor("" + product_color);
                    maintainGoodsShopCar.setColorId("" + product_color_id);
                    maintainGoodsShopCar.setSizeId("" + product_size_id);
                    maintainGoodsShopCar.setGoods_id("" + mGoodsId);
                    L.e("mGoodsId="+mGoodsId+"  product_color_id="+product_color_id+
                            "  product_size_id="+product_size_id);
                    // Dismissal comes after the callback, so the listener gets the entry while the
                    // popup is still showing.
                    onMaintainGoodsSelectdPopListener.onMaintainGoodsSelect(maintainGoodsShopCar);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Holds every level-one label ever added, and the clicked label is appended again on each
     * click. Entries repeat, which only makes the reset loop redo work.
     */
    private List<View> clickedColorList = new ArrayList<>();
    /**
     * Level-one selection state, filled from size_value fields despite the color names.
     */
    private int product_color_id;
    private String product_color;
    private String product_size;
    private int product_size_id;

    /**
     * Click handler for one level-one label. mIndex points into the first pricelist entry's list,
     * and the level-two labels are rebuilt to that option's color list.
     */
    class MyOnClick implements View.OnClickListener {

        private int mIndex;

        public MyOnClick(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Resets every label recorded so far, so only the clicked one looks selected
            // afterward.
            for (int i = 0; i < clickedColorList.size(); i++) {
                TextView clickedItemView = (TextView) clickedColorList.get(i);
                clickedItemView.setTextColor(Color.BLACK);//还原背景色
                clickedItemView.setBackgroundResource(R.drawable.topic_label_normal_unselected);
            }
            TextView textView = (TextView) v;
            product_color_id = textView.getId();
            product_color = textView.getText().toString();
            L.e("规格一item  点击事件：product_size_id=" + product_size_id);
            L.e("规格一item  点击事件：product_size=" + product_size);

            textView.setBackgroundResource(R.drawable.topic_label_select);
            textView.setTextColor(Color.WHITE);
            clickedColorList.add(textView); // 储存选中的 item
            // The level-one price and goods id are applied first. A matching level-two option
            // marked below then overwrites them.
            String pricecolor = pricelistBean.getList().get(mIndex).getPrice();
            int goodsId = pricelistBean.getList().get(mIndex).getGoods_id();
            mGoodsId = goodsId;
            priceAll = pricecolor;
            StrUtil.setText(mTvProductPrice, "¥" + priceAll);

            //联动刷新
            mFlContentDesTwo.removeAllViews();
            // The level-two choice is cleared first. If the new option has an empty level-two
            // list, the cart entry gets size id 0 and size "null" while the level-one price stays.
            product_size_id = 0;
            product_size = null;
            try {
                MaintainListModel.DataBean.ListBeanXX.PricelistBean.ListBeanX.ColorListBean colorListBean = pricelistBean.getList().get(mIndex).getColor_list().get(0);
                mTvTitleTwo.setText(colorListBean.getColor_name());
                mTvTitleTwo.setId(colorListBean.getColor_id());
                mFlContentDesTwo.removeAllViews();
                // A previous level-two name is kept only when the new list offers it. For example,
                // after picking Blue, switching to an option with [Blue, Green] keeps Blue, but
                // switching to one with [Green] clears it and marks Green.
                if (!TextUtils.isEmpty(selectTwo) && !hasTwo(colorListBean, selectTwo)) {
                    selectTwo = null;
                }

                // Rebuilds the level-two labels the same way the constructor does. The new labels
                // are added to clickedSizeList, and the labels just removed from the layout stay
                // in that list too.
                for (int i = 0; i < colorListBean.getList().size(); i++) {
                    TextView textView1 = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_answer_lable_item, mFlContentDesTwo,false);
                    //recycle后选中
                    if (!  TextUtils.isEmpty(selectTwo)) {
                        if (selectTwo.equals(colorListBean.getList().get(i).getColor_value_name())) {
                            textView1.setBackgroundResource(R.drawable.topic_label_select);
                            textView1.setTextColor(Color.WHITE);
                            priceAll = colorListBean.getList().get(i).getPrice();
                            mGoodsId = colorListBean.getList().get(i).getGoods_id();
                            selectTwo = colorListBean.getList().get(i).getColor_value_name();
                            StrUtil.setText(mTvProductPrice, "¥" + priceAll);
                            product_size_id = colorListBean.getList().get(i).getColor_value_id();
                            product_size = colorListBean.getList().get(i).getColor_value_name();
                        }
                    } else {
                        if (i == 0) {
                            textView1.setBackgroundResource(R.drawable.topic_label_select);
                            textView1.setTextColor(Color.WHITE);
                            priceAll = colorListBean.getList().get(i).getPrice();
                            mGoodsId = colorListBean.getList().get(i).getGoods_id();
                            selectTwo = colorListBean.getList().get(i).getColor_value_name();
                            StrUtil.setText(mTvProductPrice, "¥" + priceAll);
                            product_size_id = colorListBean.getList().get(i).getColor_value_id();
                            product_size = colorListBean.getList().get(i).getColor_value_name();
                        }
                    }
                    clickedSizeList.add(textView1);
                    textView1.setText(colorListBean.getList().get(i).getColor_value_name());
                    textView1.setId(colorListBean.getList().get(i).getColor_value_id());

                    textView1.setOnClickListener(new MyOnClickTwo(i, colorListBean));
                    mFlContentDesTwo.addView(textView1);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Linear search by display name; the caller first checks that name is non-empty, so equals is
     * never called on null.
     */
    private boolean hasTwo(MaintainListModel.DataBean.ListBeanXX.PricelistBean.ListBeanX.ColorListBean colorListBean, String name) {
        for (int i = 0; i < colorListBean.getList().size(); i++) {
            if (name.equals(colorListBean.getList().get(i).getColor_value_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds every level-two label created, including those from earlier rebuilds, plus repeats of
     * clicked ones.
     */
    private List<View> clickedSizeList = new ArrayList<>();

    /**
     * Click handler for one level-two label. It keeps the color list it was built from, so mIndex
     * indexes that list rather than whatever is shown later.
     */
    class MyOnClickTwo implements View.OnClickListener {
        private int mIndex = 0;
        private MaintainListModel.DataBean.ListBeanXX.PricelistBean.ListBeanX.ColorListBean colorListBean;

        public MyOnClickTwo(int index, MaintainListModel.DataBean.ListBeanXX.PricelistBean.ListBeanX.ColorListBean colorListBean) {
            mIndex = index;
            this.colorListBean = colorListBean;
        }

        @Override
        public void onClick(View v) {
            // Resets all recorded level-two labels, including ones no longer in the layout, before
            // marking the clicked one.
            for (int i = 0; i < clickedSizeList.size(); i++) {
                TextView clickedItemView = (TextView) clickedSizeList.get(i);
                clickedItemView.setTextColor(Color.BLACK);//还原背景色
                clickedItemView.setBackgroundResource(R.drawable.topic_label_normal_unselected);
            }

            TextView textView = (TextView) v;
            product_size_id = textView.getId();
            product_size = textView.getText().toString();
            L.e("规格二item  点击事件：product_size_id=" + product_size_id);
            L.e("规格二item  点击事件：product_size=" + product_size);
            textView.setBackgroundResource(R.drawable.topic_label_select);
            textView.setTextColor(Color.WHITE);
            clickedSizeList.add(textView); // 储存选中的 item

            // This level's price and goods id replace the level-one values, since level two is the
            // finer choice.
            String pricesize = colorListBean.getList().get(mIndex).getPrice();
            int goodsId = colorListBean.getList().get(mIndex).getGoods_id();
            // Remembered so that a later level-one click can keep this option when the new list
            // contains it.
            selectTwo = colorListBean.getList().get(mIndex).getColor_value_name();
            mGoodsId = goodsId;
            priceAll = pricesize;
            StrUtil.setText(mTvProductPrice, "¥" + priceAll);
        }
    }

    /**
     * Receives the finished cart entry when the join button is pressed with a price set.
     */
    public interface OnMaintainGoodsSelectdPopListener {
        void onMaintainGoodsSelect(MaintainGoodsShopCar maintainGoodsShopCar);
    }

}
