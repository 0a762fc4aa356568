/*
 * Shows one maintenance product's details and lets the user pick a quantity for the cart: an image
 * pager, the name, price, comment count, good-comment percentage and comment list, plus either a
 * plus/minus stepper or a specification popup. onCreate reads the arguments stored by newInstance,
 * onCreateView inflates the layout once and reuses it, and onActivityCreated requests the detail
 * data and fills the views when the request succeeds. Quantity changes are posted on RxBus as a
 * Message whose obj is a Bundle holding a MaintainGoodsShopCar built by getMaintainGoodsShopCar.
 * The count field of the passed item is the shared state that initCount, setReset and
 * setResetCount read and write.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MaintainGoodsCommentAdpater;
import co.cymebex.mian.bean.MaintainGoodsDetailModel;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.MaintainListModel;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.WebLoadingActivity;
import co.cymebex.mian.view.ExpandListView;
import co.cymebex.mian.view.MaintainGoodsPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields are view references filled in initView; the detail model arrives later, so anything
 * that reads mMaintainGoodsDetailModel must run only after the request succeeds.
 */
public class FragmentMainTainGoodsDes extends Fragment {
    /**
     * Set to the hosting activity in onCreateView and used by the click listeners, the DAO, the
     * popup and the request.
     */
    Context context;
    /**
     * Kept across onCreateView calls, so the layout is inflated and its listeners are wired only
     * once per fragment instance.
     */
    public View rootView;
    private ViewPager mViewPager;
    private TextView mTvNowPager;
    private TextView mTvMaxPager;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvCommentNum;
    private TextView mTvCommodityCommentNum;
    private ExpandListView mElsCommentList;
    private LinearLayout mLlError;

    /**
     * Sent as goods_common_id in the detail request and appended to the comment page URL.
     */
    private String mGoodId;
    /**
     * Passed to the specification popup and copied into each cart item through mMid + "", which
     * turns a null into the text "null".
     */
    private String mMid;
    private Button mBtnSpecifications;
    private ImageView mIvMinus;
    private TextView mTvCount;
    private ImageView mIvPopProductAdd;
    /**
     * Shown in place of mBtnSpecifications; the two are toggled so that only one quantity control
     * is visible.
     */
    private LinearLayout mLlCountParent;
    private LinearLayout mLlCommentParent;
    /**
     * Badge layout that shows the selected count when the specification button is used instead of
     * the stepper.
     */
    private BGABadgeRelativeLayout nomber;

    /**
     * 传递
     */
    private MaintainListModel.DataBean.ListBeanXX maintainGoods;


    /**
     * The values go into the arguments Bundle so they survive the fragment being recreated;
     * maintainGoods must be Serializable for putSerializable.
     */
    public static FragmentMainTainGoodsDes newInstance(String goodId,
                                                       String mid, MaintainListModel.DataBean.ListBeanXX maintainGoods) {
        FragmentMainTainGoodsDes fragment = new FragmentMainTainGoodsDes();
        Bundle args = new Bundle();
        args.putString("good_id", goodId);
        args.putString("mid", mid);
        args.putSerializable("maintainGoods", maintainGoods);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to have been set by newInstance; getArguments returns null for an
        // instance created any other way.
        Bundle arguments = getArguments();
        mGoodId = arguments.getString("good_id");
        mMid = arguments.getString("mid");
        maintainGoods = (MaintainListModel.DataBean.ListBeanXX) arguments
                .getSerializable("maintainGoods");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflating only on the first call keeps the views, listeners and the loaded data when the
        // fragment's view is created again.
        if (rootView == null) {
            rootView = LayoutInflater.from(
                    getActivity()).inflate(
                    R.layout.fragment_maintain_goods_des, null);
            initView(rootView);
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // before it is returned; adding a view that still has a parent throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void initView(View view) {
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTvNowPager = (TextView) view.findViewById(R.id.now_pager);
        mTvMaxPager = (TextView) view.findViewById(R.id.max_pager);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        mTvCommodityCommentNum = (TextView) view.findViewById(R.id.tv_commodity_comment_num);
        mElsCommentList = (ExpandListView) view.findViewById(R.id.elv_comment_list);
        mLlError = (LinearLayout) view.findViewById(R.id.error);
        mBtnSpecifications = (Button) view.findViewById(R.id.btn_specifications);
        mLlCountParent = (LinearLayout) view.findViewById(R.id.ll_count_parent);
        mLlCommentParent = (LinearLayout) view.findViewById(R.id.ll_comment_parent);
        nomber = (BGABadgeRelativeLayout) view.findViewById(R.id.nomber);

        //图片Layout
        RelativeLayout layout_re = (RelativeLayout) view.findViewById(R.id.layout_re);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;

        float density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        int screenWidthDp = (int) (widthPixels / density);
        int screenHeightDp = (int) (heightPixels / density);
        RelativeLayout.LayoutParams rl_layoutParams = (RelativeLayout.LayoutParams)
                layout_re.getLayoutParams
                        ();
        rl_layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The image area is made square from the screen width in pixels; on a 1080-pixel-wide
        // screen it becomes 1080 by 1080.
        rl_layoutParams.height = widthPixels;

        layout_re.setLayoutParams(rl_layoutParams);
        //评论跳转
        mLlCommentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url",UrlConfig.MAINTAIN_PJDETAILS+mGoodId);
                startActivity(intent);
            }
        });
        /**
         * 加减
         */
        mIvMinus = (ImageView) view.findViewById(R.id.pop_product_minus);
        mTvCount = (TextView) view.findViewById(R.id.pop_product_count);
        mIvPopProductAdd = (ImageView) view.findViewById(R.id.pop_product_add);
        mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is the displayed number minus one. For example "1" gives 0: the
                // stepper is hidden, "0" is shown, and 0 is still posted so listeners can drop the
                // item.
                int count = Integer.parseInt(mTvCount.getText().toString()) - 1;
                if (count < 1) {
                    mIvMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                    mTvCount.setText("0");
                } else {
                    mTvCount.setText(count + "");
                }
                // Posted with what INFO_CAR_MAINTAINGOODS; the Bundle holds the rebuilt cart item
                // with the new count and delect_or_add false to mark a decrease.
                Message message = new Message();
                Bundle resultBack = new Bundle();
                resultBack.putSerializable("maintainGoods", getMaintainGoodsShopCar(maintainGoods,
                        count));
                resultBack.putBoolean("delect_or_add", false);
                message.obj = resultBack;
                message.what = BusConfig.INFO_CAR_MAINTAINGOODS;
                RxBus.getDefault().post(message);
            }
        });
        mIvPopProductAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nowcount = Integer.parseInt(mTvCount.getText().toString());
                // The cap is 99: at "99" only a toast appears and nothing is posted, while "98"
                // still goes up to 99.
                if (nowcount >= 99) {
                    ToastUtil.showShort(context, "商品最大数量为99");
                } else {
                    int count = Integer.parseInt(mTvCount.getText().toString()) + 1;
                    mTvCount.setText(count + "");
                    // After an increment the count is at least 1, so going from "0" to "1" shows
                    // the minus icon and the count again.
                    if (Integer.parseInt(mTvCount.getText().toString()) >= 1) {
                        mIvMinus.setVisibility(View.VISIBLE);
                        mTvCount.setVisibility(View.VISIBLE);
                    }
                    Message message = new Message();
                    Bundle resultBack = new Bundle();
                    resultBack.putSerializable("maintainGoods",
                            getMaintainGoodsShopCar(maintainGoods, count));
                    // delect_or_add true marks an increase; the message type matches the minus
                    // handler.
                    resultBack.putBoolean("delect_or_add", true);
                    message.obj = resultBack;
                    message.what = BusConfig.INFO_CAR_MAINTAINGOODS;
                    RxBus.getDefault().post(message);
                }
            }
        });
    }

    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions start at zero, so the first page shows "1", next to the "/n" total set in
            // getCount.
            mTvNowPager.setText(position + 1 + "");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> mapTmp = new HashMap<>();
        mapTmp.put("goods_common_id", mGoodId);
        // onSuccess fills every detail view; the pager adapter is attached only here because
        // MyPagerAdapter reads the model, which is null before this point.
        ProgressSubscriber subscriber = new ProgressSubscriber<MaintainGoodsDetailModel>(context) {
            @Override
            public void onSuccess(MaintainGoodsDetailModel baseModel) {
                super.onSuccess(baseModel);
                mMaintainGoodsDetailModel = baseModel;
                mViewPager.setAdapter(new MyPagerAdapter());
                mViewPager.addOnPageChangeListener(new MyPagerChangeListener());
                // StrUtil.setText is used for the name and price; the comment count text is built
                // directly from getCommentTotal.
                StrUtil.setText(mTvGoodsName, mMaintainGoodsDetailModel.getData().getProduct()
                        .getName());
                StrUtil.setText(mTvGoodsPrice, "¥" + mMaintainGoodsDetailModel.getData()
                        .getProduct().getPrice
                                ());
                mTvCommentNum.setText("评论(" + mMaintainGoodsDetailModel.getData().getCommentTotal
                        ()
                        + ")");

                // The percentage is the value from BigDecimalUtil.div (scale 2) times 100, cut
                // down to an int by the cast; if div yields 0.75, mul gives 75.0 and "75%" is
                // shown.
                try {
                    double div = BigDecimalUtil.div(mMaintainGoodsDetailModel.getData()
                            .getCommentGood(
                            ), mMaintainGoodsDetailModel.getData().getCommentTotal(), 2);
                    double mul = BigDecimalUtil.mul(div, 100, 2);
                    int i = (int) mul;
                    StrUtil.setText(mTvCommodityCommentNum, i + "%");
                } catch (Exception e) {
                    StrUtil.setText(mTvCommodityCommentNum, "0%");
                }
                // getCommentList must not be null; an empty list shows the mLlError layout instead
                // of the comment list.
                if (mMaintainGoodsDetailModel.getData().getCommentList().size() >= 1) {
                    mElsCommentList.setAdapter(new MaintainGoodsCommentAdpater(context,
                            mMaintainGoodsDetailModel.getData().getCommentList()));
                    mLlError.setVisibility(View.GONE);
                } else {
                    mLlError.setVisibility(View.VISIBLE);
                }
                // A non-empty pricelist means the product has specifications, so the button
                // replaces the stepper; a null or empty list keeps the stepper. initCount then
                // sets the controls again by maintain_class.
                if (maintainGoods.getPricelist() != null) {
                    if (maintainGoods.getPricelist().size() >= 1) {
                        mBtnSpecifications.setVisibility(View.VISIBLE);
                        mLlCountParent.setVisibility(View.GONE);
                    } else {
                        mBtnSpecifications.setVisibility(View.GONE);
                        mLlCountParent.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBtnSpecifications.setVisibility(View.GONE);
                    mLlCountParent.setVisibility(View.VISIBLE);
                }

                mBtnSpecifications.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup's callback posts the chosen item with what INFO_ADD_CAR and no
                        // delect_or_add flag, then adds the chosen count to the local count.
                        new MaintainGoodsPopWindow(context, maintainGoods, new
                                MaintainGoodsPopWindow
                                        .OnMaintainGoodsSelectdPopListener() {
                            @Override
                            public void onMaintainGoodsSelect(MaintainGoodsShopCar
                                                                      maintainGoodsShopCar) {
                                Message message = new Message();
                                Bundle resultBack = new Bundle();
                                resultBack.putSerializable("maintainGoods", maintainGoodsShopCar);
                                message.obj = resultBack;
                                message.what = BusConfig.INFO_ADD_CAR;
                                RxBus.getDefault().post(message);
                                // Both counts are parsed as doubles, added, and stored back as an
                                // int string; "2" plus "3" gives 5.0, stored as "5", and initCount
                                // then shows 5 on the badge.
                                double add = BigDecimalUtil.add(StrUtil.parseDouble
                                                (maintainGoods
                                                        .getCount()),
                                        StrUtil.parseDouble
                                                (maintainGoodsShopCar.getCount()));
                                maintainGoods.setCount(((int) add) + "");
                                initCount();
                            }
                        }, mMid).showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                });
                // Syncs the stepper or badge with the count already held by the passed item once
                // the details are on screen.
                initCount();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Only the base class handling runs on failure; the views keep their layout
                // defaults and no pager adapter is set.
                super.onError(baseModel);

            }
        };

        /**
         * 获得商品详情
         */
        HttpMethods.getInstance().maintainGoodsDetail(subscriber, mapTmp, context);
    }

    /**
     * Null until the detail request succeeds.
     */
    private MaintainGoodsDetailModel mMaintainGoodsDetailModel;

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Each time the pager asks for the page count, the total label is refreshed as well;
            // four images show "/4".
            mTvMaxPager.setText("/" + mMaintainGoodsDetailModel.getData().getProduct()
                    .getImglist().size
                            ());
            return mMaintainGoodsDetailModel.getData().getProduct().getImglist().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            System.out.println("instantiateItem ::position:" + ":" + position);
            // Each page is a new center-cropped ImageView. It is added to the container and
            // returned as the page key, which is why isViewFromObject compares by identity.
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PImageLoaderUtils.getInstance().displayIMG(mMaintainGoodsDetailModel.getData()
                    .getProduct()
                    .getImglist().get(position) + "", image, context);
            container.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-screen viewer with the whole image list and the tapped index.
                    // The cast needs getImglist to be an ArrayList at runtime, otherwise
                    // ClassCastException is thrown.
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putStringArrayListExtra("photos",
                            (ArrayList<String>) mMaintainGoodsDetailModel.getData()
                                    .getProduct().getImglist());
                    intent.putExtra("index", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned.
            container.removeView(((View) object));
        }
    }

    /**
     * Sets the passed item's count to zero and refreshes the controls, which hides the stepper and
     * the badge.
     */
    public void setReset() {
        maintainGoods.setCount("0");
        initCount();
    }

    /**
     * Picks the visible controls by maintain_class. Class 1 hides the specification button and
     * shows the stepper only for a positive count. Class 2 with a non-empty pricelist shows the
     * button and a badge instead. For any other class value nothing changes.
     */
    public void initCount() {
        if (maintainGoods.getMaintain_class() == 1) {
            mBtnSpecifications.setVisibility(View.GONE);
            List<MaintainListModel.DataBean.ListBeanXX.GoodsBean> goodsBeanList = maintainGoods
                    .getGoods();
            String subtitle = "";
            for (int i = 0; i < goodsBeanList.size(); i++) {
                String tmp = goodsBeanList.get(i).getGoods_name() + "x " + goodsBeanList
                        .get(i).getNum() + " + ";
                subtitle += tmp;
            }
            // StrUtil.parseInt reads the stored count; "3" shows "3" with the minus icon, while
            // "0" hides both and resets the text to "0".
            if (StrUtil.parseInt(maintainGoods.getCount()) > 0) {
                mIvMinus.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(maintainGoods.getCount() + "");
            } else {
                mIvMinus.setVisibility(View.INVISIBLE);
                mTvCount.setVisibility(View.INVISIBLE);
                mTvCount.setText("0");
            }
            nomber.hiddenBadge();

        } else if (maintainGoods.getMaintain_class() == 2) {
            if (maintainGoods.getPricelist() != null && maintainGoods.getPricelist().size() > 0) {
                mBtnSpecifications.setVisibility(View.VISIBLE);
                mLlCountParent.setVisibility(View.GONE);
                // A count of zero or less hides the badge; a positive count puts a text badge with
                // that number at the top right.
                if (StrUtil.parseInt(maintainGoods.getCount()) <= 0) {
                    nomber.hiddenBadge();
                } else {
                    nomber.showCirclePointBadge();
                    nomber.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity
                            .RightTop);
                    nomber.showTextBadge(StrUtil.parseInt(maintainGoods.getCount()) + "");
                }
            } else {
                // With no price list a class 2 product falls back to the stepper and follows the
                // same count rule as class 1.
                mBtnSpecifications.setVisibility(View.GONE);
                mLlCountParent.setVisibility(View.VISIBLE);
                if (StrUtil.parseInt(maintainGoods.getCount()) > 0) {
                    mIvMinus.setVisibility(View.VISIBLE);
                    mTvCount.setVisibility(View.VISIBLE);
                    mTvCount.setText(maintainGoods.getCount() + "");
                } else {
                    mIvMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                    mTvCount.setText("0");
                }
                nomber.hiddenBadge();
            }
        }
    }

    /**
     * 购物车
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;

    /**
     * 增加/减少
     *
     * @param count 增加/减少 后的 数量值
     */

    private MaintainGoodsShopCar getMaintainGoodsShopCar(MaintainListModel.DataBean
                                                                 .ListBeanXX maintainGoods, int
                                                                 count) {
        // Copies the passed item into a new cart entry with the given count. Class 1 takes the
        // package totals, using total_price for both price fields. Class 2 takes the price and id
        // of the first goods entry, so its goods list must not be empty.
        MaintainGoodsShopCar organizationModelSelect = new MaintainGoodsShopCar();
        organizationModelSelect.setGoods_common_id(maintainGoods.getGoods_common_id());
        organizationModelSelect.setGoods_name(maintainGoods.getGoods_name());
        organizationModelSelect.setImg(maintainGoods.getImg());
       if(maintainGoods.getMaintain_class()==1){
           organizationModelSelect.setTotal_price(maintainGoods.getTotal_price());
           organizationModelSelect.setTotal_price_true(maintainGoods.getTotal_price());
           organizationModelSelect.setTotal_original_price(maintainGoods.getTotal_original_price());
           organizationModelSelect.setDescribe(maintainGoods.getDescribe());
       }else if(maintainGoods.getMaintain_class()==2){
           organizationModelSelect.setTotal_price(maintainGoods.getGoods().get(0).getGoods_price());
           organizationModelSelect.setSingleton_price(maintainGoods.getGoods().get(0).getGoods_price());
           organizationModelSelect.setDescribe(maintainGoods.getDescribe());
           organizationModelSelect.setGood_id(maintainGoods.getGoods().get(0).getGoods_id());
       }

        organizationModelSelect.setIs_maintain_gift(maintainGoods.getIs_maintain_gift());
        // Gift flag 2 turns the gift list into numbered lines such as "1.A 2次\n2.B 1次\n"; flag 1
        // leaves the gift field unset.
        if (maintainGoods.getIs_maintain_gift() == 1) {

        } else if (maintainGoods.getIs_maintain_gift() == 2) {
            String temp = "";
            for (int i = 0; i < maintainGoods.getGift().size(); i++) {
                String tmprefrom = (i + 1) + "." + maintainGoods.getGift().get(i).getGift_name
                        () + " " + maintainGoods.getGift().get(i).getGift_num()+"次\n";
                temp += tmprefrom;
            }
            organizationModelSelect.setGift(temp);
        }
        organizationModelSelect.setMid(mMid + "");
        organizationModelSelect.setType(maintainGoods.getType());
        organizationModelSelect.setMaintain_id(maintainGoods.getMaintain_id());
        organizationModelSelect.setMaintain_name(maintainGoods.getMaintain_name());
        organizationModelSelect.setMaintain_class(maintainGoods.getMaintain_class());
        organizationModelSelect.setWork_price(maintainGoods.getWork_price());
        // guige and pricelist are stored as fastjson JSON strings, so a null list is stored in its
        // JSON form.
        organizationModelSelect.setGuige(JSON.toJSONString(maintainGoods.getGuige()));
        organizationModelSelect.setPricelist(JSON.toJSONString(maintainGoods.getPricelist
                ()));
        organizationModelSelect.setSale_month(maintainGoods.getSale_month() + "");
        organizationModelSelect.setGood_comment(maintainGoods.getGood_comment() + "");
        // The count is stored as text, and the size, color and their ids, along with goods_id, are
        // set to empty strings because this path selects no specification.
        organizationModelSelect.setCount(count + "");
        organizationModelSelect.setSize("");
        organizationModelSelect.setColor("");
        organizationModelSelect.setColorId("");
        organizationModelSelect.setSizeId("");
        organizationModelSelect.setGoods_id("");
        return organizationModelSelect;
    }

    /**
     * Lets outside code push a count, for example one kept elsewhere, into the passed item, then
     * refreshes the stepper or badge to match.
     */
    public void setResetCount(String count) {
        maintainGoods.setCount(count);
        initCount();
    }
}
