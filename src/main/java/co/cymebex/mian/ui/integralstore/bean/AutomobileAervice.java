/*
 * Holds five string fields for one section entry and is Serializable, which lets
 * IntegralAutoMobileServiceAdapter pass it to LiveCouponActivity as an Intent extra.
 */
package co.cymebex.mian.ui.integralstore.bean;

import java.io.Serializable;

/**
 * One entry of a store section (brand or sub channel); is_more "1" is the more button, is_recommended "1" the recommended entry.
 */
public class AutomobileAervice implements Serializable {

    /**
     * brand_name is what the section grid shows on each cell; the other fields travel along with
     * the entry in the extra.
     */
    private String brand_id;
    private String brand_name;
    private String subchannel;
    private String is_more;
    private String is_recommended;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSubchannel() {
        return subchannel;
    }

    public void setSubchannel(String subchannel) {
        this.subchannel = subchannel;
    }

    /**
     * Unlike the other getters these two drop the get prefix, and they return strings, not
     * booleans, so callers compare text instead of testing a flag.
     */
    public String is_more() {
        return is_more;
    }

    public void setIs_more(String is_more) {
        this.is_more = is_more;
    }

    public String is_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(String is_recommended) {
        this.is_recommended = is_recommended;
    }
}
