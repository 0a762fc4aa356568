/*
 * Product detail screen. newInstance stores the goods id; onCreate reads it; initView binds the
 * views and click handlers; onActivityCreated posts request 2015 with that id. onSucceedV2 fills
 * the name, price, freight, rating, image pager and comment list, then hands the data to
 * OnShopCarJoinListener. goodShowData is shared state: it stays null until a product with
 * goods_state "1" arrives, and the pager adapter and selection popup both read it. Tapping the
 * selection row opens GoodsSelectedPopWindow if the user is logged in and the data is complete,
 * and the chosen ShopCar goes to the listener.
 */
package co.cymebex.mian.ui.shop.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.CheckAllActivity;
import co.cymebex.mian.ui.shop.adapter.comment.ShopCommentAdapter;
import co.cymebex.mian.ui.shop.bean.CommentlistBean;
import co.cymebex.mian.ui.shop.bean.GoodShowModel;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.ShopCar;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 *
 */
public class FragmentGoodShow extends FragmentSupport implements View.OnClickListener {

    private ViewPager mVpCommodityIcon;
    private LinearLayout commodity_comment;
    private LinearLayout mLlSelected;

    private Button mBtnCheckAllActivity;

    private RecyclerView mElsCommentList;
    public View rootView;
    /**
     * ShopCommentAdapter gets this exact list, so onSucceedV2 appends to it and then notifies the
     * wrapper instead of building a new adapter.
     */
    List<CommentlistBean> listComment;
    private TextView mTvNowVpIcon;
    private TextView mTvMaxVpIcon;
    private TextView mTvGoodShowName;
    private TextView mTvGoodShowPrice;
    private TextView mTvGoodShowAttr;
    private TextView mTvComment;
    private TextView mTvCommendNum;
    // 商品已下架 的标志，用于 提示
    private TextView mTvIsSoldOut;
    private LinearLayout mLlError;
    private TextView mTvIsActive;

    private GoodShowModel.DataBean goodShowData ;

    /**
     * Starts at 1. It is replaced by the popup's chosen count, passed back into the next popup as
     * its starting count, and shown in the attribute text.
     */
    private int mUserGoodsCount = 1; //初始化商品选择中的 商品数量
    private String mGoodId;
    private TextView mTvGoodShowFreight;
    private ScrollView mScrollView;

    public static FragmentGoodShow newInstance(String goodId) {
        FragmentGoodShow fragmentGoodShow = new FragmentGoodShow();
        Bundle bundle = new Bundle();
        bundle.putString("goodid", goodId);
        fragmentGoodShow.setArguments(bundle);
        return fragmentGoodShow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodId = getArguments().getString("goodid");
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity, null);
        initView(rootView);
        return rootView;
    }
    // titile 不需要添加
    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // ViewPager positions start at 0, but the label starts at 1, so selecting position 2
            // shows "3".
            mTvNowVpIcon.setText(position + 1 + "");
        }

        public void onPageScrollStateChanged(int state) {

        }
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Sets the total label each time the pager asks for the count, e.g. "/5" for five
            // images. Because this reads goodShowData, the adapter can only be installed after
            // data arrives.
            mTvMaxVpIcon.setText("/" + goodShowData.getProduct().getImglist().size());
            return goodShowData.getProduct().getImglist().size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches only
            // its own view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            System.out.println("instantiateItem ::position::" + position);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PImageLoaderUtils.getInstance().displayIMG("" + goodShowData.getProduct().getImglist().get(position), image, context);
            container.addView(image);
            image.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View v, Bundle bundle) {
                    Intent i = new Intent(context, ShowImageActivity.class);
                    // The tapped position goes along as "index" so the full-screen viewer opens on
                    // the same image. The cast requires the image list to be an ArrayList at
                    // runtime.
                    i.putStringArrayListExtra("photos", (ArrayList<String>) goodShowData.getProduct().getImglist());
                    i.putExtra("index", position);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // The returned bundle carries an interface name and an incident name back to
                    // RyOnClickListener. The comment and selection handlers below fill in the same
                    // two keys.
                    bundle.putString("interfacename", "zt_shop_goods");
                    bundle.putString("incidentname", "zt_shop_goods_check_bigimg");
                    return bundle;
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Register this before the product response arrives. onSucceedV2 calls onGoodShowData without
     * a null check, while the popup callback does check for null before onShopCarData.
     */
    public void onShopCarJoinListener(OnShopCarJoinListener onShopCarJoinListener) {
        this.onShopCarJoinListener = onShopCarJoinListener;
    }

    private OnShopCarJoinListener onShopCarJoinListener;

    //定义一个Listener
    public interface OnShopCarJoinListener {
        public void onShopCarData(ShopCar shopCar);
        public void onGoodShowData(GoodShowModel.DataBean data);
    }

    private void initView(final View view) {
        // Set here, before the popup can be created, so that popup messages appear as success or
        // failure toasts.
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        mTvIsSoldOut = (TextView) view.findViewById(R.id.tv_is_sold_out);
        mTvGoodShowFreight = (TextView) view.findViewById(R.id.good_show_freight);
        mTvIsActive = (TextView) view.findViewById(R.id.tv_good_show_isactive);
        mBtnCheckAllActivity = (Button) view.findViewById(R.id.commodity_check_all_activity);
        mBtnCheckAllActivity.setOnClickListener(this);


        mVpCommodityIcon = (ViewPager) view.findViewById(R.id.commodity_viewpager_icon);
        mVpCommodityIcon.addOnPageChangeListener(new MyPagerChangeListener());
        commodity_comment = (LinearLayout) view.findViewById(R.id.commodity_comment);
        mElsCommentList = (RecyclerView) view.findViewById(R.id.commodity_comment_lsit);
        mTvComment = (TextView) view.findViewById(R.id.comment_num);
        mTvCommendNum = (TextView) view.findViewById(R.id.commodity_comment_num);
        mTvNowVpIcon = (TextView) view.findViewById(R.id.now_viewpager_icon);
        mTvMaxVpIcon = (TextView) view.findViewById(R.id.max_viewpager_icon);
        mTvGoodShowName = (TextView) view.findViewById(R.id.good_show_name);
        mTvGoodShowPrice = (TextView) view.findViewById(R.id.good_show_price);
        mTvGoodShowAttr = (TextView) view.findViewById(R.id.good_show_attr);
        mLlSelected = (LinearLayout) view.findViewById(R.id.ll_select);
        mScrollView = (ScrollView) view.findViewById(R.id.good_show_main_ivew);
        mLlError = (LinearLayout) view.findViewById(R.id.ll_error);

        mElsCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mElsCommentList.setHasFixedSize(true);
        // With nested scrolling off, the comment list moves with the outer ScrollView instead of
        // scrolling on its own.
        mElsCommentList.setNestedScrollingEnabled(false);
        listComment = new ArrayList<>();
        ShopCommentAdapter mShopCommentAdapter = new ShopCommentAdapter(context, listComment);
        // The wrapper is the adapter attached to the RecyclerView, so later changes are reported
        // through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mShopCommentAdapter);
        //设置显示的布局
        mElsCommentList.setAdapter(mLoadMoreWrapper);

        // 处理显示的layout 的高度 ，设置为跟 屏幕 的宽度一样
        final RelativeLayout layout_re = (RelativeLayout) view.findViewById(R.id.layout_re);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels; // 屏幕宽度（像素）
        int deviceHeight = displayMetrics.heightPixels; // 屏幕高度（像素）
        float density = displayMetrics.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = displayMetrics.densityDpi; // 屏幕密度ppi（120 / 160 / 240）

        int screenWidth = (int) (deviceWidth / density); // 屏幕宽度(dp)
        int screenHeight = (int) (deviceHeight / density);// 屏幕高度(dp)

        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) layout_re.getLayoutParams();
        linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is set to the screen width in pixels, which makes the image area square. On a
        // 1080-pixel-wide screen it becomes 1080 by 1080.
        linearLayoutParams.height = deviceWidth;
        layout_re.setLayoutParams(linearLayoutParams);


        commodity_comment.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                Intent commentDetailsIntent = new Intent(getContext(), WebLoadingActivity.class);
                // The goods id is added with "&pid=", so UrlConfig.PJDETAILS must already contain
                // a query string. The comment details open in WebLoadingActivity.
                String url = UrlConfig.PJDETAILS + "&pid=" + mGoodId;
                commentDetailsIntent.putExtra("url", url);
                startActivity(commentDetailsIntent);
                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname", "zt_shop_goods_comment");
                return bundle;
            }
        });

        mLlSelected.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // The login state is read on every tap from the "ISLOGIN" flag in the shared
                // preferences file at AppConfig.SHARED_PATH.
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) { // 如果已经登录 ，直接显示Popwindow
                    if (checkGoodsInfo(goodShowData)) { //确保数据完整性 再进行弹窗操作
                        // The popup starts on the first colour id, the first size id and the
                        // current count. checkGoodsInfo has already made sure both lists are
                        // non-empty.
                        GoodsSelectedPopWindow goodsSelectedPopWindow = new GoodsSelectedPopWindow(context, goodShowData.getProduct(), new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {
                            @Override
                            public void onGoodsSelect(ShopCar goodShowData) {
                                // This parameter hides the goodShowData field, so setUserid below
                                // changes the cart item, not the product data. A count that is not
                                // numeric makes parseInt throw.
                                mUserGoodsCount = Integer.parseInt(goodShowData.getCount());
                                mTvGoodShowAttr.setText(goodShowData.getColor() + "," + goodShowData.getSize() + "," + mUserGoodsCount + "件");
                                goodShowData.setUserid(AppConfig.loginUserinfo.getUserid());
                                if (onShopCarJoinListener != null)
                                    onShopCarJoinListener.onShopCarData(goodShowData);
                            }
                        }, goodShowData.getProduct().getColor().get(0).getColorid(), goodShowData.getProduct().getSize().get(0).getSizeid(), mUserGoodsCount, onAdapterToastListener);
                        goodsSelectedPopWindow.showAtLocation(mScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else { //未登录 跳转登录功能
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }
                // These tags are set on every tap, whether the popup opened, the login screen
                // opened, or the check failed.
                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname", "zt_shop_goods_select");
                return bundle;
            }
        });
    }

    /**
     * Returns true only when the data, product, colour list and size list are all non-null and the
     * two lists are non-empty. Otherwise it shows exactly one toast, because the checks are
     * chained with else-if, and returns false.
     */
    private boolean checkGoodsInfo(GoodShowModel.DataBean goodShowData) {
        boolean checked = true;
        if (goodShowData != null && goodShowData.getProduct() != null) {
            if (goodShowData.getProduct().getColor() == null) {
                showToastFiled("没有获取到商品信息");
                checked = false;
            } else if (goodShowData.getProduct().getSize() == null) {
                showToastFiled("没有获取到商品信息");
                checked = false;
            } else if (goodShowData.getProduct().getColor().size() == 0) {
                showToastFiled("没有获取到商品信息");
                checked = false;
            } else if (goodShowData.getProduct().getSize().size() == 0){
                showToastFiled("没有获取到商品信息");
                checked = false;
            }
        } else{
            showToastFiled("没有获取到商品信息");
            checked = false;
        }
        return checked;
    }

    LoadMoreWrapper mLoadMoreWrapper;
    OnAdapterToastListener onAdapterToastListener ;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> map = new HashMap<>();
        map.put("goodid", mGoodId);
        // 2015 is the request code that onSucceedV2 switches on. The response is parsed into
        // GoodShowModel.
        requestV2(2015, HttpIntent.getInstance().netPostParams(map, UrlConfig.GOOD_SHOW, getContext()), true, false, GoodShowModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object obj) {
        super.onSucceedV2(what, json, obj);
        switch (what) {
            case 2015: // 获取商品信息时候
                GoodShowModel model = (GoodShowModel) obj;
                // A goods_state other than "1" leaves goodShowData null. The selection row then
                // fails checkGoodsInfo, and the pager never gets an adapter.
                if(model.getData().getProduct().getGoods_state().equals("1")){ //正常商品
                    goodShowData = model.getData() ;
                    mTvGoodShowPrice.setText("￥" + goodShowData.getProduct().getPrice());
                    mTvGoodShowName.setText("" + goodShowData.getProduct().getName());
                    // isinstallation 0 shows the regional free-shipping text; any other value
                    // shows the free home-installation text.
                    if(goodShowData.getProduct().getIsinstallation() == 0){
                        mTvGoodShowFreight.setText("黑吉辽免运费");
                    }else{
                        mTvGoodShowFreight.setText("此商品免费上门安装");
                    }
                    mTvComment.setText("评论(" + goodShowData.getCommentTotal() + ")");
                    try {
                        // Good comments divided by total comments, then multiplied by 100, then
                        // cut to an int. For example, 45 of 60 gives 0.75, then 75.00, then "75%".
                        // A zero total throws, and the catch shows "0%".
                        double goodPointer = BigDecimalUtil.div(goodShowData.getCommentgood(), goodShowData.getCommentTotal(), 2);
                        double imgWidth = BigDecimalUtil.mul(goodPointer, 100, 2);
                        mTvCommendNum.setText((int) (imgWidth) + "%");
                    } catch (Exception e) {
                        mTvCommendNum.setText("0%"); //防止除零异常
                    }

                    // isactive 0 hides both the promotion label and the view-all-promotions
                    // button; any other value shows both.
                    if(goodShowData.getProduct().getIsactive() == 0){
                        mTvIsActive.setVisibility(View.GONE);
                        mBtnCheckAllActivity.setVisibility(View.GONE);
                    }else{
                        mTvIsActive.setVisibility(View.VISIBLE);
                        mBtnCheckAllActivity.setVisibility(View.VISIBLE);
                    }

                    try {
                        // The catch covers missing or empty colour and size lists. The attribute
                        // text then keeps its layout default.
                        mTvGoodShowAttr.setText("" + goodShowData.getProduct().getColor().get(0).getColorname() + "，" + goodShowData.getProduct().getSize().get(0).getSizename() + "，" + mUserGoodsCount + "件");
                    } catch (Exception e) {
                        // 当没有数据的时候 会 空指针崩溃
                    }
                    mVpCommodityIcon.setAdapter(new MyPagerAdapter());
                    // The list is only added to, never cleared. When there are no comments,
                    // mLlError is shown as the empty state instead.
                    if (goodShowData.getCommentlist().size() >= 1) {
                        listComment.addAll(goodShowData.getCommentlist());
                        mLoadMoreWrapper.notifyDataSetChanged();
                        mLlError.setVisibility(View.GONE);
                    } else {
                        mLlError.setVisibility(View.VISIBLE);
                    }
                    onShopCarJoinListener.onGoodShowData(goodShowData);

                }else{
                    mTvIsSoldOut.setVisibility(View.VISIBLE);
                    showToastFiled("商品已经下架");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view-all-promotions button is registered with this listener, so only its id is
        // handled.
        switch (v.getId()) {
            case R.id.commodity_check_all_activity:
                startActivity(new Intent(getContext(),CheckAllActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView is handed to ActivityPageManager.unbindReferences and then the field is
        // cleared, so the fragment no longer holds the inflated view tree.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
