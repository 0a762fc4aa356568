/*
 * Holds named int codes as public static final constants, with no methods or state. Each is a
 * compile-time constant that the Java compiler copies into any class reading it, so changing a
 * value means recompiling those classes. Every value here differs from every other, with gaps left
 * at 6, 9 to 11, 26, 39, 49 and 53.
 */
package com.mireren.rxbus;

public class BusConfig {
    /**
     * CARNAME (1) and CAR_NAME (52) are separate codes despite the similar names, so one cannot
     * stand in for the other.
     */
    public static final int CARNAME = 1;
    public static final int CAR_LIST = 2;
    /**
     * REFARESH (3) and REFRESH (7) likewise carry different values.
     */
    public static final int REFARESH = 3;
    /**
     * 首页刷新数据
     */
    public static final int REFARESH_DATA = 4;
    public static final int CARTYPE = 5;
    public static final int REFRESH = 7;
    /**
     * 洗车页刷新
     */
    public static final int REFRESH_WASH_CAR = 8;

    /**
     * ME_BAOXIAN_REFARESH (12) differs from ME_BAOXIAN_REFARESH_NOW, which is 31.
     */
    public static final int ME_BAOXIAN_REFARESH = 12;
    public static final int MY_SERVICE = 13;
    public static final int INFO_ADD_CAR = 14;
    public static final int INFO_CAR_MAINTAINGOODS = 15;
    public static final int INFO_TAOCAN = 16;
    public static final int INFO_TAOCAN_ADD = 17;
    /**
     * 用户身份未登录(定位首页)
     */
    public static final int HOME_UN_LOGIN = 18;
    public static final int SHOP_UN_LOGIN = 19;

    public static final int COMMUNITY_UN_LOGIN = 20;
    /**
     * 过期未登陆
     */
    public static final int VIP_UN_LOGIN = 21;

    public static final int MINE_UN_LOGIN = 22;

    public static final int OPEN_MYSHOP = 23;
    /**
     * 消息刷新
     */
    public static final int MSG_RECEIVER = 24;
    /**
     * 招揽保养
     */
    public static final int MSG_MAINTAIN = 25;

    public static final int MSG_TITLE_RECVICE = 27;

    /**
     * NAPP发送端发送文件
     */
    public static final int SEND_ADVS_FILE = 28;
    public static final int SEND_VIDEO_INFO = 29;
    /**
     * APP头像刷新
     */
    public static final int APP_ICON = 30;

    /**
     * 自定义图片接收
     */
    public static final int RECVICE_PHOTO = 101000;

    /**
     * RECVICE_MEDIA (102000) and RECVICE_PHOTO (101000) sit far above the small sequential codes,
     * leaving a wide gap between the two groups.
     */
    public static final int RECVICE_MEDIA = 102000;

    /**
     * 立即刷新保单状态
     */
    public static final int ME_BAOXIAN_REFARESH_NOW = 31;

    /**
     * 刷新车辆列表
     */
    public static final int ME_CAR_LIST = 32;

    /**
     * 出售车辆ID刷新
     */
    public static final int SELL_CAR_REFARESH = 33;

    /**
     * 新帖子上传完成
     */
    public static final int POST_LIST_NEW_FINSH = 34;
    /**
     * 提示列表发送紧急通信
     */
    public static final int POST_LIST_SEND = 35;
    /**
     * 帖子列表加载完成
     */
    public static final int POST_LIST_LOAD_OVER = 36;

    public static final int POST_LIST_CURRENT_ITEM = 37;
    /**
     * 发帖了刷新个人中心帖子列表
     */
    public static final int POST_LIST_REFARESH = 38;

    /**
     * 洗车完成去评论发送
     */
    public static final int MY_WASH_COMMENT_FINISH = 40;
    /**
     * 帖子取消关注
     */
    public static final int POST_CANCEL_FOLLOW = 41;
    /**
     * 帖子关注
     */
    public static final int POST_FOLLOW = 42;
    /**
     * 从其他页面跳转到个人中心
     */
    public static final int REFRESH_FRAGMENT_ME = 43;
    /**
     * 拥有车辆列表刷新
     */
    public static final int EXIST_CAR_LIST = 44;
    /**
     * 租车页 重新加载当前列表！！！
     */
    public static final int RELOAD = 45;
    /**
     * 刷新租车页预定订单 ！！`
     */
    public static final int REFRESH_RESERVATION_ORDER = 46;
    /**
     * 刷新选中TAB 的icon ！！`
     */
    public static final int REFRESH_TAB_ICON = 47;
    /**
     * 删除图片
     */
    public static final int DELETE_IMG = 48;
    /**
     *发帖成功！
     */
    public static final int POST_MSG_SUCCESS = 50;
    /**
     *发帖失败！
     */
    public static final int POST_MSG_FILED = 51;
    /**
     *切换车名
     */
    public static final int CAR_NAME = 52;

    /**
     * VIP_RE, at 54, is the largest of the small codes, so the next unused value above them is 55.
     */
    public static final int VIP_RE = 54;

}
