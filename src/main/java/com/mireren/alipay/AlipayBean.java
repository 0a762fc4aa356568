package com.mireren.alipay;

/**
 * An Alipay order as the server signed it: the complete signed order string handed to Alipay.
 */
public class AlipayBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
