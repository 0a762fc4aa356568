/*
 * Plain holder of seven string fields for one store, each with a getter and setter and no checks
 * or conversions.
 */
package co.cymebex.mian.ui.integralstore.bean;

/**
 * One store where a coupon can be used.
 */
public class ApplyShopList {

    private String store_name;
    /**
     * Kept as a string, so whatever characters were set, leading zeros and separators included,
     * come back unchanged.
     */
    private String store_tel;
    private String address;
    private String business_time;
    /**
     * Kept as text, so sorting by it needs parsing first: as text "10" sorts before "9".
     */
    private String distance;
    /**
     * x and y are strings too, so any numeric use needs parsing, with null or empty values handled
     * first.
     */
    private String x;
    private String y;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
