/*
 * Holds the request addresses the app uses, each as a public string constant built once, when the
 * class initializes, by joining a base from AppConfig with a fixed path. Most back-end calls use
 * AppConfig.API as the base, GET_LIST uses AppConfig.APP_VERSION instead, and the H5 page
 * addresses near the end use AppConfig.BASEURL_HTML plus the private BASEP query. No separator is
 * inserted between base and path, so each base must already end in whatever the route needs. The
 * class keeps no mutable state and needs no call order. Because every value is fixed at
 * initialization, a later change to those AppConfig fields leaves strings already built here as
 * they were.
 */
package co.cymebex.mian.global;

import com.mireren.global.AppConfig;

//接口的URL
public class UrlConfig {

	/**
	 * Query prefix shared by most H5 page addresses further down. It starts with "?", so it must
	 * follow the page path directly, and any parameter a constant adds after it starts with "&".
	 * For example, MAINTAIN_GOODS ends in "goods.html?app=android&pid=", and a caller appending 12
	 * gets "...goods.html?app=android&pid=12". The back-end API constants never include it, so
	 * only page addresses carry app=android. Being private, it reaches other code only through the
	 * strings built in this class.
	 */
	private static final String BASEP = "?app=android";

    //注册接口
    public static final String REGISTER = AppConfig.API+"user-register";

    //登录接口
    public static final String LOGIN = AppConfig.API + "user-login";

	//退出接口
    public static final String LOGOUT = AppConfig.API+"user-logout";
	
	//获取验证码
	public static final String USER_CODE = AppConfig.API+"user-code";

    //重置密码
    public static final String USER_RESET_PASSWORD = AppConfig.API+"user-reset-password";

    //重置密码(第三步)
    public static final String USER_RESET_PASSWORD_TWO = AppConfig.API+"user-reset-password-two";

    //获取安全问题列表
    public static final String GET_SECURITY = AppConfig.API+"get-security";

    //获取安全问题列表 根据用户名
    public static final String GET_SECURITY_BY_USERNAME = AppConfig.API+"get-security-by-username";


    //对比两次答案是否一样
    public static final String COMPARE_SECURITY = AppConfig.API+"compare-security";

    //用户手机号同一修改接口
    public static final String USER_CHANGE_MOBILE = AppConfig.API+"user-change-mobile";

    //保存用户的安全问题
    public static final String SAVE_USER_SECURITY = AppConfig.API+"save-user-security";

    //用户绑定第三方
    public static final String USER_BIND_OPEN = AppConfig.API+"user-bind-open";

    //用户登录 绑定第三方接口
    public static final String USER_BIND_OPEN_BY_USER_ID = AppConfig.API+"user-bind-open-by-user-id";

    //用户解绑第三方接口
    public static final String USER_UN_BIND_OPEN_BY_USER_ID = AppConfig.API+"user-un-bind-open-by-user-id";

    //用户加入购物车
    public static final String USER_CART_SAVE = AppConfig.API+"user-cart-save";

    //用户发表内容
    public static final String USER_POST = AppConfig.API+"user-post";

    //话题列表
    public static final String TOPIC_LIST = AppConfig.API+"topic-list";

    //用户关注话题
    public static final String USER_FOLLOW = AppConfig.API+"user-follow";

    //用户取消关注话题
    public static final String CANCE_USER_FOLLOW = AppConfig.API+"cance-user-follow";

    //社区模块接口
    public static final String USER_COMMUNITY = AppConfig.API+"user-community";

    //用户上传图片
    public static final String USER_UPLOAD_PIC = AppConfig.API+"user-upload-pic";

    //发表评论
    public static final String ADD_COMMENT = AppConfig.API+"add-comment";

    //帖子点赞接口
    public static final String POST_DIANZAN = AppConfig.API+"post-dianzan";

    //评论点赞接口
    public static final String COMMENT_DIANZAN = AppConfig.API+"comment-dianzan";

    //提问列表
    public static final String FIND_ANSWER_LIST = AppConfig.API+"find-answer-list";

    //我要提问
    public static final String USER_ANSWER = AppConfig.API+"user-answer";

    //我要提问 获取话题
    public static final String GET_ANSWER_TOPIC = AppConfig.API+"get-answer-topic";

    //获取用户积分 等级
    public static final String USER_AMOUNT = AppConfig.API+"user-amount";

    //消费积分记录
    public static final String USER_RECORD_LIST = AppConfig.API+"user-record-list";

    //我的发帖
    public static final String MY_SEND_POST = AppConfig.API+"my-send-post";

    //我的评论接口
    public static final String MY_COMMENT = AppConfig.API+"my-comment";

    //我的置顶接口
    public static final String MY_TOP_LIST = AppConfig.API+"my-top-list";

    //登记车行轨迹接口
    public static final String POST_TRACK = AppConfig.API+"post-track";

    /**
     * Built like the other API constants by plain joining: for a base B the value is B immediately
     * followed by my-post, with no slash added in between. The string has no query part, so any
     * parameters a request needs are not carried in this constant.
     */
    public static final String MY_POST = AppConfig.API+"my-post";

    //我的发起接口
    public static final String MY_ANSWER_LIST = AppConfig.API+"my-answer-list";

    //我的回复接口
    public static final String MY_REPLAY_LIST = AppConfig.API+"my-replay-list";

    //用户关注列表接口
    public static final String USER_FOLLOW_LIST = AppConfig.API+"user-follow-list";

    //用户优惠券
    public static final String USER_COUPON = AppConfig.API+"user-coupon";

    //所有优惠券列表
    public static final String USER_COUPON_LIST = AppConfig.API+"user-coupon-list";

    //未使用优惠券列表
    public static final String USER_COUPON_NOT_USE = AppConfig.API+"user-coupon-use-list";

    //用户的收货地址列表
    public static final String USER_ADDRESS_LIST = AppConfig.API+"user-address-list";

    //获取城市列表
    public static final String GET_CITY_LIST = AppConfig.API+"get-city-list";

    //添加地址
    public static final String ADD_USER_ADDRESS = AppConfig.API+"add-user-address";

    //首页广告
    public static final String FIND_ADS = AppConfig.API+"find-ads";

    //地址删除
    public static final String ADDRESS_DEL = AppConfig.API+"address-del";

    //地址详情
    public static final String ADDRESS_SHOW = AppConfig.API+"address-show";

    //修改地址
    public static final String UPDATE_ADDRESS = AppConfig.API+"update-address";

	//商品列表
	public static final String GOODS_LIST = AppConfig.API+"goods-list";

    //商品分类
    public static final String GOOD_CLASS = AppConfig.API+"good-class";

	/**
	 * For a base B the value is B plus good-show. There is no trailing parameter name for an item
	 * id to be appended to. This constant and GOOD_CLASS use the segment prefix good-, while
	 * GOODS_LIST uses goods-. Each segment is taken exactly as written.
	 */
	public static final String GOOD_SHOW = AppConfig.API+"good-show";

	//商品活动列表
	public static final String ACT_GOODS_LIST = AppConfig.API+"act-goods-list";

	//设置默认地址
	public static final String SETING_ADDRESS = AppConfig.API+"seting-address";

	//获取商城账户金额
	public static final String GET_USER_AMOUNT = AppConfig.API+"get-user-amount";

	/**
	 * For a base B the value is B plus app-order-save. It is a separate string from the payment
	 * addresses such as ALI_PAY, WX_PAY and USER_AMOUNT_PAY. None is derived from another, so
	 * changing one route leaves the others as they were.
	 */
	public static final String APP_ORDER_SAVE = AppConfig.API+"app-order-save";

	//添加收藏
	public static final String ADD_FAV = AppConfig.API+"add-fav";
	
	//apk页面上传图片(商城相关)
	public static final String USER_UPLOAD_AVATAR = AppConfig.API+"user-upload-avatar";

	//用户更新
	public static final String USER_UPDATE_PASSWORD = AppConfig.API+"user-update-password";
	
	//用户设置支付密码
	 public static final String SET_USER_PAY_PASSWORD = AppConfig.API+"set-user-pay-password";

	 //用户更新支付密码 k
	 public static final String UPDATE_PAYMENT_PASSWORD = AppConfig.API+"update-payment-password";

	 //用户通过手机号 和 身份证重置密码 app
	 public static final String USER_PAY_PASSWROD_BY_MOBILE_AND_ID_CARD = AppConfig.API+"user-pay-passwrod-by-mobile-and-id-card";

	 //修改钱包密码校验手机接口
	 public static final String CHECK_MOBILE_CODE = AppConfig.API+"check-mobile-code";
	
	 //登出
	 public static final String USER_LOGIN = AppConfig.API+"user-logout";

	 //支付宝支付
	 public static final String ALI_PAY = AppConfig.API+"ali-pay";

	 //微信支付
	 public static final String WX_PAY = AppConfig.API+"wx-pay";

	 //RY币支付
	 public static final String USER_AMOUNT_PAY = AppConfig.API+"user-amount-pay";

	 //用户昵称接口
	 public static final String USER_UPDATE_NAME = AppConfig.API+"user-update-name";

    //根据tokenid获取用户信息
    public static final String USER_INFO = AppConfig.API+"user-info";

    //退货申请
    public static final String USER_REBACK = AppConfig.API+"user-reback";

    //第三方登录
    public static final String THIRD_LOGIN = AppConfig.API+"third-login";

    //根据用户id获取安全问题列表
    public static final String GET_SECURITY_BY_USER_ID = AppConfig.API+"get-security-by-user-id";

    //m用户修改手机号
    public static final String USER_LOGIN_CHANGE_MOBILE = AppConfig.API+"user-login-change-mobile";

    /**
     * The three brand and series addresses here differ only in their path segment: get-brand-list,
     * get-brand-serise-list and get-serise-list. The spelling serise is part of the quoted route
     * text. Renaming a constant does not change any address, but editing the quoted text does.
     */
    public static final String GET_BRAND_LIST = AppConfig.API+"get-brand-list";

    /**
     * Joins both words into one segment, get-brand-serise-list. It shares AppConfig.API with its
     * neighbours, so pointing that base at another host moves all three addresses together.
     */
    public static final String GET_BRAND_SERISE_LIST = AppConfig.API+"get-brand-serise-list";

    /**
     * Same base as the two constants above; only the segment get-serise-list differs.
     */
    public static final String GET_SERISE_LIST = AppConfig.API+"get-serise-list";

    /**
     * For a base B the value is B plus sell-car-info. Like every constant here, it is fixed when
     * UrlConfig initializes. Any change to AppConfig.API has to be in place before this class is
     * first loaded to show up in the value.
     */
    public static final String SELL_CAR_INFO = AppConfig.API+"sell-car-info";

    //根据tokenid获取用户车辆信息
    public static final String USER_CAR_INFO = AppConfig.API+"user-car-info";

    /**
     * Value is B plus car-assess-save. It and the nearby USER_CAR_INFO and SELL_CAR_INFO end in a
     * bare path segment, not in a parameter name such as "&pid=" or "&id=" the way several H5
     * constants below do. Callers therefore do not append an id directly to these strings.
     */
    public static final String CAR_ASSESS_SAVE = AppConfig.API+"car-assess-save";

    //一汽元素首页三个界面之一 车商列表接口
    public static final String BRAND_LIST = AppConfig.API+"brand-list";

    //一汽元素车价测算
    public static final String FIND_PROPORTION = AppConfig.API+"find-proportion";

    //根据奇趣 handsel_id 搜索品牌
    public static final String GET_BRAND_ONE = AppConfig.API+"get-brand-one";

    //用戶等級權益
    public static final String USER_LEVEL_INTER = AppConfig.API+"user-level-inter";

    //app微信充值
    public static final String WX_PAY_EWCHARGE = AppConfig.API+"wx-pay-recharge";

    //支付宝充值
    public static final String ALI_PAY_EWCHARGE = AppConfig.API+"ali-pay-recharge";

    //洗车店列表
    public static final String GET_STORE_LIST = AppConfig.API+"get-store-list";

    //洗车车辆列表
    public static final String GET_CAR_LIST = AppConfig.API+"get-car-list";

    //扫码后创建订单
    public static final String SAO_MA_ORDER = AppConfig.API+"sao-ma-order";

    //扫码时判断用户登录状态 扫码微信支付
    public static final String SAO_MA_WX_PAY = AppConfig.API+"sao-ma-wx-pay";

    //扫码时判断用户登录状态 扫码支付宝支付
    public static final String SAO_MA_ALI_PAY = AppConfig.API+"sao-ma-ali-pay";

    //扫码时判断用户是否存在RY币支付密码
    public static final String USER_CHECK_PAY_PWD = AppConfig.API+"user-check-pay-pwd";

    //扫码时判断用户登录状态 扫码RY币支付
    public static final String SAO_MA_AMOUNT = AppConfig.API+"sao-ma-amount";

    //洗车我的订单
    public static final String MY_ORDER_LIST = AppConfig.API+"my-order-list";

    //我的洗车订单详情
    public static final String ORDER_USER_DETAIL = AppConfig.API+"order-user-detail";

    //提醒接单
    public static final String REMINDER = AppConfig.API+"reminder";

    /**
     * Value is B plus confirm-status. The order of declaration has no effect at run time, because
     * each constant reads only AppConfig and its own literal. API entries like this one can be
     * moved or regrouped without changing any address.
     */
    public static final String CONFIRM_STATUS = AppConfig.API+"confirm-status";

    //支付方式选择
    public static final String ORDER_PAY = AppConfig.API+"order-pay";

    //退款
    public static final String RETURN_ORDER = AppConfig.API+"return-order";

    //商品评价
    public static final String ADD_GOODS_COMMENT = AppConfig.API+"add-goods-comment";

    //商品浏览
    public static final String BROWSE_LIST = AppConfig.API+"browse-list";

    //商品收藏
    public static final String FAVORITES_LIST = AppConfig.API+"favorites-list";

    //商品推荐
    public static final String RECOMMEND_LIST = AppConfig.API+"recommend-list";

    //商品添加至服务权益
    public static final String ADD_SERVICE_RIGHT = AppConfig.API+"add-service-right";

    //商品已兑换订单
    public static final String HISTORY_ORDER = AppConfig.API+"history-order";

    //热门品牌
    public static final String HOT_BRAND_LIST = AppConfig.API+"hot-brand-list";

    //商品退货申请
    public static final String RETURN_GOODS_ORDER = AppConfig.API+"return-goods-order";

    //转账
    public static final String ADD_TRANSTION = AppConfig.API+"add-transtion";

    //违章车辆
    public static final String VIOLATION_INQUIRY = AppConfig.API+"serach-illegal-user-cart-by-id";

    //app获取洗车门店列表
    public static final String WASH_STORE_LIST = AppConfig.API+"wash-store-list";

    //获取洗车详情
    public static final String WASH_STORE_DETAIL = AppConfig.API+"wash-store-detail";

    //创建洗车项目缴费订单
    public static final String PROJECT_SAVE = AppConfig.API+"project-save";

    //洗车项目支付宝支付
    public static final String ALI_PAY_WASH = AppConfig.API+"ali-pay-wash";

    //洗车项目微信支付
    public static final String WX_PAY_WASH = AppConfig.API+"wx-pay-wash";

    //洗车项目ry币支付
    public static final String WASH_AMOUNT_PAY = AppConfig.API+"wash-amount-pay";

    //我的洗车项目
    public static final String MY_WASH_PROJECT_LIST = AppConfig.API+"my-wash-project-list";

    //我的洗车投诉
    public static final String COMPLAINT = AppConfig.API+"complaint";

    //app获取保险公司列表
    public static final String MY_INSURANCE_LIST = AppConfig.API+"my-insurance-list";

    //洗车我的混动详情
    public static final String MY_WASH_PROJECT_DETAIL = AppConfig.API+"my-wash-project-detail";

    //洗车app使用洗车项目
    public static final String USE_PROJECT = AppConfig.API+"use-project";

    //洗车app退款
    public static final String MY_WASH_PROJECT_REFUND = AppConfig.API+"my-wash-project-refund";

    //洗车评价
    public static final String ADD_WASH_COMMENT = AppConfig.API+"add-wash-comment";



    /** 保险服务部分开始 */

    //车险订单
    public static final String MY_ASSESS_LIST = AppConfig.API+"my-assess-list";

    //车险我的订单取消
    public static final String ASSESS_CANCEL = AppConfig.API+"assess-cancel";

    //保险分类明细接口
    public static final String INSURANCE_DETAIL_BY_ID = AppConfig.API+"insurance-detail-by-id";

    //申请车险生成订单接口
    public static final String USER_SHEN_QING_BAO_XIAN = AppConfig.API+"user-shen-qing-bao-xian";

    /** 保险服务部分结束 */


    /**  救援服务开始 */

    //救援服务列表
    public static final String RESCUE_ITEM = AppConfig.API+"rescue-item";


    //发起救援服务
    public static final String ADD_RESCUE = AppConfig.API+"add-rescue";


    /**  救援服务结束 */
    //举报
    public static final String REPORT_TOPIC_OR_POST = AppConfig.API+"report-topic-or-post";

    //社区帖子
    public static final String POST_DETAIL = AppConfig.API+"post-details";

    //违章车辆
    public static final String ILLEGEAL_USER_CART_LIST = AppConfig.API+"illegal-user-cart-list";

    /**
     * The constant name ends in CAR, but the quoted segment ends in cart, like the neighbouring
     * illegal-user-cart paths. Only the quoted text becomes part of the address, so that text is
     * what has to match the route. The space before the literal, unlike most lines, has no effect
     * on the value.
     */
    public static final String ADD_ILLEGAL_USER_CAR = AppConfig.API+ "add-illegal-user-cart";

    //违章车辆详情
    public static final String ILLEGAL_USER_CART_LOG_BY_ILLEGAL_ID = AppConfig.API+"illegal-user-cart-log-by-illegal-id";

    //违章车辆删除
    public static final String DELETE_ILLEGAL_USER_CART = AppConfig.API+"delete-illegal-user-cart";

    //违章车辆修改
    public static final String UPDATE_ILLEGAL_USER_CART = AppConfig.API+"update-illegal-user-cart";

    //获取热门话题列表
    public static final String GET_HOT_TOPIC_LIST = AppConfig.API+"get-hot-topic-list";

    /**
     * Value is B plus is-push. Segments are copied exactly as written, with no change of case and
     * no hyphen added or removed, so this hyphenated form and the unhyphenated one on the next
     * constant each stay as spelled.
     */
    public static final String IS_PUSH = AppConfig.API+"is-push";

    /**
     * Value is B plus getispushstatus, all lower case with no hyphen. The upper-case constant name
     * is only a Java identifier and plays no part in building the address.
     */
    public static final String GETISPUSHSTATUS = AppConfig.API+"getispushstatus";

    //帖子分享
    public static final String POST_SHARE = AppConfig.API+"post-share";

    //用户收藏帖子
    public static final String ADD_USER_POST_COLLECTION = AppConfig.API+"add-user-post-collection";

    //取消用户收藏的帖子
    public static final String CANCE_USER_POST_COLLECTION = AppConfig.API+"cance-user-post-collection";

    //H5页面调起支付成功通知
    public static final String ACTIVE_H5_TO_APP_PAY = AppConfig.API+"active-h5-to-app-pay";

    //H5页面的图片设置
    public static final String GET_ACTIVE_FIXED = AppConfig.API+"get-active-fixed";

    //图标获取
    public static final String GET_APP_ICON = AppConfig.API+"get-app-icon";

    //获取sid
    public static final String SID_BY_INFO = AppConfig.API+"sid-by-info";

    //获取ry币订单列表
    public static final String GET_USER_CONTENT_GOODS = AppConfig.API+"get-user-content-goods";

    //违章车辆提成
    public static final String WEIZHANG_GOT = AppConfig.API+"weizhang-got";

    //查寻可兑换的权益
    public static final String RY_EXCHANGE_ANTHORITY = AppConfig.API+"get-exchange-authority-list";

    //ry币兑换优惠券接口
    public static final String CONVERSION_COUPON = AppConfig.API+"conversion-coupon";

    //用户会员信息列表
    public static final String USER_MEMBERSHIP_LIST = AppConfig.API+"user-membership-list";

    //用户会员信息
    public static final String USER_MEMBERSHIP_INFO = AppConfig.API+"user-membership-info";

    //搜索帖子的接口
    public static final String SEARCH_POST = AppConfig.API+"search-post";

    //搜索话题的接口
    public static final String SEARCH_TOPIC = AppConfig.API+"search-topic";

    //商品搜索的接口
    public static final String GOOD_KEYWORD_SEARCH_LIST = AppConfig.API+"good-keyword-search-list";

    //保险申请退款的状态更改
    public static final String INSURANCE_CANCEL = AppConfig.API+"insurance-cancel";

    //验证用户是否认证
    public static final String CHECK_USER_AUTH = AppConfig.API+"check-user-auth";

    //根据车辆ID删除车辆信息
    public static final String DELETE_USER_CART_BY_ID = AppConfig.API+"delete-user-cart-by-id";

    //根据车辆ID编辑车辆信息
    public static final String UPDATE_USER_CART_BY_ID = AppConfig.API+"update-user-cart-by-id";

    /**
     * Value is B plus user-auth. CHECK_USER_AUTH a few lines up uses a different segment,
     * check-user-auth, so the two are separate addresses even though both names mention auth.
     */
    public static final String USER_AUTH = AppConfig.API+"user-auth";

    //救援服务列表
    public static final String RESCUE_LIST = AppConfig.API+"rescue-list";

    //获取身份证信息
    public static final String USER_ID_CARD_BY_IMAGE = AppConfig.API+"user-id-card-by-image";

    //维修保养商品列表
    public static final String MAINTAIN_LIST = AppConfig.API+"maintain-list";

    //救援车辆评价
    public static final String RESCUE_COMMENT = AppConfig.API+"rescue-comment";

    //异常救援修改车辆数据
    public static final String UPDATE_RESCUE = AppConfig.API+"update-rescue";

    /**
     * Value is B plus save-maintain-goods. The maintain addresses are spread through the class,
     * including MAINTAIN_LIST, MY_MAINTAIN_LIST, MY_MAINTAIN_DETAIL and MAINTAIN_GOODS_DETAIL.
     * They share no prefix constant, so a change to their common route part has to be made in each
     * string.
     */
    public static final String SAVE_MAINTAIN_GOODS = AppConfig.API+"save-maintain-goods";

    //我的维修保养订单列表
    public static final String MY_MAINTAIN_LIST = AppConfig.API+"my-maintain-list";

    //维修保养订单详情
    public static final String MY_MAINTAIN_DETAIL = AppConfig.API+"my-maintain-detail";

    //获取文章详情的接口，文章部分接口
    public static final String GET_LIST = AppConfig.APP_VERSION+"get-list";

    //验证用户是否已提交资料
    public static final String COMPARE_SECURITY_BY_ID = AppConfig.API+"compare-security-by-id";

    //赞图列表
    public static final String ZANTU_INDEX= AppConfig.API+"zantu-index";

    //赞图详情
    public static final String ZANTU_POST_INDEX= AppConfig.API+"zantu-post-index";

    //更新维修保养商品订单
    public static final String UP_MAINTAIN_STATUS= AppConfig.API+"up-maintain-status";

    //保险类型价格获取
    public static final String INSURANCE_PRICE= AppConfig.API+"insurance-price";

    //ry币支付保险订单
    public static final String AMOUNT_PAY_INSURANCE= AppConfig.API+"amount-pay-insurance";

    //支付宝支付保险订单
    public static final String ALI_PAY_INSURANCE= AppConfig.API+"ali-pay-insurance";

    //微信支付保险订单
    public static final String WX_PAY_INSURANCE= AppConfig.API+"wx-pay-insurance";

    //用戶设置支付密码
    public static final String USER_PAY_PASSWORD_SAVE= AppConfig.API+"user-pay-password-save";

    //微信车费支付
    public static final String WX_PAY_DIFF_MONEY= AppConfig.API+"wx-pay-diff-money";

    //支付宝车费支付
    public static final String ALI_PAY_DIFF_MONEY= AppConfig.API+"ali-pay-diff-money";

    //车费ry币支付
    public static final String DIFF_AMOUNT= AppConfig.API+"diff-amount";

    //微信退款
    public static final String WX_REFUND = AppConfig.API+"wx-refund";

    //支付宝退款
    public static final String ALI_REFUND = AppConfig.API+"ali-refund";

    //商品ry币退款
    public static final String AMOUNT_REFUND = AppConfig.API+"amount-refund";

    //推送展示
    public static final String PUSH_NOTICE_MESSAGE_INDEX = AppConfig.API+"push-notice-message-index";

    //推送列表
    public static final String PUSH_NOTICE_MESSAGE_LIST = AppConfig.API+"push-notice-message-list";

    //推送已读
    public static final String PUSH_NOTICE_MESSAGE_STATUS = AppConfig.API+"push-notice-message-status";

    //获取车型保养门店列表
    public static final String MAIN_STORE_LIST_BY_MODELINFOID = AppConfig.API+"maintain-store-list-by-modelinfoid";

    //获取车型保养门店评价
    public static final String CAR_MAINTAIN_COMMENT = AppConfig.API+"car-maintain-comment";

    //取消救援服务
    public static final String USERCANCERESCUESERVICE = AppConfig.API+"usercancerescueservice";

    //社区模块列表接口
    public static final String POST_LIST = AppConfig.API+"post-list";

    //帖子详情
    public static final String POST_DETAILS = AppConfig.API+"post-details";

    //删除消管评价
    public static final String DELETE_USER_COMMENT = AppConfig.API+"delete-user-comment";

    //救援我的详情
    public static final String RESCUESERVICECOMMENT = AppConfig.API+"rescueservicecomment";

    //我的维修保养订单详情
    public static final String MAINTAIN_GOODS_DETAIL = AppConfig.API+"maintain-goods-detail";

    //获取用户等级权益接口
    public static final String USERLEVELINTERESTS = AppConfig.API+"userlevelinterests";

    //获取洗车省市列表
    public static final String GET_STORE_PROVICE_CITY_LIST = AppConfig.API+"get-store-provice-city-list";

    //检查购物车数据数量
    public static final String CHECK_USER_CART = AppConfig.API+"check-user-cart";

    //我的推送接口
    public static final String MY_PUSH_COUNT = AppConfig.API+"my-push-count";

    //个人信息是否看过帖子
    public static final String IS_READ = AppConfig.API+"read-post";

    //更新阅读数量接口
    public static final String UPDATE_READ_STARUS = AppConfig.API+"update-read-status";

    //保险单上传图片接口
    public static final String INSURANCE_IMAGE = AppConfig.API+"insurance-image";

    //用户绑定推荐码
    public static final String USER_BIND_RECOMMEND_CODE = AppConfig.API+"user-bind-recommend-code";

    /**
     * Value is B plus user-maintain-info-list. The plate-number and parking addresses that follow
     * are built the same way. Each ends in a bare segment with no query part.
     */
    public static final String USER_MAINTAIN_INFO_LIST = AppConfig.API+"user-maintain-info-list";

    //新增用户车牌号接口
    public static final String USER_ADD_LICENSE_PLATE_NUMBER = AppConfig.API+"user-add-license-plate-number";

    //获取车牌号列表接口
    public static final String USER_LICENSE_PLATE_NUMBER_LIST = AppConfig.API+"user-license-plate-number-list";

    //删除用户车牌号
    public static final String DEL_USER_PLATE_NUMBER = AppConfig.API+"del-user-plate-number";

    //泊车停车场接口
    public static final String FIND_PARKING_LIST = AppConfig.API+"find-parking-list";

    //修改车牌状态
    public static final String UPDATE_USER_PLATE_NUMBER_TYPE = AppConfig.API+"update-user-plate-number-type";

    //车牌生成订单
    public static final String LICENSE_PLATE_GENERATION_ORDER = AppConfig.API+"license-plate-generation-order";

    //停车单缴费
    public static final String PARKING_ORDER_SETTLEMENT = AppConfig.API+"parking-order-settlement";

    //阿里付款泊车
    public static final String PARK_ALIPAY_PAY = AppConfig.API+"park-alipay-pay";

    //微信付款泊车
    public static final String PARK_WECHAT_PAY = AppConfig.API+"park-wechat-pay";

    //Ry币付款泊车
    public static final String PARK_AMOUNT_PAY = AppConfig.API+"park-amount-pay";

    //专家团评论接口
    public static final String USER_NEW_POST_LIST = AppConfig.API+"user-new-post-list";

    //周刊标题接口
    public static final String WEEKLY_TITLE_LIST = AppConfig.API+"weekly-title-list";

    //周刊点击提醒接口
    public static final String USER_WEEKLY_REMIND = AppConfig.API+"user-weekly-remind";

    //周刊详情
    public static final String WEEKLY_DETAILS = AppConfig.API+"weekly-details";






//=====================================社区==============================

    //社区活动
    public static final String COMMUNITY_ACTIVITIES_LIST = AppConfig.API+"community-activities-list";

    //欢迎页
    public static final String GET_QIDONGPING = AppConfig.API + "get-qidongping";
    /**
     * The constant name is spelled CANTENT, while the quoted segment is get-share-url-content; the
     * quoted segment decides the address. From here on, the file puts a space on both sides of +,
     * which does not change the joined string.
     */
    public static final String GET_SHARE_URL_CANTENT = AppConfig.API + "get-share-url-content";

    //社区回复列表
    public static final String USER_REPLIES = AppConfig.API + "user-replies";

    //统计点赞数
    public static final String ZANTUTONGJI = AppConfig.API + "zantutongji";

    //免单申请列表
    public static final String USER_AMOUNT_IMG_LIST = AppConfig.API + "user-amount-img-list";

    //车险消息通知接口，
    public static final String BAOXIAN_NOTICE = AppConfig.API + "baoxian-notice";

    //维修保养订单详情接口，
    public static final String BAOYANG_XQ = AppConfig.API + "baoyang-xq";

    //重新选择车险商
    public static final String ZAILAI_YIDAN = AppConfig.API + "zailai-yidan";

    //获取用户通用推送信息
    public static final String USER_NOTICE_INFO = AppConfig.API + "user-notice-info";

    //用户推送设置
    public static final String USER_NOTICE_SETTING = AppConfig.API + "user-notice-setting";

    //根据 毛十id 获取申请城市列表
    public static final String GET_STORELIST_BY_MID = AppConfig.API + "get-storelist-by-mid";

    //根据 门店列表id 获取门店所对应的车型
    public static final String GET_MAINTENANCE_BOOKING_BY_SID = AppConfig.API + "get-maintenance-booking-by-sid";

    //保养-新建订单
    public static final String ADD_MAINTENANCE_BOOKING_ORDER = AppConfig.API + "add-maintenance-booking-order";

    //验证续期信息
    public static final String VERIFY_MAINTENANCE_BOOKING_NUMBER = AppConfig.API + "verify-maintenance-booking-number";

    //获取个人用户维修保养预定信息-列表
    public static final String GET_APP_MAINTENANCE_BOOKING_LIST = AppConfig.API + "get-app-maintenance-booking-list";

    //获取个人用户维修保养预定信息-详情
    public static final String GET_APP_MAINTENANCE_BOOKING_INFO = AppConfig.API + "get-app-maintenance-booking-info";

    //个人用户取消维修保养预定
    public static final String DEL_USER_APP_MAINTENANCE_BOOKING = AppConfig.API + "del-user-app-maintenance-booking";

    //个人用户修改维修保养预定时间
    public static final String UPDATE_MAINTENANCE_BOOKING_ORDER = AppConfig.API + "update-maintenance-booking-order";

    //获取验证码  用户手机号获取验证码接口（不注册）
    public static final String GET_IDENTIFYING_CODE = AppConfig.API + "get-identifying-code";

    //验证用户保险信息是否提交 （振通等状态）
    public static final String CHECK_DECLARATION_CONFORMITY = AppConfig.API + "check-declaration-conformity";

    //远程注册或重置密码接口
    public static final String REGISTER_OR_RESET_PASSWORD = AppConfig.API + "register-or-reset-password";

    //远程注册或重置密码接口
    public static final String REGISTER_OR_RESET_PASSWORD_TWO = AppConfig.API + "register-or-reset-password-two";

    //设置车辆默认值
    public static final String SET_VEHICLE_DEFAULTS = AppConfig.API + "set-vehicle-defaults";

    /**
     * Value is B plus rescue-new-uniform-interface. The other rescue addresses are separate
     * strings with their own segments, among them RESCUE_ITEM, ADD_RESCUE, RESCUE_LIST,
     * UPDATE_RESCUE and USERCANCERESCUESERVICE. None is derived from another, so changing this one
     * affects no other.
     */
    public static final String RESCUE_NEW_UNIFORM_INTERFACE = AppConfig.API + "rescue-new-uniform-interface";

    //我的页面消息集成通知接口
    public static final String INTEGRATED_MESSAGE_NOTIFICATION = AppConfig.API + "integrated-message-notification";

    //获取泊车停车场详情接口
    public static final String GET_PARKING_INFO = AppConfig.API + "get-parking-info";

    //获取用户泊车订单列表接口
    public static final String USER_PARK_ORDER_LIST = AppConfig.API + "user-park-order-list";

    //积分商城
    public static final String INTEGRAL_MALL = AppConfig.API + "integral-mall";

    //赞途车行保险
    public static final String ZANTU_INDEX_TWO = AppConfig.API + "zantu-index-two";

    //登陆用户获取门店数据列表
    public static final String GET_SUITABLE_STORE_LIST = AppConfig.API + "get-suitable-store-list";

    //用户优惠券
    public static final String COUPON_LIST = AppConfig.API + "coupon-list";

    //会员专享
    public static final String USER_MEMBER_CENTER = AppConfig.API + "user-member-center";

    //会员即将过期时间
    public static final String COUPONS_INADEQUATE = AppConfig.API + "coupons-inadequate";

    //领取优惠券
    public static final String USER_MEMBER_GIFT_BAG = AppConfig.API + "user-member-gift-bag";

    //任务列表
    public static final String USER_TASKS_LIST = AppConfig.API + "user-tasks-list";

    //领取任务奖励
    public static final String USER_RECEIVE_AWARD = AppConfig.API + "user-receive-award";

    //会员立享
    public static final String USER_COUPONS_MEMBERSHIP = AppConfig.API + "user-coupons-membership";

    //赞途新的个人中心
    public static final String ZANTU_USER_CENTER_HOME = AppConfig.API + "zantu-user-center-home";

    //成长值规则
    public static final String GROWTH_VALUE_RULE_LIST = AppConfig.API + "growth-value-rule-list";

    //社区赞途头条
    public static final String COMMUNITY_HOME_NEWS = AppConfig.API + "community-home-news";



    //===========================html=====================================================================================================================//

	//协议
	public static final String PROTOCOL = AppConfig.BASEURL_HTML + "ryit_h5/html/member/protocol.html" + UrlConfig.BASEP;

    //延保服务
    public static final String MAINTAIN_GOODS = AppConfig.BASEURL_HTML + "ryit_h5/html/maintain/goods.html" + UrlConfig.BASEP + "&pid=";

    //延保服务
    public static final String MAINTAIN_GOODS_PRODUCTSDESCRIPTION = AppConfig.BASEURL_HTML + "ryit_h5/html/maintain/ProductsDescription.html" + UrlConfig.BASEP + "&pid=";

    //延保服务 发票通知
    public static final String INVOICE_NOTICE = AppConfig.BASEURL_HTML + "/ryit_h5/html/member/invoice-notice.html" + UrlConfig.BASEP;

    //维修保养
    public static final String MAINTAIN_PJDETAILS = AppConfig.BASEURL_HTML + "ryit_h5/html/maintain/PjDetails.html" + UrlConfig.BASEP + "&goodid=";

    //社区帖子列表
    public static final String CARDLISTBASE = AppConfig.BASEURL_HTML + "ryit_h5/html/community/CardList.html";

    //社区帖子列表
    public static final String CARDLIST = CARDLISTBASE + UrlConfig.BASEP + "&topicid=";

    //卡片详情
    public static final String CARDITEMINFO = AppConfig.BASEURL_HTML + "ryit_h5/html/community/CardItemInfo.html" + UrlConfig.BASEP + "&postid=";

    //卡片分享详情
    public static final String CARDITEMINFO_SHAR = AppConfig.BASEURL_HTML + "ryit_h5/html/community/CardItemInfo.html" + "?postid=";
    //帖子详情
    public static final String THEMEINFO = AppConfig.BASEURL_HTML + "ryit_h5/html/community/ThemeInfo.html" + UrlConfig.BASEP + "&postid=";

    //帖子详情 分享
    public static final String THEMEINFO_SHARE = AppConfig.BASEURL_HTML + "ryit_h5/html/community/ThemeInfo.html" + "?postid=";


    //周边商品列表
    public static final String PRODUCTDESCRIPTION = AppConfig.BASEURL_HTML + "ryit_h5/html/around/ProductsDescription.html" + UrlConfig.BASEP;

    //周边商品详情
    public static final String PJDETAILS = AppConfig.BASEURL_HTML + "ryit_h5/html/around/PjDetails.html"+ UrlConfig.BASEP;

    //幸运抽奖
    public static final String LUCKY = AppConfig.BASEURL_HTML + "ryit_h5/html/lucky/lucky.html"+ UrlConfig.BASEP;

    //优惠券使用规则
    public static final String MYCOUPONRULE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/myCouponRule.html"+ UrlConfig.BASEP;

    /**
     * Ends with "&id=" after BASEP, so a caller appends the id value directly. With id 7, the
     * result is BASEURL_HTML followed by "ryit_h5/html/washCar/washComment.html?app=android&id=7".
     * The value is joined as is, so characters that need escaping in a query must be encoded
     * before joining. CARDLIST above is built from CARDLISTBASE rather than from AppConfig. Static
     * fields are set in textual order, so CARDLISTBASE has to stay declared above CARDLIST.
     */
    public static final String WASHCOMMENT = AppConfig.BASEURL_HTML + "ryit_h5/html/washCar/washComment.html"+ UrlConfig.BASEP + "&id=";

    //抽奖记录
    public static final String DRAWRECORD = AppConfig.BASEURL_HTML + "ryit_h5/html/lucky/drawRecord.html"+ UrlConfig.BASEP;

    /**
     * Built like most H5 pages: page path, then BASEP, with no trailing parameter name. Anything
     * appended must start with "&", because BASEP already opened the query with "?". By contrast,
     * WASH_INDEX, DOWNLOAD and COMMUNITY_RULE below have no query part, so an addition to those
     * starts with "?". AROUND_GOODS, CARDITEMINFO_SHAR and THEMEINFO_SHARE open their own query
     * with "?pid=" or "?postid=" and carry no app=android.
     */
    public static final String LEGE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/lege.html"+ UrlConfig.BASEP;

    //车辆报告
    public static final String MYREPORT = AppConfig.BASEURL_HTML + "ryit_h5/html/myReport/myReport.html"+ UrlConfig.BASEP;

    //帮助反馈
    public static final String HELP = AppConfig.BASEURL_HTML + "ryit_h5/html/member/help.html"+ UrlConfig.BASEP;

    //引导页
    public static final String GUIDE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/guide.html"+ UrlConfig.BASEP;

    //软件用户协议
    public static final String PROTOCOL_SOFTWARE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/protocol-software.html"+ UrlConfig.BASEP;

    //退货规则
    public static final String EXCHANG_RULE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/return-rule.html"+ UrlConfig.BASEP;

    //RY币充值协议
    public static final String PROTOCOL_RECHARGE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/protocol-recharge.html"+ UrlConfig.BASEP;

    //商品详情
    public static final String AROUND_GOODS = AppConfig.BASEURL_HTML + "ryit_h5/html/around/goods.html?pid=";

    //积分兑换协议
    public static final String INTEGRAL_RULE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/integral-rule.html"+ UrlConfig.BASEP;

    //洗车主页
    public static final String WASH_INDEX = AppConfig.BASEURL_HTML + "ryit_h5/html/washCar/washIndex.html";

    //下载页面
    public static final String DOWNLOAD = AppConfig.BASEURL_HTML + "ryit_h5/html/download/download.html";

    //社区规
    public static final String COMMUNITY_RULE = AppConfig.BASEURL_HTML + "ryit_h5/html/member/community-rule.html";

    //缴费规则页面
    public static final String PROTOCOL_PAYMENT = AppConfig.BASEURL_HTML + "ryit_h5/html/member/protocol-payment.html"+ UrlConfig.BASEP;




}
