/*
 * Fragment showing one maintenance product: its name and prices, an image pager, comment
 * statistics and list, and cart controls. newInstance packs the ids and list item into arguments,
 * and onCreate unpacks them. initView binds the views, wires the clicks, and ends with
 * updateCount, which reads the local cart rows for this good from the database and shows either a
 * specifications button with a badge or inline plus/minus controls. onActivityCreated sends
 * request 6006, and onSucceedV2 fills the pager and the comments from its result. The add and
 * minus clicks write nothing themselves; they pass a newly built cart row to the listener set
 * through setOnState.
 */
package co.cymebex.mian.ui.maintain.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.MaintainGoodsCommentAdpater;
import co.cymebex.mian.ui.maintain.bean.MaintainGoodsDetailModel;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.view.MaintainGoodsPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.base.FragmentSupport;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMainTainGoodsDes extends FragmentSupport {

    public View rootView;
    private RecyclerView recyclerView;
    private LinearLayout mLlError;
    private Button mBtnSpecifications;
    private LinearLayout mLlCountParent;
    private LinearLayout mLlCommentParent;
    private ViewPager mViewPager;
    private String mGoodId;
    private String mMid;
    private MaintainListModel.DataBean.ListBeanXX maintainGoods;
    /**
     * Created in initView. Before that, updateCount hits this null field inside its try block and
     * only prints a stack trace.
     */
    private BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    private TextView mTvNowPager;
    private TextView mTvMaxPager;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvCommentNum;
    private TextView mTvCommodityCommentNum;
    private ImageView mIvPopProductMinus;
    private TextView mTvCount;
    private ImageView mIvPopProductAdd;
    /**
     * Badge container used only when the goods have a price list; the badge shows the summed cart
     * count.
     */
    private BGABadgeRelativeLayout nomber;
    private TextView tv_total_original_price;

    /**
     * The argument keys written here must match the ones read back in onCreate. maintainGoods must
     * not be null, because initView and updateCount dereference it without a check.
     */
    public static FragmentMainTainGoodsDes newInstance(String goodId, String mid, MaintainListModel.DataBean.ListBeanXX maintainGoods) {
        FragmentMainTainGoodsDes mainTainGoodsDes = new FragmentMainTainGoodsDes();
        Bundle bundle = new Bundle();
        bundle.putString("good_id", goodId);
        bundle.putString("mid", mid);
        bundle.putSerializable("maintainGoods", maintainGoods);
        mainTainGoodsDes.setArguments(bundle);
        return mainTainGoodsDes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance not built through newInstance, and the reads
        // below would then throw.
        Bundle bundle = getArguments();
        mGoodId = bundle.getString("good_id");
        mMid = bundle.getString("mid");
        maintainGoods = (MaintainListModel.DataBean.ListBeanXX) bundle.getSerializable("maintainGoods");

    }

    @Override
    public View initView() {
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied
        // against a container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_maintain_goods_des, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View mainView) {
        setRemoveTitle();
        return super.setTitleBar(mainView);
    }


    /**
     * Rereads the cart rows for this good on each call and rebuilds the controls. With a non-empty
     * price list, the count lives in the popup, so only the badge shows the total. Without one,
     * the inline counter shows it. Example: rows with counts "2" and "3" give 5 in either place.
     */
    public void updateCount() {
        try {
            // The query matches the good_id column against this item's good_id turned into a
            // string.
            List<MaintainGoodsShopCar> maintainGoodsShopCars = maintainGoodsShopCarDao.query("good_id", maintainGoods.getGood_id() + "");

            if (maintainGoods.getPricelist() != null && maintainGoods.getPricelist().size() > 0) {
                mBtnSpecifications.setVisibility(View.VISIBLE);
                mLlCountParent.setVisibility(View.GONE);
                if (maintainGoodsShopCars.size() > 0) {
                    int commodity_more_count = 0;
                    for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                        commodity_more_count += StrUtil.parseInt(maintainGoodsShopCars.get(i).getCount());
                    }
                    // The circle badge is shown and placed at the right top before the text badge
                    // replaces it with the number.
                    nomber.showCirclePointBadge();
                    nomber.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    nomber.showTextBadge(commodity_more_count + "");
                } else {
                    nomber.hiddenBadge();
                }

            } else {
                // The inline counter carries the count on this path, so the badge is hidden.
                nomber.hiddenBadge();
                mBtnSpecifications.setVisibility(View.GONE);
                mLlCountParent.setVisibility(View.VISIBLE);
                if (maintainGoodsShopCars.size() > 0) {
                    int commodity_single_count = 0;
                    for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                        commodity_single_count += StrUtil.parseInt(maintainGoodsShopCars.get(i).getCount());
                    }
                    mIvPopProductAdd.setVisibility(View.VISIBLE);
                    mIvPopProductMinus.setVisibility(View.VISIBLE);
                    mTvCount.setVisibility(View.VISIBLE);
                    mTvCount.setText(commodity_single_count + "");
                } else {
                    mIvPopProductAdd.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the minus icon and the count,
                    // so the add icon does not shift when the cart is empty.
                    mIvPopProductMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initView(View view) {
        // Built first so the updateCount call at the end of initView can query.
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTvNowPager = (TextView) view.findViewById(R.id.now_pager);
        mTvMaxPager = (TextView) view.findViewById(R.id.max_pager);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        mTvCommodityCommentNum = (TextView) view.findViewById(R.id.tv_commodity_comment_num);
        // This id comes from the com.mireren.paysdk R class, not the app's own R.
        recyclerView = (RecyclerView) view.findViewById(com.mireren.paysdk.R.id.recyclerView);
        mLlError = (LinearLayout) view.findViewById(R.id.ll_error);
        mBtnSpecifications = (Button) view.findViewById(R.id.btn_specifications);
        mLlCountParent = (LinearLayout) view.findViewById(R.id.ll_count_parent);
        mLlCommentParent = (LinearLayout) view.findViewById(R.id.ll_comment_parent);
        nomber = (BGABadgeRelativeLayout) view.findViewById(R.id.nomber);
        tv_total_original_price = (TextView) view.findViewById(R.id.tv_total_original_price);
        // setFlags replaces every paint flag with just strike-through and anti-alias, which draws
        // the original price crossed out.
        tv_total_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        StrUtil.setText(mTvGoodsName, maintainGoods.getGoods_name());
        // Both prices are shown with a leading ¥ sign.
        StrUtil.setText(mTvGoodsPrice, "¥" + maintainGoods.getTotal_price());
        StrUtil.setText(tv_total_original_price, "¥" + maintainGoods.getTotal_original_price());
        RelativeLayout re = (RelativeLayout) view.findViewById(R.id.layout_re);
        WindowManager m2 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm2 = new DisplayMetrics();
        m2.getDefaultDisplay().getMetrics(dm2);
        int screenWidth = dm2.widthPixels;
        int screenHigh = dm2.heightPixels;
        float density = dm2.density;
        int densityDpi = dm2.densityDpi;

        int screenWidthDip = (int) (screenWidth / density);
        int screenHighDip = (int) (screenHigh / density);
        // square image area: height equals screen width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) re.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The image area is made square by setting its height to the screen width in pixels, for
        // example 1080 x 1080 on a screen 1080 px wide.
        params.height = screenWidth;
        re.setLayoutParams(params);
        // Opens the product's comment page in a web view, using the MAINTAIN_PJDETAILS URL
        // followed by the good id, then returns the bundle with interface and incident names
        // filled in.
        mLlCommentParent.setOnClickListener(new RyOnClickListener(context) {

            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {

                Intent intent = new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url", UrlConfig.MAINTAIN_PJDETAILS + mGoodId);
                startActivity(intent);
                bundle.putString("interfacename", "zt_home_maintain_danpin");
                bundle.putString("incidentname","zt_maintain_danpin_comment");


                return bundle;
            }
        });
        // These views are bound after the listeners above but before updateCount, which needs
        // them.
        mIvPopProductMinus = (ImageView) view.findViewById(R.id.pop_product_minus);
        mTvCount = (TextView) view.findViewById(R.id.pop_product_count);
        mIvPopProductAdd = (ImageView) view.findViewById(R.id.pop_product_add);
        mIvPopProductMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onMaintainGoodsDesListener != null) {
                    // Sends a newly built row with count "1". Finding and removing the stored row
                    // is left to the listener.
                    onMaintainGoodsDesListener.onDeleteOrder(getMaintainGoodsShopCar(maintainGoods));
                }
            }
        });

        mIvPopProductAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the displayed count, not the database. Once the
                // display shows 99 or more, the add is refused with a toast.
                int count = Integer.parseInt(mTvCount.getText().toString());
                if (count + 1 > 99) {
                    showToastFiled("商品最大数量为99");
                    return;
                }
                if (onMaintainGoodsDesListener != null) {
                    // The listener receives the same kind of new row with count "1"; storing it
                    // and refreshing the display are up to the listener.
                    onMaintainGoodsDesListener.onAddOrder(getMaintainGoodsShopCar(maintainGoods));
                }
            }
        });
        mBtnSpecifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a bottom popup for picking a variant. The chosen row goes to onAddOrder,
                // and the popup's success and failure messages are shown as toasts here.
                new MaintainGoodsPopWindow(context, maintainGoods, new MaintainGoodsPopWindow.OnMaintainGoodsSelectdPopListener() {
                    @Override
                    public void onMaintainGoodsSelect(MaintainGoodsShopCar maintainGoodsShopCar) {
                        if (onMaintainGoodsDesListener != null) {
                            onMaintainGoodsDesListener.onAddOrder(maintainGoodsShopCar);

                        }
                    }
                }, mMid, new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String successString) {
                        showToastSuccess(successString);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);
                    }
                }).showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        // Runs last, once the DAO and every view it touches are bound.
        updateCount();


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> maps = new HashMap<>();
        maps.put("goods_common_id", mGoodId);
        // Sends goods_common_id set to mGoodId. Request code 6006 is the key onSucceedV2 switches
        // on.
        requestV2(6006, HttpIntent.getInstance().netPostParams(maps, UrlConfig.MAINTAIN_GOODS_DETAIL, getContext()),
                true, false, MaintainGoodsDetailModel.class);


    }


    /**
     * Implemented by the host and set through setOnState. Both callbacks receive a cart row that
     * this class has not stored.
     */
    public interface OnMaintainGoodsDesListener {
        void onDeleteOrder(MaintainGoodsShopCar maintainGoodsShopCar);

        void onAddOrder(MaintainGoodsShopCar maintainGoodsShopCar);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6006://获取保养商品评论
                final MaintainGoodsDetailModel modelDes = (MaintainGoodsDetailModel) model;
                // Each successful response installs a new pager adapter and adds a page-change
                // listener.
                mViewPager.setAdapter(new MyPagerAdapter(modelDes));
                mViewPager.addOnPageChangeListener(new MyPagerChangeListener());
                mTvCommentNum.setText("评论(" + modelDes.getData().getCommentTotal() + ")");
                try {
                    // The good-comment ratio is divided to 2 decimals, multiplied by 100, and
                    // truncated to an int. Example: 37 good out of 50 gives 0.74, which shows as
                    // 74%. If the computation throws, 0% is shown instead.
                    double ds1 = BigDecimalUtil.div(modelDes.getData().getCommentGood(), modelDes.getData().getCommentTotal(), 2);
                    StrUtil.setText(mTvCommodityCommentNum, (int) (BigDecimalUtil.mul(ds1, 100.0, 2)) + "%");
                } catch (Exception e) {
                    StrUtil.setText(mTvCommodityCommentNum, "0%");
                }


                // With at least one comment, the list is shown with nested scrolling off;
                // otherwise the error layout is shown in its place.
                if (modelDes.getData().getCommentList().size() >= 1) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(new MaintainGoodsCommentAdpater(context, R.layout.item_miantain_goods_comment, modelDes.getData().getCommentList()));
                    mLlError.setVisibility(View.GONE);
                } else {
                    mLlError.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        // Failures only go to the base class; the screen keeps its initial content.
        super.onFailedV2(what, model);
    }

    /**
     * Each page is an ImageView loaded from the product's image URL at that position.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private MaintainGoodsDetailModel maintainGoodsDetailModel;

        public MyPagerAdapter(MaintainGoodsDetailModel maintainGoodsDetailModel) {
            this.maintainGoodsDetailModel = maintainGoodsDetailModel;
        }


        @Override
        public int getCount() {
            // Besides returning the image count, this writes the "/N" total label each time the
            // pager asks for the count.
            mTvMaxPager.setText("/" + maintainGoodsDetailModel.getData().getProduct().getImglist().size());
            return maintainGoodsDetailModel.getData().getProduct().getImglist().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity decides ownership.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            System.out.println("instantiateItem ::position::" + position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PImageLoaderUtils.getInstance().displayIMG("" + maintainGoodsDetailModel.getData().getProduct().getImglist().get(position), imageView, context);
            container.addView(imageView);
            imageView.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View v, Bundle bundle) {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    // Opens the full-screen viewer with every image URL and the tapped position as
                    // the start index. The NEW_TASK flag lets it start from the context.
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) maintainGoodsDetailModel.getData().getProduct().getImglist());
                    intent.putExtra("index", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    bundle.putString("interfacename", "zt_home_maintain_danpin");
                    bundle.putString("incidentname","zt_maintain_danpin_check_bigimg");

                    return bundle;
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view so the pager can drop pages it no longer keeps.
            container.removeView((View) object);
        }
    }

    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions start at zero, so the first page shows 1.
            mTvNowPager.setText("" + (position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 常用->保养->商品详情添加购物车
     */
    private MaintainGoodsShopCar getMaintainGoodsShopCar(MaintainListModel.DataBean.ListBeanXX home_suppy) {
        // Maps the list item to a new cart row. maintain_class 1 fills goods_common_id and class 2
        // fills good_id, and each one also becomes goodsNolyOneId. Other classes set neither.
        MaintainGoodsShopCar maintainGoodsShopCar = new MaintainGoodsShopCar();
        maintainGoodsShopCar.setGoods_name(home_suppy.getGoods_name());
        maintainGoodsShopCar.setImg(home_suppy.getImg());
        maintainGoodsShopCar.setTotal_price(home_suppy.getTotal_price());
        maintainGoodsShopCar.setTotal_original_price(home_suppy.getTotal_original_price());
        maintainGoodsShopCar.setDescribe(home_suppy.getDescribe());
        if (home_suppy.getMaintain_class() == 1) {
            maintainGoodsShopCar.setGoods_common_id(home_suppy.getGoods_common_id());
            maintainGoodsShopCar.setGoodsNolyOneId(home_suppy.getGoods_common_id() + "");
        } else if (home_suppy.getMaintain_class() == 2) {
            maintainGoodsShopCar.setGood_id(home_suppy.getGood_id());
            maintainGoodsShopCar.setGoodsNolyOneId(home_suppy.getGood_id() + "");
        }
        maintainGoodsShopCar.setIs_maintain_gift(home_suppy.getIs_maintain_gift());
        // Gift text is built only when is_maintain_gift is 2. Example: gifts A×3 and B×1 give "1.A
        // 3次\n2.B 1次\n".
        if (home_suppy.getIs_maintain_gift() == 2) {

            String giftArr = "";
            for (int i = 0; i < home_suppy.getGift().size(); i++) {
                MaintainListModel.DataBean.ListBeanXX.GiftBean gift = home_suppy.getGift().get(i);
                giftArr += (i + 1) + "." + gift.getGift_name() + " " + gift.getGift_num() + "次\n";
            }
            maintainGoodsShopCar.setGift(giftArr);
        }
        maintainGoodsShopCar.setMid(mMid + "");//商户信息
        maintainGoodsShopCar.setType(home_suppy.getType());//分类标签
        maintainGoodsShopCar.setMaintain_id(home_suppy.getMaintain_id());
        maintainGoodsShopCar.setMaintain_name(home_suppy.getMaintain_name());
        maintainGoodsShopCar.setMaintain_class(home_suppy.getMaintain_class());
        maintainGoodsShopCar.setWork_price(home_suppy.getWork_price());
        // guige and pricelist are stored as JSON strings, since the row keeps them as text.
        maintainGoodsShopCar.setGuige(JSON.toJSONString(home_suppy.getGuige()));
        maintainGoodsShopCar.setPricelist(JSON.toJSONString(home_suppy.getPricelist()));
        maintainGoodsShopCar.setSale_month(home_suppy.getSale_month() + "");
        maintainGoodsShopCar.setGood_comment(home_suppy.getGood_comment() + "");
        // Every row built here starts at count "1", with empty size and color fields and ids.
        maintainGoodsShopCar.setCount("1");
        maintainGoodsShopCar.setSize("");//如果没数据传递空值
        maintainGoodsShopCar.setColor("");
        maintainGoodsShopCar.setColorId("");
        maintainGoodsShopCar.setSizeId("");
        return maintainGoodsShopCar;
    }


    /**
     * Without this call the listener stays null, and the add, minus and popup selections do
     * nothing.
     */
    public void setOnState(OnMaintainGoodsDesListener mOnState) {
        this.onMaintainGoodsDesListener = mOnState;
    }

    private OnMaintainGoodsDesListener onMaintainGoodsDesListener;

}
