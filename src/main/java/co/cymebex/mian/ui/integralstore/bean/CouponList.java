/*
 * Pairs a category id with its display name; the no-argument constructor leaves both null, while
 * the two-argument one fills them at once.
 */
package co.cymebex.mian.ui.integralstore.bean;

/**
 * A coupon category of the filter picker.
 */
public class CouponList {

    private String id;
    private String name;

    public CouponList() {
    }

    public CouponList(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
