/*
 * Defines fixed four-digit string codes as public constants, one for each account action:
 * registration, password recovery, pay-password setup or change, and changing the old or new
 * phone.
 */
package co.cymebex.mian.global;

public class MsgAction {

    /**
     * 注册
     */
    public static final String REGISTER = "2000";
    /**
     * 忘记密码
     */
    public static final String FORGET_PW = "2001";
    /**
     * 修改支付密码
     */
    public static final String UPDATE_PAY_PW = "2004";
    /**
     * 更换手机 原手机
     */
    public static final String PHONE_UPDATE_OLD = "2005";
    /**
     * 更换手机 新手机
     */
    public static final String PHONE_UPDATE_NEW = "2006";

    /**
     * 首次设置支付密码
     */
    public static final String FIRST_SET_PAY_PW = "2032";



}
