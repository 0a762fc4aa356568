/*
 * Holds the server-issued fields of one WeChat payment, with plain getters and setters;
 * WXPay.genPayReq copies each field into a PayReq.
 */
package co.cymebex.wxapi.wxpay;

/**
 * A WeChat payment order as the server prepared it (prepay id, nonce, time stamp and the
 * server's signature), ready for WXPay.genPayReq.
 */
public class UserOrder {

    /**
     * Becomes PayReq.appId and is also passed to registerApp before the request is sent.
     */
    private String appid;
    /**
     * Becomes PayReq.partnerId.
     */
    private String mch_id;
    private String prepayId;
    private String nonce_str;
    /**
     * Becomes PayReq.timeStamp and is kept as a string.
     */
    private String timeStamp;
    /**
     * Copied unchanged into PayReq.sign; nothing in this document computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
