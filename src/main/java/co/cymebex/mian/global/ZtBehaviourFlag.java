package co.cymebex.mian.global;

/**
 * 页面行为埋点统计
 */

public class ZtBehaviourFlag {
    //首页

    public static final String ZT_HOME = "zt_home";

    /**
     * Each value is the literal key recorded for a tracked action, usually the constant name in
     * lower case. Changing a value, even only its spelling, records the action under a different
     * key.
     */
    public static final String ZT_HOME_QUREY_CAR_INFO = "zt_home_qurey_car_info";// 查询车辆信息
    public static final String ZT_HOME_NOTIFY_REM = "zt_home_notify_rem";// 提醒
    public static final String ZT_HOME_MESSAGE_NOTIFY = "zt_home_message_notify";// 消息通知


    /**
     * Each home tile has its own key, separate from the keys for the same feature reached
     * elsewhere, such as ZT_HOME_MAINTAIN versus the ZT_MAINTAIN_ group.
     */
    public static final String ZT_HOME_MAINTAIN = "zt_home_maintain";// 保养
    public static final String ZT_HOME_CAR_WASH = "zt_home_car_wash";// 洗车
    public static final String ZT_HOME_PARKING = "zt_home_parking";// 停车
    public static final String ZT_HOME_RESERVATION = "zt_home_reservation";// 预约
    public static final String ZT_HOME_RESCUE = "zt_home_rescue";// 救援
    public static final String ZT_HOME_VIOLATION_RECORD = "zt_home_violation_record";// 违章记录
    public static final String ZT_HOME_INSURANCE = "zt_home_insurance";// 保险
    public static final String ZT_HOME_NEWCAR_SELECT_BRAND = "zt_home_newcar_select_brand";// 新车选品牌
    public static final String ZT_HOME_BRAND_TYPE = "zt_home_brand_type";// 新车：品牌 车系列表
    public static final String ZT_HOME_TEST_DRIVE = "zt_home_test_drive";// 新车试驾
    public static final String ZT_HOME_SELL_CAR = "zt_home_sell_car";// 卖车

    /**
     * These three record which target the maintenance tile led to. ZT_HOME_MAINTAIN_TALLY_ORDER
     * differs from ZT_SHOP_TALLY_ORDER and ZT_MAINTAIN_TALLY_ORDER, so the entry point can be read
     * from the key.
     */
    public static final String ZT_HOME_MAINTAIN_TAOCAN = "zt_home_maintain_taocan";// 保养 跳转 套餐列表
    public static final String ZT_HOME_MAINTAIN_DANPIN = "zt_home_maintain_danpin";// 保养 跳转 单品列表
    public static final String ZT_HOME_MAINTAIN_TALLY_ORDER = "zt_home_maintain_tally_order";// 保养 跳转 记单

    public static final String ZT_HOME_CAR_WASH_STORE = "zt_home_car_wash_store";// 洗车 选择店 列表
    public static final String ZT_HOME_CAR_WASH_STORE_SERVICE_PAY = "zt_home_car_wash_store_service_pay";// 洗车 门店服务支付
    /**
     * Kept apart from ZT_HOME_CAR_WASH_STORE and ZT_CAR_WASH_SELECT_STORE, which record picking a
     * store inside the car wash flow.
     */
    public static final String ZT_HOME_MIAN_SELECT_SERVICE_STORE = "zt_home_mian_select_service_store";// 首页 选择服务店

    /**
     * These question and topic keys carry no ZT_COMMUNITY_ prefix, so grouping keys by that prefix
     * will not include them.
     */
    public static final String ZT_QUIZ = "zt_quiz";// 问题标签
    public static final String ZT_ANSWER_DES = "zt_answer_des";// 回答详情
    public static final String ZT_TOPIC_LIST = "zt_topic_list";// 话题列表
    public static final String ZT_TOPIC_HOME_PAGER = "zt_topic_home_pager";// 话题首页
    public static final String ZT_POIST_DES = "zt_poist_des";// 话题帖子详情
    public static final String ZT_SEND_POST = "zt_send_post";// 发帖
    public static final String ZT_SELECT_TOPIC = "zt_select_topic";// 话题细分十类
    public static final String ZT_SELECT_QUESTION = "zt_select_question";// 问题十类

    //社区
    public static final String ZT_COMMUNITY_WEEKLY = "zt_community_weekly";// 每周话题
    public static final String ZT_COMMUNITY_ANSWER = "zt_community_answer";// 问题数据模块
    public static final String ZT_COMMUNITY_FOLLOW = "zt_community_follow";// 关注进入 更多话题列表
    public static final String ZT_COMMUNITY_NEW = "zt_community_new";// 最新 内容

    /**
     * List and detail screens reached from the weekly topic have keys of their own, apart from
     * ZT_TOPIC_LIST and ZT_POIST_DES.
     */
    public static final String ZT_COMMUNITY_WEEKLY_LIST = "zt_community_weekly_list";// 每周话题列表
    public static final String ZT_COMMUNITY_WEEKLY_DES = "zt_community_weekly_des";// 每周话题 帖子详情

    public static final String ZT_COMMUNTIY_ACTIVITY_LIST = "zt_communtiy_activity_list";// 活动列表


    //商城
    public static final String ZT_SHOP = "zt_shop";
    /**
     * Shop keys name the screen, then the control tapped. The two big image keys differ only by
     * where the tap happened: the detail carousel or any area.
     */
    public static final String ZT_SHOP_CAR_TALLY_ORDER = "zt_shop_car_tally_order";// 车辆保养记单满足条件  入口：商城入口
    public static final String ZT_SHOP_GOODS_DETAILS_CHECK_BIGIMG = "zt_shop_goods_details_check_bigimg";// 商品详情点击轮播等查看大图
    public static final String ZT_SHOP_CLASS_BAR = "zt_shop_class_bar";// 商城分类点击进入 /  小的 icon 标签
    public static final String ZT_SHOP_CLASS_GOODS = "zt_shop_class_goods";// 商城分类商品区域实时点击进入
    public static final String ZT_SHOP_SHOP_CAR = "zt_shop_shop_car";// 商城购物车
    public static final String ZT_SHOP_GOODS = "zt_shop_goods";// 商城购物车->商品区域实时点击进入
    public static final String ZT_SHOP_GOODS_CHECK_BIGIMG = "zt_shop_goods_check_bigimg";//点击其查看大图 入口：所有区域点击


    public static final String ZT_SHOP_TITLE_SEARCH = "zt_shop_title_search";// 点击搜索按钮  入口：标题区域
    public static final String ZT_SHOP_TITLE_SHOP_CAR = "zt_shop_title_shop_car";// 点击查看购物车列表  入口：标题区域
    public static final String ZT_SHOP_BANNER = "zt_shop_banner";//实时点击进入详情页  入口：轮播所有区域
    public static final String ZT_SHOP_GOODS_NOW_BUY = "zt_shop_goods_now_buy";//点击（立即购买）
    public static final String ZT_SHOP_GOODS_SHOP_CAR = "zt_shop_goods_shop_car";//点击（购物车）
    public static final String ZT_SHOP_GOODS_JOIN_SHOP_CAR = "zt_shop_goods_join_shop_car";
    public static final String ZT_SHOP_GOODS_SELECT = "zt_shop_goods_select";
    public static final String ZT_SHOP_GOODS_PHONE_SERVICE = "zt_shop_goods_phone_service";//点击电话客服  入口：选择区域
    public static final String ZT_SHOP_GOODS_COLLECT = "zt_shop_goods_collect";//点击收藏
    public static final String ZT_SHOP_GOODS_TOP_BAR_SHARE = "zt_shop_goods_top_bar_share";//点击分享 入口：标题区域
    public static final String ZT_SHOP_GOODS_COMMENT = "zt_shop_goods_comment";//点击评论区域的全部查看评论
    public static final String ZT_GOODS_QINGDAN = "zt_goods_qingdan";//点击明细

    public static final String ZT_SHOP_TALLY_ORDER = "zt_shop_tally_order";// 记单

    /**
     * Checkout steps of the shop order flow. The maintenance flow has a parallel
     * ZT_MAINTAIN_TALLY_ORDER_ set with its own values, so the two checkouts are counted apart.
     */
    public static final String ZT_SHOP_TALL_ORDER_PREVIEW = "zt_shop_tall_order_preview";// 记单预览
    public static final String ZT_SHOP_TALL_ORDER_ADDRESS = "zt_shop_tall_order_address";// 记单地址选择
    public static final String ZT_SHOP_TALL_ORDER_COUPON = "zt_shop_tall_order_coupon";// 优惠券
    public static final String ZT_SHOP_TALL_ORDER_INTEGRAL_DEDUCTION = "zt_shop_tall_order_integral_deduction";// 积分抵扣
    public static final String ZT_SHOP_TALL_ORDER_INVOICE_DES = "zt_shop_tall_order_invoice_des";// 发票信息
    public static final String ZT_SHOP_TALL_ORDER_SUBMIT_ORDER = "zt_shop_tall_order_submit_order";// 提交订单


    //我的
    public static final String ZT_MINE = "zt_mine"; // 我的 积分 跳转过来
    public static final String ZT_MINE_COUPON = "zt_mine_coupon"; // 优惠券


    /**
     * Personal center keys carry the path in the value, so a page opened from the community tab is
     * recorded under other keys.
     */
    public static final String ZT_MINE_COMMUNITY = "zt_mine_community";// 个人中心 --》 我的社区
    public static final String ZT_MINE_COMMUNITY_FOLLOW = "zt_mine_community_follow";// 个人中心 --》 我的社区 关注
    public static final String ZT_MINE_COMMUNITY_ANSWER = "zt_mine_community_answer";// 个人中心 --》 我的社区 编辑 问答
    public static final String ZT_MINE_COMMUNITY_FOOTPRINT = "zt_mine_community_footprint";// 个人中心 --》 我的社区 足迹
    public static final String ZT_MINE_COMMUNITY_QUIZ = "zt_mine_community_quiz";// 个人中心 --》 我的社区 提问
    public static final String ZT_MINE_COMMUNITY_MINT_TOP_POST = "zt_mine_community_mint_top_post";// 个人中心 --》 我的社区 跳转 广场帖子详情  帖子详情
    public static final String ZT_MINE_COMMUNITY_MINT_COMMENT = "zt_mine_community_mint_comment";// 个人中心 --》 我的社区 跳转 广场评论详情 
    public static final String ZT_MINE_COMMUNITY_MINE_SEND_POST = "zt_mine_community_mine_send_post";// 个人中心 --》 我的社区 跳转 编辑帖子详情 


    public static final String ZT_MINE_SERVICE = "zt_mine_service";// 个人中心 --》 我的服务
    public static final String ZT_MINE_SERVICE_CAR_WASH_DES = "zt_mine_service_car_wash_des";// 个人中心 --》 我的服务 洗车详情
    public static final String ZT_MINE_SERVICE_INSURANCE_PAY = "zt_mine_service_insurance_pay";// 个人中心 --》 我的服务 保险 待支付
    public static final String ZT_MINE_SERVICE_MIANTAIN_UNUSE = "zt_mine_service_miantain_unuse";// 个人中心 --》 我的服务 保养 未使用




    public static final String ZT_MINE_SHOP = "zt_mine_shop";// 个人中心 --》我的商城
    public static final String ZT_MINE_SHOP_ORDER_INFO = "zt_mine_shop_order_info";// 个人中心 --》我的商城 订单详情
    public static final String ZT_MINE_SHOP_GOODS_COMMENT = "zt_mine_shop_goods_comment";// 个人中心 --》我的商城 订单评论

    public static final String ZT_MINE_SHOP_FOLLOW_GOODS = "zt_mine_shop_follow_goods";// 个人中心 --》我的商城 我关注的商品
    public static final String ZT_MINE_SHOP_AFTER_SALE = "zt_mine_shop_after_sale";// 个人中心 --》我的商城 售后记录
    public static final String ZT_MINE_SHOP_APPLY_RETURNS_GOODS = "zt_mine_shop_apply_returns_goods";// 个人中心 --》我的商城 申请售后
    public static final String ZT_MINE_SHOP_HISTORY_ORDER = "zt_mine_shop_history_order";// 个人中心 --》我的商城 历史订单

    public static final String ZT_MINE_SHOP_RETURNS_GOODS_FLOW = "zt_mine_shop_returns_goods_flow";// 个人中心 --》我的商城 退货流程



    /**
     * Each item here has its own key, apart from the ZT_MINE_SERVICE_ keys above, even where the
     * page is the same, such as car wash details.
     */
    public static final String ZT_MINE_MYRESERVATION = "zt_mine_myreservation";//个人中心 -- 我的预约
    public static final String ZT_MINE_MYPARKORDERFORM = "ZT_MINE_MYPARKORDERFORM";//个人中心 -- 我的停车订单
    public static final String ZT_MINE_MYUPKEEPSERVICE = "zt_mine_myupkeepservice";//个人中心 -- 我的保养服务
    public static final String ZT_MINE_MYCARWASH = "ZT_MINE_MYCARWASH";//个人中心 -- 我的洗车 商家详情
    public static final String ZT_MINE_MYMAINTAINRECORD = "zt_mine_mymaintainrecord";//个人中心 -- 我的保养记录
    public static final String ZT_MINE_MYSELLCAR_ASSESS = "ZT_MINE_MYSELLCAR_ASSESS";//个人中心 -- 我的卖车评估
    public static final String ZT_MINE_MYINSURANCE = "ZT_MINE_MYINSURANCE";//个人中心 -- 我的保险

    /**
     * Distinct from ZT_MINE_COUPON and from the coupon keys of each checkout flow; every coupon
     * entry point keeps its own key.
     */
    public static final String ZT_USER_COUPON = "zt_user_coupon";// 用户优惠券

    //会员
    public static final String ZT_VIP = "zt_vip";// 会员
    /**
     * Member keys share the zt_vip_ prefix, so grouping by prefix covers the whole member area.
     */
    public static final String ZT_VIP_BARCODE = "zt_vip_barcode";// 会员条码
    public static final String ZT_VIP_BILL_RECORD = "zt_vip_bill_record";// 会员账单记录
    public static final String ZT_VIP_EQUITY = "zt_vip_equity";// 会员权益
    public static final String ZT_VIP_FORES_LIST = "zt_vip_fores_list";
    public static final String ZT_VIP_RECHARGE = "zt_vip_recharge";// 会员充值
    /**
     * 保养界面 拟定 主要由一个页面点击跳转到 指定的 App 页面
     */
    //主界面 入口 保养
    public static final String ZT_MAINTAIN_GOODS = "zt_maintain_goods"; //商品项实时区域点击
    /**
     * Maintenance keys record taps within the maintenance page, whatever the route in;
     * ZT_HOME_MAINTAIN records the entry itself.
     */
    public static final String ZT_MAINTAIN_CLASS_BAR = "zt_maintain_class_bar";// 类标签点击
    public static final String ZT_MAINTAIN_QINGDAN = "zt_maintain_qingdan";// 点击明细

    public static final String ZT_MAINTAIN_TALLY_ORDER = "zt_maintain_tally_order";// 保养记单

    /**
     * TAOCAN and DANPIN keys split the package and single item pages, so the same action on each,
     * such as a big image or an order, has two keys.
     */
    public static final String ZT_MAINTAIN_TAOCAN_SHOP_CAR = "zt_maintain_taocan_shop_car";// 保养套餐购物车
    public static final String ZT_MAINTAIN_TAOCAN_CHECK_BIGIMG = "zt_maintain_taocan_check_bigimg";// 保养套餐查看大图
    public static final String ZT_MAINTAIN_TAOCAN_COMMIT_ORDER = "zt_maintain_taocan_commit_order";// 保养套餐下单
    public static final String ZT_MAINTAIN_EXIST_CAR = "zt_maintain_exist_car";// 保养预存车

    /**
     * This cart entry in the top left corner has a key distinct from the cart inside the DANPIN
     * page.
     */
    public static final String ZT_MAINTAIN_SHOP_CAR = "zt_maintain_shop_car";// 保养车入口 左上角 
    public static final String ZT_MAINTAIN_DANPIN_SHOP_CAR = "zt_maintain_danpin_shop_car";// 保养单品中 购物车
    public static final String ZT_MAINTAIN_DANPIN_GOODS_DES_CHECK_BIGIMG = "zt_maintain_danpin_goods_des_check_bigimg";// 商品详情中轮播等查看大图
    public static final String ZT_MAINTAIN_DANPIN_CHECK_BIGIMG = "zt_maintain_danpin_check_bigimg";// 点击其位置区域查看大图
    public static final String ZT_MAINTAIN_DANPIN_COMMENT = "zt_maintain_danpin_comment";// 点击全部查看 评论
    public static final String ZT_MAINTAIN_DANPIN_COMMIT_ORDER = "zt_maintain_danpin_commit_order";// 下单

    public static final String ZT_MAINTAIN_GIFT = "zt_maintain_gift";//保养单品礼区域实时点击
    /**
     * Checkout steps of the maintenance flow, mirroring the ZT_SHOP_TALL_ORDER_ set; the two sets
     * must keep distinct values to be told apart.
     */
    public static final String ZT_MAINTAIN_TALLY_ORDER_IS_INSTALL = "zt_maintain_tally_order_is_install";// 记单界面 是否 安装选择
    public static final String ZT_MAINTAIN_TALLY_ORDER_PREVIEW = "zt_maintain_tally_order_preview";//记单 关联 图片 预览
    public static final String ZT_MAINTAIN_TALLY_ORDER_ADDRESS = "zt_maintain_tally_order_address";// 记单 更换地址 
    public static final String ZT_MAINTAIN_TALLY_ORDER_COUPON = "zt_maintain_tally_order_coupon";// 优惠券
    public static final String ZT_MAINTAIN_TALLY_ORDER_INTEGRAL_DEDUCTION = "zt_maintain_tally_order_integral_deduction";// 积分抵扣
    public static final String ZT_MAINTAIN_TALLY_ORDER_COMMIT_ORDER = "zt_maintain_tally_order_commit_order";// 提交订单



    /**
     * 洗车 洗车界面 拟定 主要由一个页面点击跳转到 指定的 App 页面
     */
    //洗车
    public static final String ZT_CAR_WASH_STORE_SHARE = "zt_car_wash_store_share";//店铺详情右上分享区域实时点击
    /**
     * Car wash keys mark taps on the store detail, service and payment screens. Its coupon and
     * point deduction keys are separate from those of the shop and maintenance checkouts.
     */
    public static final String ZT_CAR_WASH_STORE_CALL = "zt_car_wash_store_call";//店铺详情顶部电话区域实时点击

    public static final String ZT_CAR_WASH_USER_COMMENT = "zt_car_wash_user_comment";//用户评论中的点赞实时点击
    public static final String ZT_CAR_WASH_OTHER_SEVICE_MAINTAIN = "zt_car_wash_other_sevice_maintain";//其他服务 获取优惠券区域实时点击

    public static final String ZT_CAR_WASH_BUY_SERVICE = "zt_car_wash_buy_service";//购买的服务项实时点击

    public static final String ZT_CAR_WASH_SERVICE_PAY_COUPON = "zt_car_wash_service_pay_coupon";//服务支付中的优惠券实时点击
    public static final String ZT_CAR_WASH_SERVICE_PAY_INTEGRAL_DEDUCTION = "zt_car_wash_service_pay_integral_deduction";//服务支付中的积分抵扣实时点击
    public static final String ZT_CAR_WASH_SERVICE_PAY_BUY = "zt_car_wash_service_pay_buy";//服务支付中的购买区域实时点击

    public static final String ZT_CAR_WASH_STORE_INFO_IMG = "zt_car_wash_store_info_img";//门店环境 套餐跳转 跳转位置实时点击

    public static final String ZT_CAR_WASH_STORE_REPORT = "zt_car_wash_store_report";//举报区域实时点击

    public static final String ZT_CAR_WASH_SELECT_STORE = "zt_car_wash_select_store";//选择服务店 门店 --> 店铺实时点击
    /**
     * Distinct from ZT_CAR_WASH_USER_COMMENT; this key marks opening the comment's images.
     */
    public static final String ZT_CAR_WASH_CHECK_COMMENT_BIGIMG = "zt_car_wash_check_comment_bigimg";//门店详情--> 点击评论区域的点赞查看大图 四张图
}
