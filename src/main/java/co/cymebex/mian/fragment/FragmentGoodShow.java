/*
 * Shows one product's detail page for the id passed in through newInstance, loads it over HTTP,
 * and lets a logged-in user pick a color, size and count to pass to the host. The id is read in
 * onCreate, the view is inflated once in onCreateView and cached, and the request goes out in
 * onActivityCreated. goodShowData is set only when the product is on sale (goods_state "1"), and
 * the spec popup and image pager read it. The host registers through onShopCarJoinListener and
 * gets onGoodShowData after a load and onShopCarData after each selection.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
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
import co.cymebex.mian.adapter.CommodityCommentAdpater;
import co.cymebex.mian.bean.GoodShowModel;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.CheckAllActivity;
import co.cymebex.mian.ui.LoginActivity;
import co.cymebex.mian.ui.WebLoadingActivity;
import co.cymebex.mian.view.ExpandListView;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentGoodShow extends Fragment implements View.OnClickListener {
    /**
     * 购买数量
     */
    private int mUserGoodsCount = 1;

    /**
     * 购买商品ID
     */
    private String mGoodId;

    /**
     * Badge made visible when the loaded product's goods_state is anything other than "1".
     */
    private TextView mTvIsSoldOut;

    /**
     * Panel shown in place of the comment list when the product has no comments.
     */
    private LinearLayout mLlError;

    private TextView mTvGoodShowFreight;

    private TextView mTvIsActive;

    private TextView mTvComment;
    private Button mBtnCheckAllActivity;
    private LinearLayout mIvComment;
    private ExpandListView mElsCommentList;
    private TextView mTvCommendNum;

    /**
     * Product image pager; mTvNowVpIcon shows the 1-based current page and mTvMaxVpIcon shows "/"
     * plus the image count.
     */
    private ViewPager mVpCommodityIcon;
    private TextView mTvNowVpIcon;
    private TextView mTvMaxVpIcon;

    private TextView mTvGoodShowName;
    private TextView mTvGoodShowPrice;
    private TextView mTvGoodShowAttr;

    private LinearLayout mLlSelected;
    private ScrollView mScrollView;

    /**
     * Stays null until a load returns an on-sale product; it stays null if the product is off
     * sale.
     */
    private GoodShowModel.DataBean goodShowData;
    private OnShopCarJoinListener onShopCarJoinListener;
    /**
     * Cached inflated view, so later onCreateView calls reuse the same tree; onDestroy clears it.
     */
    public View rootView; // 缓存Fragment view
    Context context;

    /**
     * The product id travels in the arguments Bundle under "goodid", which the framework keeps
     * when it recreates the fragment, and onCreate reads it back.
     */
    public static FragmentGoodShow newInstance(String goodId) {
        FragmentGoodShow f = new FragmentGoodShow();
        Bundle args = new Bundle();
        args.putString("goodid", goodId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodId = getArguments().getString("goodid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflate and bind only on the first call; later calls reuse the cached tree and its
        // listeners.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity, null);
            initView(rootView);
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned; adding it again while attached would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void onShopCarJoinListener(OnShopCarJoinListener onShopCarJoinListener) {
        this.onShopCarJoinListener = onShopCarJoinListener;
    }

    /**
     * Binds the widgets, wires the click handlers, sizes the image area, and installs the
     * spec-selection click flow on mLlSelected.
     */
    private void initView(View rootView) {
        mTvIsSoldOut = (TextView) rootView.findViewById(R.id.tv_is_sold_out);
        mTvGoodShowFreight = (TextView) rootView.findViewById(R.id.good_show_freight);
        mTvIsActive = (TextView) rootView.findViewById(R.id.tv_good_show_isactive);
        mBtnCheckAllActivity = (Button) rootView.findViewById(R.id.commodity_check_all_activity);
        mBtnCheckAllActivity.setOnClickListener(this);
        mVpCommodityIcon = (ViewPager) rootView.findViewById(R.id.commodity_viewpager_icon);
        mVpCommodityIcon.addOnPageChangeListener(new MyPagerChangeListener());
        mIvComment = (LinearLayout) rootView.findViewById(R.id.commodity_comment);
        mIvComment.setOnClickListener(this);
        mElsCommentList = (ExpandListView) rootView.findViewById(R.id.commodity_comment_lsit);
        mTvComment = (TextView) rootView.findViewById(R.id.comment_num);
        mTvCommendNum = (TextView) rootView.findViewById(R.id.commodity_comment_num);
        mTvNowVpIcon = (TextView) rootView.findViewById(R.id.now_viewpager_icon);
        mTvMaxVpIcon = (TextView) rootView.findViewById(R.id.max_viewpager_icon);
        mTvGoodShowName = (TextView) rootView.findViewById(R.id.good_show_name);
        mTvGoodShowPrice = (TextView) rootView.findViewById(R.id.good_show_price);
        mTvGoodShowAttr = (TextView) rootView.findViewById(R.id.good_show_attr);
        mLlSelected = (LinearLayout) rootView.findViewById(R.id.ll_select);
        mScrollView = (ScrollView) rootView.findViewById(R.id.good_show_main_ivew);
        mLlError = (LinearLayout) rootView.findViewById(R.id.error);
        RelativeLayout re = (RelativeLayout) rootView.findViewById(R.id.layout_re);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width_px = dm.widthPixels;//屏幕的宽，单位为像素
        int height_px = dm.heightPixels;//屏幕高度，单位为像素
        float density = dm.density;//屏幕的密度（0.75/1.0/1.5）
        int densityDpi = dm.densityDpi;//屏幕密度dpi（120/160/240）
        int width_dp = (int) (width_px / density);//屏幕宽（dp）
        int height_dp = (int) (height_px / density);//屏幕高（dp）
        // The image area's height is set to the screen width in pixels, which makes it square; for
        // example, a 1080 px wide screen gives a 1080 px tall area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) re.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = width_px;
        re.setLayoutParams(layoutParams);
        mLlSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不管点击什么先进行登陆验证
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) {
                    if (goodShowData != null && goodShowData.getProduct() != null) {
                        // The popup needs the first color and first size as its defaults, so a
                        // null or empty color or size list shows the same toast and opens nothing.
                        if (goodShowData.getProduct().getColor() == null) {
                            ToastUtil.showShort(context, "没有获取到商品分类信息");
                        } else if (goodShowData.getProduct().getSize() == null) {
                            ToastUtil.showShort(context, "没有获取到商品分类信息");
                        } else if ((goodShowData.getProduct().getColor().size() == 0)) {
                            ToastUtil.showShort(context, "没有获取到商品分类信息");
                        } else if (goodShowData.getProduct().getSize().size() == 0) {
                            ToastUtil.showShort(context, "没有获取到商品分类信息");
                        } else {
                            // The popup opens at the bottom of the screen, preselected with the
                            // first color id, the first size id and the current count.
                            new GoodsSelectedPopWindow(context, goodShowData.getProduct(), new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {
                                @Override
                                public void onGoodsSelect(ShopCar shopCar) {
                                    // The count arrives as a string and is parsed; it is kept in
                                    // mUserGoodsCount so the next popup opens with it, and the
                                    // summary text shows color, size and count.
                                    mUserGoodsCount = Integer.parseInt(shopCar.getCount());
                                    mTvGoodShowAttr.setText(shopCar.getColor() + "," + shopCar.getSize() + "," + mUserGoodsCount + "件");
                                    // The logged-in user's id is stamped on the selection before
                                    // it goes to the host.
                                    shopCar.setUserid(AppConfig.loginUserinfo.getUserid());
                                    if (onShopCarJoinListener != null) {
                                        onShopCarJoinListener.onShopCarData(shopCar);
                                    }
                                }
                            }, goodShowData.getProduct().getColor().get(0).getColorid(), goodShowData.getProduct().getSize().get(0).getSizeid(), mUserGoodsCount).showAtLocation(mScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        ToastUtil.showShort(context, "没有获取到商品信息");
                    }
                } else {
                    // The extras "type"="shop" and "isUnLogin"=true tell LoginActivity where the
                    // request came from.
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
                }
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        params.put("goodid", mGoodId);
        ProgressSubscriber subscriber = new ProgressSubscriber<GoodShowModel>(context) {
            @Override
            public void onSuccess(GoodShowModel data) {
                super.onSuccess(data);
                // When the product is off sale, only the sold-out badge and a toast appear;
                // goodShowData stays null, so the page stays unfilled and the spec click shows its
                // "no product" toast.
                if (!data.getData().getProduct().getGoods_state().equals("1")) {
                    mTvIsSoldOut.setVisibility(View.VISIBLE);
                    ToastUtil.showShort(context, "商品已经下架");
                } else {
                    goodShowData = data.getData();
                    mTvGoodShowPrice.setText("￥" + goodShowData.getProduct().getPrice());
                    mTvGoodShowName.setText("" + goodShowData.getProduct().getName());
                    // An isinstallation of 0 selects the free-freight text, and any other value
                    // selects the free-installation text.
                    if (goodShowData.getProduct().getIsinstallation() == 0) {
                        mTvGoodShowFreight.setText("黑吉辽免运费");
                    } else {
                        mTvGoodShowFreight.setText("此商品免费上门安装");
                    }
                    mTvComment.setText("评论(" + goodShowData.getCommentTotal() + ")");
                    try {
                        // The good-review percentage is good comments divided by the total, kept
                        // to 2 decimals, then multiplied by 100 and truncated to int; for example,
                        // 7 of 9 gives 0.78, then 78.0, then "78%". Any exception on this path
                        // shows "0%".
                        double s = BigDecimalUtil.div(goodShowData.getCommentgood(), goodShowData.getCommentTotal(), 2);
                        double d = BigDecimalUtil.mul(s, 100.0, 2);
                        int a = (int) d;
                        mTvCommendNum.setText(a + "%");
                    } catch (Exception e) {
                        mTvCommendNum.setText("0%");
                    }
                    // An isactive of 0 hides both the activity label and the check-all button; any
                    // other value shows them.
                    if (goodShowData.getProduct().getIsactive() == 0) {
                        mTvIsActive.setVisibility(View.GONE);
                        mBtnCheckAllActivity.setVisibility(View.GONE);
                    } else {
                        mTvIsActive.setVisibility(View.VISIBLE);
                        mBtnCheckAllActivity.setVisibility(View.VISIBLE);
                    }
                    // Defaults the spec summary to the first color, the first size and the current
                    // count; if either list is null or empty the exception is swallowed and the
                    // text is left unchanged.
                    try {
                        mTvGoodShowAttr.setText(goodShowData.getProduct().getColor().get(0).getColorname()
                                + "，" + goodShowData.getProduct().getSize().get(0).getSizename()
                                + "，" + mUserGoodsCount + "件");
                    } catch (Exception e) {
                    }
                    // The adapter is attached only after the data is stored, because
                    // MyPagerAdapter reads goodShowData for the count and the images.
                    mVpCommodityIcon.setAdapter(new MyPagerAdapter());

                    // At least one comment fills the list and hides the empty panel; otherwise the
                    // empty panel is shown.
                    if (goodShowData.getCommentlist().size() >= 1) {
                        mElsCommentList.setAdapter(new CommodityCommentAdpater(context, goodShowData.getCommentlist()));
                        mLlError.setVisibility(View.GONE);
                    } else {
                        mLlError.setVisibility(View.VISIBLE);
                    }
                    // Hands the loaded product to the host.
                    onShopCarJoinListener.onGoodShowData(goodShowData);

                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        // Sends the request; the callbacks above run when it completes.
        HttpMethods.getInstance().goodShow(subscriber, params, context);
    }

    /**
     * The activity button opens CheckAllActivity, and the comment area opens a web page for this
     * product id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commodity_check_all_activity:
                startActivity(new Intent(getContext(), CheckAllActivity.class));
                break;
            case R.id.commodity_comment:
                Intent intent = new Intent(getContext(), WebLoadingActivity.class);
                // The product id is appended to the comment-details URL as the "pid" parameter.
                intent.putExtra("url", UrlConfig.PJDETAILS + "&pid=" + mGoodId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks to the host: onGoodShowData fires once the product has loaded, and onShopCarData
     * fires on each popup selection.
     */
    public interface OnShopCarJoinListener {
        void onShopCarData(ShopCar shopCar);

        void onGoodShowData(GoodShowModel.DataBean dataBean);
    }

    /**
     * 图片滑动监听
     */
    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Page positions are 0-based, so 1 is added for display; position 0 shows "1".
         */
        @Override
        public void onPageSelected(int position) {
            mTvNowVpIcon.setText("" + (position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Besides returning the image count, this also writes "/N" into the total label, so the
         * label updates whenever the pager asks for the count.
         */
        @Override
        public int getCount() {
            mTvMaxVpIcon.setText("/" + goodShowData.getProduct().getImglist().size());
            return goodShowData.getProduct().getImglist().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a new center-cropped ImageView for each page, loads the image from the URL at
         * that index, and adds it to the container. The view itself is returned as the page key,
         * which is why isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            System.out.println("instantiateItem ::position::" + position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PImageLoaderUtils.getInstance().displayIMG("" + goodShowData.getProduct().getImglist().get(position), imageView, context);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the full-screen viewer with the whole image list and the tapped
                    // index; FLAG_ACTIVITY_NEW_TASK is added because the launch goes through a
                    // Context.
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) goodShowData.getProduct().getImglist());
                    intent.putExtra("index", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, using the returned key.
            container.removeView((View) object);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cached view tree and drops the cache, so a later onCreateView inflates
        // again.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
