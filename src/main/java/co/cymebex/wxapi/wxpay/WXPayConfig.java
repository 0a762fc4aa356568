/*
 * WeChat Pay constants; AppRegister registers APP_ID with WeChat.
 */
package co.cymebex.wxapi.wxpay;

/**
 * 常量
 */
public class WXPayConfig {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MCH_ID = "";
    public static final String API_KEY = "";
}
