/*
 * Holds one coupon as flat fields: two int codes, type and status, next to text values such as
 * price, limit and date. It implements Serializable, and because every field is a String or an
 * int, default Java serialization can write a whole instance.
 */
package co.cymebex.mian.ui.coupon.bean;

import java.io.Serializable;

/**
 * A coupon as the coupon screens show it and hand back to the order screens. type 1 = discount, 0 = deduction, otherwise spend limit and take off price.
 */
public class UserCoupon implements Serializable {

    private int id;
    /**
     * type and status default to 0 until set, and 0 is itself one of the type cases, so an
     * instance whose type was never set reads as that case.
     */
    private int type;
    private int status;
    private String title;
    /**
     * price and limit are text, so any arithmetic, such as checking an order of 100 against a
     * limit of "99", needs parsing first; parsing an empty or non-numeric string throws
     * NumberFormatException.
     */
    private String price;
    private String limit;
    private String date;
    private String desc;
    /**
     * Flag-like fields from here down are Strings, so their values are compared as text, not as
     * booleans or ints.
     */
    private String is_hit;
    private String backdrop;
    private String broadside_img;
    private String colour_android;
    private String sign_new;
    /**
     * type_new is separate from the int type field; setting one leaves the other unchanged.
     */
    private String type_new;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_hit() {
        return is_hit;
    }

    public void setIs_hit(String is_hit) {
        this.is_hit = is_hit;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getBroadside_img() {
        return broadside_img;
    }

    public void setBroadside_img(String broadside_img) {
        this.broadside_img = broadside_img;
    }

    public String getColour_android() {
        return colour_android;
    }

    public void setColour_android(String colour_android) {
        this.colour_android = colour_android;
    }

    public String getSign_new() {
        return sign_new;
    }

    public void setSign_new(String sign_new) {
        this.sign_new = sign_new;
    }

    public String getType_new() {
        return type_new;
    }

    public void setType_new(String type_new) {
        this.type_new = type_new;
    }
}
