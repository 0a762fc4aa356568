package co.cymebex.mian.ui.qrcode.bean;

import java.io.Serializable;

/**
 * What a scanned store code holds: action "0" pays the store, "1" opens its car wash.
 */
public class CodeResult implements Serializable {

    private String action;
    private String storeid;
    private String storename;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }
}
