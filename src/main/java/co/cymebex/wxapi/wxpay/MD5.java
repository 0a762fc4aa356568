/*
 * Hashes a byte array with MD5 and returns 32 lowercase hex characters, or null on failure.
 */
package co.cymebex.wxapi.wxpay;

import java.security.MessageDigest;

public class MD5 {
	private  MD5() {
	}


	public static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
		'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// Each digest byte becomes two hex characters, high nibble first: for 0xAB, >>> 4 &
			// 0xf gives 10 ('a') and & 0xf gives 11 ('b').
			MessageDigest mdTemp = MessageDigest.getInstance("MD5"); mdTemp.update(buffer); byte[] md = mdTemp.digest(); int j = md.length; char str[] = new char[j * 2]; int k = 0; for (int i = 0; i < j; i++) { byte byte0 = md[i]; str[k++] = hexDigits[byte0 >>> 4 & 0xf]; str[k++] = hexDigits[byte0 & 0xf]; } return new String(str);
		} catch (Exception e) {
			return null;
			
		}

	}

}
