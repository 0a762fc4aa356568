package co.cymebex.wxapi.wxpay;

/**
 * 请求参数.
 */
public interface NameValuePair {
	/**
	 * 获取参数名.
	 */
	public String getName();

	/**
	 * 获取参数值.
	 */
	public String getValue();

}
