/*
 * Shows one product in two swipeable tabs, a product page and a details page, with a bottom bar to
 * call the seller, toggle the favourite, open the cart, add to the cart or buy now. The product
 * fragment loads the data and hands it back through a listener into goodShowData, and every
 * bottom-bar action reads that field. Cart rows live in a local database through shopCarDao. Reads
 * and writes run on MyThreadPool and report back as Message codes to mHandler, which updates the
 * cart badge, shows toasts and plays the fly-to-cart animation. The favourite toggle goes through
 * a network request whose success callback flips IsFavoritesState.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.shop.bean.GoodShowModel;
import co.cymebex.mian.ui.shop.bean.GoodsList;
import co.cymebex.mian.ui.shop.fragment.FragmentDetails;
import co.cymebex.mian.ui.shop.fragment.FragmentGoodShow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 */
public class CommodityDetailsActivity extends ActivitySupport  {

    private TabLayout mTlTitleMenu;
    private ViewPager mVpCommodityDetails;
    private ImageView mIvIsFavorites;
    private LinearLayout ll_callserve, ll_favorites;
    /**
     * Badge container for the cart button; its badge text is set from the number of cart rows when
     * SUCCESS_SELECT is handled.
     */
    BGABadgeLinearLayout ll_car;
    private Button btn_add_car, btn_now_buy;
    private LinearLayout container;

    /**
     * Kept in step with mCommodityTabs by index: the adapter reads both by the same position, so
     * the fragment at index 0 gets the first tab title.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter adapter;
    private String[] mCommodityTabs = new String[]{"商品", "详情"};
    private FragmentGoodShow fragmentCommodity;
    private FragmentDetails fragmentDetails;

    private String mGoodId;// 商品 id
    private String mClassId;// 分类 id


    /**
     * Image that flies toward the cart after a successful add; hidden in initialize and again when
     * the downward animation ends.
     */
    private ImageView anmintion;
    /**
     * Used only from pool threads in queryShopCar and joinCart; assigned at the end of onCreate,
     * before any click or onResume can reach it.
     */
    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    /**
     * Stays null until the product fragment calls onGoodShowData; the click handlers check it
     * before use through checkGoodsInfo or a null test.
     */
    private GoodShowModel.DataBean goodShowData;
    OnAdapterToastListener onAdapterToastListener;
    /**
     * Sent as the "type" parameter of the favourite request: 1 adds, 2 cancels. It stays 0 until
     * product data arrives, and it is left unchanged if isfavorites is neither 0 nor 1.
     */
    private int IsFavoritesState;// 1加入 2 取消


    /**
     * Codes posted from pool threads to mHandler; each is handled in its own case there.
     */
    private final static int SUCCESS = 1001;// 加入购物车成功
    private final static int FILED = 1002;// 加入购物车失败
    private final static int FILED_SELECT = 1003;// 查询购物车失败
    private final static int SUCCESS_SELECT = 1004;// 查询购物车成功
    private final static int FILED_MORE = 1005;// 数量过多



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);

        setRightTitleRes(R.mipmap.rectangle);
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String str) {
                showToastSuccess(str);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };

        // Share action: the popup is shown first, then given a ShareModel built from the "goods"
        // Serializable extra (name, image, price) and a URL made from AROUND_GOODS plus the
        // "goodid" extra. Like every bottom-bar listener below, it returns the bundle tagged with
        // interface and incident names.
        setRightTitleImageListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                ShowSharePopWindow popWindow = new ShowSharePopWindow(CommodityDetailsActivity.this, null,
                        null, new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String str) {
                        showToastSuccess(str);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);
                    }
                });
                popWindow.showPopupWindow(view);
                popWindow.setWriteVisiable(View.GONE);
                popWindow.setReportVisiable(View.GONE);
                GoodListModel.DataBean.ListBean data = (GoodListModel.DataBean.ListBean) getIntent().getSerializableExtra("goods");
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(data.getName());
                shareModel.setImgurl(data.getImg());
                shareModel.setUrl(UrlConfig.AROUND_GOODS + getIntent().getStringExtra("goodid"));
                shareModel.setContent("劲爆价:" + data.getPrice());
                popWindow.setShareModel(shareModel);
                bundle.putString("interfacename",  "zt_shop_goods");
                bundle.putString("incidentname", "zt_shop_goods_top_bar_share");

                return bundle;
            }
        });


        initialize();
        /**
         * 获取数据库
         */
        shopCarDao = new BaseDaoImpl<ShopCar, Integer>(context, ShopCar.class);
    }

    /**
     * Binds the views, wires each bottom-bar listener, reads the goodid and classid extras, then
     * builds both fragments and attaches them to the pager and tabs.
     */
    private void initialize() {
        isCenterVisibility(false);
        container = (LinearLayout) findViewById(R.id.container);
        anmintion = (ImageView) findViewById(R.id.anmintion);
        mTlTitleMenu = (TabLayout) findViewById(R.id.tl_title_menu);
        mVpCommodityDetails = (ViewPager) findViewById(R.id.vp_commodity_details);
        mIvIsFavorites = (ImageView) findViewById(R.id.iv_Isfavorites);
        ll_callserve = (LinearLayout) findViewById(R.id.ll_callserve);
        ll_favorites = (LinearLayout) findViewById(R.id.ll_favorites);
        ll_car = (BGABadgeLinearLayout) findViewById(R.id.ll_car);
        btn_add_car = (Button) findViewById(R.id.btn_add_car);
        btn_now_buy = (Button) findViewById(R.id.btn_now_buy);


        // Calls the seller when goodShowData has a non-empty phone number. A missing number and
        // missing product data each end in a toast.
        ll_callserve.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                if (goodShowData != null) {
                    if (TextUtils.isEmpty(goodShowData.getTel())) {
                        showToast("哎呀呀！客服电话不存在啊！");
                    } else {
                        AppTools.call(context, goodShowData.getTel(), new OnAdapterToastListener() {
                            @Override
                            public void onSuccess(String str) {
                                showToastSuccess(str);
                            }

                            @Override
                            public void onFiled(String msg) {
                                showToastFiled(msg);
                            }
                        });
                    }
                } else {
                    showToastFiled("哎呀呀！客服电话不存在啊！");
                }
                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname","zt_shop_goods_phone_service");

                return bundle;
            }
        });

        ll_favorites.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {

                // Login is read from the "ISLOGIN" preference. Logged-out users go to
                // LoginActivity with type "shop" and the favourite is not sent.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {// 登录
                    if (checkGoodsInfo(goodShowData)) {// 检测通过
                        addFav();
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }

                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname","zt_shop_goods_collect");

                return bundle;
            }
        });
        // Opening the cart also needs login and product data that passes checkGoodsInfo.
        ll_car.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {// 登录
                    if (checkGoodsInfo(goodShowData)) {// 检测通过
                        mIntent(context, ShopCarActivity.class);
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }

                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname","zt_shop_goods_shop_car");

                return bundle;
            }
        });
        btn_add_car.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {// 登录
                    if (checkGoodsInfo(goodShowData)) {// 检测通过

                        // checkGoodsInfo has already ensured the colour and size lists are
                        // non-empty, so get(0) has an element to preselect. When a choice is made,
                        // the current user id is stamped on the ShopCar before joinCart stores it.
                        GoodsSelectedPopWindow popWindow = new GoodsSelectedPopWindow(context, goodShowData.getProduct(), new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {
                            @Override
                            public void onGoodsSelect(ShopCar shopCar) {
                                shopCar.setUserid(AppConfig.loginUserinfo.getUserid());// 设置 用户id
                                joinCart(shopCar);
                            }
                        }, goodShowData.getProduct().getColor().get(0).getColorid(), goodShowData.getProduct().getSize().get(0).getSizeid(), onAdapterToastListener);
                        popWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }
                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname","zt_shop_goods_join_shop_car");

                return bundle;
            }
        });
        btn_now_buy.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {// 登录

                    // && stops early, so checkPriceList only runs after checkGoodsInfo has
                    // confirmed that getProduct() is non-null.
                    if (checkGoodsInfo(goodShowData) && checkPriceList(goodShowData)) {// 检测通过

                        // Wraps the single item in a GoodsList, serialises it with fastjson and
                        // passes it as "shopcar", with the item's money as "pricesall", to
                        // TallyOrderActivity.
                        ShopCar shopCar = initPayShopCar(goodShowData);
                        ArrayList<ShopCar> shopCars = new ArrayList<>();
                        shopCars.add(shopCar);
                        GoodsList list = new GoodsList();
                        list.setGoodslist(shopCars);

                        String obj = JSON.toJSONString(list);
                        startActivity(new Intent(context, TallyOrderActivity.class).putExtra("shopcar", obj).putExtra("pricesall", shopCar.getMoney()));
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }

                bundle.putString("interfacename", "zt_shop_goods");
                bundle.putString("incidentname","zt_shop_goods_now_buy");

                return bundle;
            }
        });

        mGoodId = getIntent().getStringExtra("goodid");
        mClassId = getIntent().getStringExtra("classid");
        // The details page URL is PRODUCTDESCRIPTION with "&pid=" and the good id appended; the
        // product fragment gets the bare id.
        fragmentDetails = FragmentDetails.newInstance(UrlConfig.PRODUCTDESCRIPTION + "&pid=" + mGoodId);
        fragmentCommodity = FragmentGoodShow.newInstance(mGoodId);

        // onShopCarData sends a ShopCar chosen inside the fragment straight to joinCart.
        // onGoodShowData stores the loaded data and sets the favourite icon and state to match.
        fragmentCommodity.onShopCarJoinListener(new FragmentGoodShow.OnShopCarJoinListener() {
            @Override
            public void onShopCarData(ShopCar shopCar) {
                joinCart(shopCar);
            }

            @Override
            public void onGoodShowData(GoodShowModel.DataBean goodShowData1) {
                goodShowData = goodShowData1;
                if (goodShowData != null && goodShowData.getProduct() != null) {
                    int isfavorites = goodShowData.getProduct().getIsfavorites();// 0 未关注 1已经关注
                    // An already-favourited product (1) shows the filled icon and sets the state
                    // to 2, so the next tap cancels; 0 shows the outline icon and sets the state
                    // to 1, so the next tap adds.
                    if (isfavorites == 1) {
                        mIvIsFavorites.setImageResource(R.mipmap.shoucangdianji);
                        IsFavoritesState = 2;// 关注
                    } else if (isfavorites == 0) {
                        mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                        IsFavoritesState = 1;
                    }
                } else {
                    mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                }
            }
        });

        // Add order fixes the tab order: the product fragment under the first title, the details
        // fragment under the second.
        mFragmentList.add(fragmentCommodity);
        mFragmentList.add(fragmentDetails);

        mTlTitleMenu.setTabMode(TabLayout.MODE_FIXED);
        mTlTitleMenu.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mVpCommodityDetails.setAdapter(adapter);
        // The tab titles come from the adapter's getPageTitle once it is linked to the pager.
        mTlTitleMenu.setupWithViewPager(mVpCommodityDetails);

        anmintion.setVisibility(View.GONE);
    }


    /**
     * 添加 取消 收藏商品
     */
    private void addFav() {
        Map mParmsMap = new HashMap<>();
        mParmsMap.put("gid", goodShowData.getProduct().getId() + "");
        mParmsMap.put("type", IsFavoritesState + "");
        mParmsMap.put("gc_id", mClassId + "");

        request(1028, HttpIntent.getInstance().netPostParams(mParmsMap, UrlConfig.ADD_FAV, getContext()), true, true, BaseModel.class);

    }

    /**
     * On success of request 1028 the state flips. For example, with the state at 2 the toast says
     * the favourite was removed, the outline icon is set and the state becomes 1.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1028:
                if (IsFavoritesState == 2) {// 已关注 —> 取消关注
                    showToastSuccess("已取消关注商品");
                    mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                    IsFavoritesState = 1;// 取消 关注
                } else if (IsFavoritesState == 1) {// 未关注 —> 关注
                    showToastSuccess("关注商品成功");
                    mIvIsFavorites.setImageResource(R.mipmap.shoucangdianji);
                    IsFavoritesState = 2;// 关注
                }

                break;

            default:
                break;
        }
    }


    /**
     * 检查商品及其颜色、尺寸信息是否齐全
     */
    private boolean checkGoodsInfo(GoodShowModel.DataBean goodShowData) {
        boolean isOK = false;
        if (goodShowData == null || goodShowData.getProduct() == null) {
            showToastFiled("没有获取到商品信息");
        } else if (goodShowData.getProduct().getColor() == null) {
            showToastFiled("没有获取到商品信息");
        } else if (goodShowData.getProduct().getSize() == null) {
            showToastFiled("没有获取到商品信息");
        } else if (goodShowData.getProduct().getColor().size() == 0) {
            showToastFiled("没有获取到商品信息");
        } else if (goodShowData.getProduct().getSize().size() == 0) {
            showToastFiled("没有获取到商品信息");
        } else {
            isOK = true;
        }

        return isOK;
    }

    /**
     * 立即购买还需要价格列表
     */
    private boolean checkPriceList(GoodShowModel.DataBean goodShowData) {
        if (goodShowData.getProduct().getPricelist() == null || goodShowData.getProduct().getPricelist().size() == 0) {
            showToastFiled("没有获取到商品信息");
            return false;
        }
        return true;
    }

    /**
     * Adds the page-level interface name before the base class handles the behaviour bundle.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_shop_goods");
        return super.getBehaviour(bundle);
    }

    /**
     * Refreshes the cart badge each time the screen returns to the front while logged in, for
     * example after the cart or login screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            queryShopCar();
        }
    }

    /**
     * 查询购物车
     */
    private void queryShopCar() {
        DialogUtil.startDialogLoading(context);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ShopCar> t = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());
                    // A null result is made an empty list, so the handler hides the badge instead
                    // of failing on size().
                    if (t == null) {
                        t = new ArrayList<>();
                    }
                    L.e("数据库查询：" + t.size());
                    Message message = new Message();
                    message.what = SUCCESS_SELECT;
                    message.obj = t;
                    mHandler.sendMessage(message);

                } catch (Exception e) {
                    L.e("数据库查询：失败");
                    Message message = new Message();
                    message.what = FILED_SELECT;
                    message.obj = "数据库查询失败";
                    mHandler.sendMessage(message);
                }
            }
        });

    }




    /**
     * 立即购买 所需 ShopCar
     */
    private ShopCar initPayShopCar(GoodShowModel.DataBean mShopCart_t) {
        GoodShowModel.DataBean.ProductBean goodsInfo = mShopCart_t.getProduct();

        ShopCar item = new ShopCar();
        item.setGoodsname(goodsInfo.getName() + "");// 商品名称
        item.setGoodsid(goodsInfo.getId() + "");// 商品id
        item.setSize(goodsInfo.getSize().get(0).getSizename() + "");// 商品尺寸
        if (TextUtils.isEmpty(goodsInfo.getPrice())) {
            item.setMoney(0.00);// 商品总价
        } else {
            item.setMoney(Double.parseDouble(goodsInfo.getPrice()));// 商品总价
        }
        item.setJifen(goodsInfo.getIntegral() + "");// 积分
        // Needs a non-empty price list, which checkPriceList ensures.
        item.setGoodid(goodsInfo.getPricelist().get(0).getGoodid());// 商品 Goodid

        // Uses the first image when there is one, otherwise an empty string.
        if (goodsInfo.getImglist() == null) {// 商品图片
            item.setGoodsimg("");
        } else if (goodsInfo.getImglist().size() > 0) {
            item.setGoodsimg(goodsInfo.getImglist().get(0) + "");
        } else {
            item.setGoodsimg("");
        }

        item.setCount(1 + "");// 商品数量
        item.setColor(goodsInfo.getColor().get(0).getColorname() + "");// 商品颜色名
        item.setColorId(goodsInfo.getColor().get(0).getColorid() + "");// 商品颜色值
        item.setSizeId(goodsInfo.getSize().get(0).getSizeid() + "");// 商品 尺寸值
        item.setColorlist(JSON.toJSONString(goodsInfo.getColor()));// 颜色列表
        item.setSizelist(JSON.toJSONString(goodsInfo.getSize()));// 尺寸列表
        item.setPricelist(JSON.toJSONString(goodsInfo.getPricelist()));
        item.setImglist(JSON.toJSONString(goodsInfo.getImglist()));
        item.setIsfavorites(goodsInfo.getIsfavorites() + "");
        item.setIsinstallation(goodsInfo.getIsinstallation() + "");// 是否需要安装
        item.setService(goodsInfo.getService());// 所需要服务
        item.setActive(goodsInfo.getActive());// 活动信息
        item.setIsactive(goodsInfo.getIsactive() + "");// 活动状态

        return item;
    }


    /**
     * 加入购物车
     */
    private void joinCart(final ShopCar shopCar_t) {
        if (shopCar_t == null) {
            showToastFiled("数据初始化中，请稍后重试！");
            return;
        }
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The product key joins the good id, colour id and size id, so "15", "3" and "7"
                // give "15_3_7", and the same good in another colour or size is a separate row.
                shopCar_t.setProduct(shopCar_t.getGoodsid() + "_" + shopCar_t.getColorId() + "_" + shopCar_t.getSizeId());
                try {
                    List<ShopCar> t = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());
                    // A null result and an empty list both lead straight to a save and a SUCCESS
                    // message.
                    if (t == null) {

                        shopCarDao.save(shopCar_t);
                        Message message = new Message();
                        message.what = SUCCESS;
                        message.obj = shopCar_t.getGoodsimg() + "";
                        mHandler.sendMessage(message);

                    } else {
                        if (t.size() <= 0) {// 购物车为空，直接保存
                            shopCarDao.save(shopCar_t);
                            Message message = new Message();
                            message.what = SUCCESS;
                            message.obj = shopCar_t.getGoodsimg() + "";
                            mHandler.sendMessage(message);

                        } else {
                            // Becomes true once a row with the same key has been updated, which
                            // stops the extra save below.
                            boolean iszero = false;
                            for (int i = 0; i < t.size(); i++) {
                                if (shopCar_t.getProduct().equals(t.get(i).getProduct())) {// 已经存在 改变数量
                                    String count = "";
                                    // An empty count on either side counts as 1: a stored "" and
                                    // an incoming "2" total 3.
                                    if (TextUtils.isEmpty(t.get(i).getCount())) {
                                        count = "1";// 数量默认为一
                                    } else {
                                        count = t.get(i).getCount();
                                    }
                                    String count_t = "";
                                    if (TextUtils.isEmpty(shopCar_t.getCount())) {
                                        count_t = "1";// 数量默认为一
                                    } else {
                                        count_t = shopCar_t.getCount();
                                    }
                                    // The stored count plus the incoming count is compared with
                                    // 99. Above 99, FILED_MORE is sent and the task returns before
                                    // any save or SUCCESS. A stored 98 plus an incoming 1 passes
                                    // and becomes 99.
                                    if (StrUtil.parseInt(count) + StrUtil.parseInt(count_t) > 99) {
                                        Message message = new Message();
                                        message.what = FILED_MORE;
                                        message.obj = "";
                                        mHandler.sendMessage(message);
                                        return;
                                    }
                                    int intvalue = StrUtil.parseInt(count);
                                    int intvalue_t = StrUtil.parseInt(count_t);

                                    intvalue = intvalue + intvalue_t;
                                    shopCar_t.setCount(intvalue + "");

                                    // The update counts as good only when exactly one row is
                                    // reported. Otherwise FILED is sent and the task returns
                                    // without SUCCESS.
                                    if (1 == shopCarDao.update(shopCar_t)) {
                                        L.e("修改成功");
                                    } else {
                                        L.e("修改失败");
                                        Message message = new Message();
                                        message.what = FILED;
                                        message.obj = "";
                                        mHandler.sendMessage(message);
                                        return;
                                    }
                                    iszero = true;
                                }
                            }
                            if (!iszero) {// 不存在 需要保存
                                shopCarDao.save(shopCar_t);
                            }
                            // The image URL carried here is shown in anmintion by the SUCCESS
                            // case.
                            Message message = new Message();
                            message.what = SUCCESS;
                            message.obj = shopCar_t.getGoodsimg();
                            mHandler.sendMessage(message);

                        }
                    }
                } catch (SQLException e) {
                    L.e("修改失败！");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "";
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * 处理异步任务中的数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the added item's image, toasts success, refreshes the badge count when
                // logged in, and then plays the two-step animation.
                case SUCCESS:
                    PImageLoaderUtils
                            .getInstance()
                            .displayIMG((String) msg.obj, anmintion,
                                    context);
                    anmintion.setVisibility(View.VISIBLE);
                    showToastSuccess("添加购物车成功");
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        queryShopCar();
                    }

                    /**
                     * 上移
                     */
                    if (setUP != null && (setUP.isRunning() || setDOWN.isRunning())) {
                        setUP.cancel();
                        setDOWN.cancel();
                        anmintion.setVisibility(View.VISIBLE);
                    }
                    setUP = new AnimatorSet();
                    setDOWN = new AnimatorSet();

                    // The upward step moves the image 60dp left and 200dp up while halving its
                    // size over 500ms. When it ends, setDOWN keeps x at -60dp, brings y back to 0
                    // over 500ms, and then hides the image. The scale stays at 0.5 during the down
                    // step because only translation is animated there.
                    setUP.playTogether(
                            ObjectAnimator.ofFloat(anmintion, "translationX", 0, - DeviceUtils.dp2px(context, 60)),
                            ObjectAnimator.ofFloat(anmintion, "translationY", 0, - DeviceUtils.dp2px(context, 200)),
                            ObjectAnimator.ofFloat(anmintion, "scaleX", 1, 0.5f),
                            ObjectAnimator.ofFloat(anmintion, "scaleY", 1, 0.5f)
                    );
                    setUP.setDuration(500).start();// 开启
                    setUP.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            /**
                             * 下移
                             */
                            setDOWN.playTogether(
                                    ObjectAnimator.ofFloat(anmintion, "translationX", -DeviceUtils.dp2px(context, 60), -DeviceUtils.dp2px(context, 60)),
                                    ObjectAnimator.ofFloat(anmintion, "translationY", -DeviceUtils.dp2px(context, 200), 0)
                            );
                            setDOWN.setDuration(500).start();// 开启
                            setDOWN.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    anmintion.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    break;
                case FILED:

                    showToastFiled("添加购物车失败");

                    break;

                // Both query outcomes close the loading dialog opened in queryShopCar.
                case FILED_SELECT:

                    DialogUtil.stopDialogLoading(context);
                    showToastFiled("查询购物车数量失败");

                    break;

                case SUCCESS_SELECT:

                    DialogUtil.stopDialogLoading(context);
                    List<ShopCar> t = (List<ShopCar>) msg.obj;


                    // An empty cart hides the badge. Otherwise the row count is drawn at the top
                    // right with a 13dp horizontal margin; three rows show "3".
                    if (t.size() == 0) {// 不显示
                        ll_car.hiddenBadge(); //隐藏
                    } else {
                        ll_car.showCirclePointBadge(); //显示
                        BGABadgeViewHelper helper = ll_car.getBadgeViewHelper();
                        helper.setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        helper.setBadgeHorizontalMarginDp(13);

                        ll_car.showTextBadge( t.size()+"");
                    }


                    break;

                // Sent by joinCart when the combined count would pass 99; nothing is saved in that
                // case.
                case FILED_MORE:

                    showToastFiled("商品个数超出限制！");

                    break;
            }
        }
    };

    /**
     * Kept as fields so a later success can cancel a pair that is still running.
     */
    AnimatorSet setUP;
    AnimatorSet setDOWN;


    /**
     * Serves the fragments and titles by position. The page count comes from mFragmentList, whose
     * two entries match the two titles.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCommodityTabs[position];
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, so shares started from the share popup can finish
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


}
