/*
 * A plain holder for vCode, not a BaseModel subclass, with getVCode and setVCode.
 */
package co.cymebex.mian.bean;

public class UserCode {

    private String vCode;

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }
}
