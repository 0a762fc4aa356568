/*
 * Flat BaseModel subclass holding insurance details as plain String properties. It has the same
 * insured, plate, end date, image and phone-number fields as BaoxianNoticeModel.DataBean, has no
 * insurance_id, and adds an advertisement image and link. Every field defaults to null and is
 * copied in and out unchanged by its getter and setter.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;

/**
 * 保险
 */
public class Insurance extends BaseModel {

    private String insured;
    private String img;
    private String plate_number;
    /**
     * Stored as text; no parsing or range check is applied to the end date here.
     */
    private String end_date;
    private String imgfour;
    private String imgthree;
    private String imgtwo;
    /**
     * ads_img and ads_url are an independent pair; setting one does not set or clear the other.
     */
    private String ads_img;
    private String ads_url;
    private String insured_number;
    private String contact_number;

    public String getImgtwo() {
        return imgtwo;
    }

    public void setImgtwo(String imgtwo) {
        this.imgtwo = imgtwo;
    }

    public String getImgfour() {
        return imgfour;
    }

    public void setImgfour(String imgfour) {
        this.imgfour = imgfour;
    }

    public String getImgthree() {
        return imgthree;
    }

    public void setImgthree(String imgthree) {
        this.imgthree = imgthree;
    }

    public String getAds_img() {
        return ads_img;
    }

    public void setAds_img(String ads_img) {
        this.ads_img = ads_img;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getInsured() {
        return insured;
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getInsured_number() {
        return insured_number;
    }

    public void setInsured_number(String insured_number) {
        this.insured_number = insured_number;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }


}
