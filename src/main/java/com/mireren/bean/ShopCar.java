/*
 * Persists a cart line through ORMLite as a row of tb_shopcar_info. Rows are keyed by the product
 * string rather than by userid or goods id, so one row exists per product value even across users.
 * Besides the chosen size and color with their ids, it keeps the whole option lists (colorlist,
 * sizelist, pricelist and imglist), each in one text column, plus many further values as strings
 * or ints. isEdit is the only field without a column. Accessors are plain except getCount, which
 * turns an empty count into "1"; nothing here is encrypted.
 */
package com.mireren.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * All rows from every ShopCar DAO go to this one table, whatever their userid.
 */
@DatabaseTable(tableName = "tb_shopcar_info")
public class ShopCar {
    /**
     * userid is an ordinary column, not part of the key, so it does not separate rows of different
     * users.
     */
    @DatabaseField
    private String userid;
    @DatabaseField
    private String goodsname;
    @DatabaseField
    private String goodsid;
    @DatabaseField
    private String goodid;
    @DatabaseField
    private String size;
    @DatabaseField
    private String color;
    /**
     * Stored as a double, so decimal amounts are binary approximations. For example, 0.1 + 0.2
     * yields 0.30000000000000004, and totals built from these values carry that rounding.
     */
    @DatabaseField
    private double money;
    @DatabaseField
    private String jifen;
    @DatabaseField
    private String goodsimg;

    /**
     * count is text and is read through getCount, which replaces an empty value with "1".
     */
    @DatabaseField
    private String count;
    /**
     * isTrue and isVisible are persisted ints, unlike isEdit below, so their values survive a
     * reload.
     */
    @DatabaseField
    private int isTrue;
    private int isEdit=0;
    @DatabaseField
    private int isVisible;
    @DatabaseField
    private String sizeId;
    @DatabaseField
    private String colorId;
    /**
     * Primary key: ORMLite finds, updates and deletes rows by product. It must be set before
     * saving, and a second ShopCar with the same product targets the existing row.
     */
    @DatabaseField(id = true)
    private String product;
    /**
     * Each list is one string column; splitting it into items happens outside this class.
     */
    @DatabaseField
    private String colorlist;
    @DatabaseField
    private String sizelist;
    @DatabaseField
    private String pricelist;
    @DatabaseField
    private String imglist;
    @DatabaseField
    private String isfavorites;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String isinstallation;
    @DatabaseField
    private String goods_attr;
    @DatabaseField
    private String service;
    @DatabaseField
    private String active;
    @DatabaseField
    private String isactive;
    @DatabaseField
    private String isSoldOut;

    public String getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(String isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    /**
     * Only the exact empty string maps to "1". A null count fails "".equals and is returned as
     * null, and any other text, including "0" or " ", comes back unchanged. Example: "" gives "1",
     * "3" gives "3".
     */
    public String getCount() {
        if ("".equals(count)){
            return "1";
        }else{
            return count;
        }
    }

    /**
     * Stores the value as passed, including an empty string, which getCount later reports as "1".
     */
    public void setCount(String count) {
        this.count = count;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getColorlist() {
        return colorlist;
    }

    public void setColorlist(String colorlist) {
        this.colorlist = colorlist;
    }

    public String getSizelist() {
        return sizelist;
    }

    public void setSizelist(String sizelist) {
        this.sizelist = sizelist;
    }

    public String getPricelist() {
        return pricelist;
    }

    public void setPricelist(String pricelist) {
        this.pricelist = pricelist;
    }

    public String getImglist() {
        return imglist;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public String getIsfavorites() {
        return isfavorites;
    }

    public void setIsfavorites(String isfavorites) {
        this.isfavorites = isfavorites;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIsinstallation() {
        return isinstallation;
    }

    public void setIsinstallation(String isinstallation) {
        this.isinstallation = isinstallation;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Uses the raw count field, so an empty count prints as '' although getCount returns "1".
        // isEdit is printed even though it is not persisted.
        return "ShopCar{" +
                "userid='" + userid + '\'' +
                ", goodsname='" + goodsname + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", goodid='" + goodid + '\'' +
                ", size='" + size + '\'' +
                ", color='" + color + '\'' +
                ", money=" + money +
                ", jifen='" + jifen + '\'' +
                ", goodsimg='" + goodsimg + '\'' +
                ", count='" + count + '\'' +
                ", isTrue=" + isTrue +
                ", isEdit=" + isEdit +
                ", isVisible=" + isVisible +
                ", sizeId='" + sizeId + '\'' +
                ", colorId='" + colorId + '\'' +
                ", product='" + product + '\'' +
                ", colorlist='" + colorlist + '\'' +
                ", sizelist='" + sizelist + '\'' +
                ", pricelist='" + pricelist + '\'' +
                ", imglist='" + imglist + '\'' +
                ", isfavorites='" + isfavorites + '\'' +
                ", desc='" + desc + '\'' +
                ", isinstallation='" + isinstallation + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", service='" + service + '\'' +
                ", active='" + active + '\'' +
                ", isactive='" + isactive + '\'' +
                ", isSoldOut='" + isSoldOut + '\'' +
                '}';
    }
}
