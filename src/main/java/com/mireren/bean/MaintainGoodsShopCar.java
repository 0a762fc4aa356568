/*
 * Persists one cart entry as a row of tb_maintain_goods_shopcar_info through ORMLite annotations,
 * so entries can be saved and loaded back as objects. Every annotated field becomes a column, and
 * goodsNolyOneId is the primary key, so two objects with the same goodsNolyOneId refer to one row.
 * total_price_true and singleton_price have no annotation and exist only on the object. Most
 * accessors return or store their field directly. getMaintain_name and getColorId instead try
 * DesUtils decryption and fall back to the stored text when it throws.
 */
package com.mireren.bean;

import com.mireren.utils.DesUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Every DAO built for this class reads and writes this table name, so changing it points the class
 * at a different table.
 */
@DatabaseTable(tableName = "tb_maintain_goods_shopcar_info")
public class MaintainGoodsShopCar implements Serializable {
    /**
     * Primary key, assigned by the caller rather than generated. ORMLite finds, updates and
     * deletes rows by it, so it must be set before saving and must stay unique per entry.
     */
    @DatabaseField(id = true)
    private String goodsNolyOneId;
    @DatabaseField
    private int goods_common_id;
    @DatabaseField
    private String goods_name;
    @DatabaseField
    private String img;
    @DatabaseField
    private String describe;
    /**
     * Prices are held as text, as are work_price and pricelist below. Any arithmetic needs parsing
     * first, and a non-numeric value is stored without complaint.
     */
    @DatabaseField
    private String total_original_price;
    @DatabaseField
    private String total_price;
    @DatabaseField
    private int is_maintain_gift;
    @DatabaseField
    private String sale_month;
    @DatabaseField
    private String good_comment;
    @DatabaseField
    private int good_id;
    @DatabaseField
    private String work_price;
    @DatabaseField
    private int maintain_class;
    @DatabaseField
    private String guige;
    @DatabaseField
    private String pricelist;
    /**
     * Read back through getMaintain_name, which tries to decrypt it; setMaintain_name stores
     * whatever it is given.
     */
    @DatabaseField
    private String maintain_name;
    @DatabaseField
    private int maintain_id;
    /**
     * count is text too, so a quantity of 3 is stored as "3" and must be parsed before use.
     */
    @DatabaseField
    private String count;
    @DatabaseField
    private String sizeId;
    /**
     * Like maintain_name, this is read through a decrypting getter, while its setter stores the
     * value unchanged.
     */
    @DatabaseField
    private String colorId;
    @DatabaseField
    private String color;
    @DatabaseField
    private String size;
    @DatabaseField
    private String gift;
    @DatabaseField
    private String mid;
    @DatabaseField
    private int type;
    private String total_price_true;
    private String singleton_price;
    @DatabaseField
    private String goods_id;
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsNolyOneId() {
        return goodsNolyOneId;
    }

    public void setGoodsNolyOneId(String goodsNolyOneId) {
        this.goodsNolyOneId = goodsNolyOneId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWork_price() {
        return work_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public int getGoods_common_id() {
        return goods_common_id;
    }

    public void setGoods_common_id(int goods_common_id) {
        this.goods_common_id = goods_common_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaintain_id() {
        return maintain_id;
    }

    public void setMaintain_id(int maintain_id) {
        this.maintain_id = maintain_id;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public int getIs_maintain_gift() {
        return is_maintain_gift;
    }

    public void setIs_maintain_gift(int is_maintain_gift) {
        this.is_maintain_gift = is_maintain_gift;
    }

    public int getMaintain_class() {
        return maintain_class;
    }

    public void setMaintain_class(int maintain_class) {
        this.maintain_class = maintain_class;
    }

    /**
     * Calls decrypt on every read instead of caching, so the stored column keeps whatever form was
     * set. The result is either the decrypted text or, on any exception, the stored value itself.
     */
    public String getMaintain_name() {
        String no;
        try {
            no = DesUtils.getInstance().decrypt(maintain_name);
        } catch (Exception e) {
            // Any exception from getInstance or decrypt lands here and is swallowed, so the caller
            // never sees a failure, only the stored field unchanged.
            no = maintain_name;
        }
        return no;
    }

    /**
     * Stores the argument as passed; unlike the setters in PostSaveInputText and UserInfo, nothing
     * is encrypted here.
     */
    public void setMaintain_name(String maintain_name) {
        this.maintain_name = maintain_name;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    /**
     * Same decrypt-or-fall-back rule as getMaintain_name, applied to colorId; getSizeId beside it
     * returns its field directly.
     */
    public String getColorId() {
        String yes;
        try {
            yes = DesUtils.getInstance().decrypt(colorId);
        } catch (Exception e) {
            yes = colorId;
        }
        return yes;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getPricelist() {
        return pricelist;
    }

    public void setPricelist(String pricelist) {
        this.pricelist = pricelist;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_original_price() {
        return total_original_price;
    }

    public void setTotal_original_price(String total_original_price) {
        this.total_original_price = total_original_price;
    }

    public String getSale_month() {
        return sale_month;
    }

    public void setSale_month(String sale_month) {
        this.sale_month = sale_month;
    }

    public String getGood_comment() {
        return good_comment;
    }

    public void setGood_comment(String good_comment) {
        this.good_comment = good_comment;
    }

    public String getTotal_price_true() {
        return total_price_true;
    }

    public void setTotal_price_true(String total_price_true) {
        this.total_price_true = total_price_true;
    }

    public String getSingleton_price() {
        return singleton_price;
    }

    public void setSingleton_price(String singleton_price) {
        this.singleton_price = singleton_price;
    }

    @Override
    public String toString() {
        // Concatenates raw fields, so maintain_name and colorId appear as stored rather than as
        // their getters return them. The two unmapped fields, total_price_true and
        // singleton_price, are left out.
        return "MaintainGoodsShopCar{" +
                "goodsNolyOneId='" + goodsNolyOneId + '\'' +
                ", goods_common_id=" + goods_common_id +
                ", goods_name='" + goods_name + '\'' +
                ", img='" + img + '\'' +
                ", describe='" + describe + '\'' +
                ", total_original_price='" + total_original_price + '\'' +
                ", total_price='" + total_price + '\'' +
                ", is_maintain_gift=" + is_maintain_gift +
                ", sale_month='" + sale_month + '\'' +
                ", good_comment='" + good_comment + '\'' +
                ", good_id=" + good_id +
                ", work_price='" + work_price + '\'' +
                ", maintain_class=" + maintain_class +
                ", guige='" + guige + '\'' +
                ", pricelist='" + pricelist + '\'' +
                ", maintain_name='" + maintain_name + '\'' +
                ", maintain_id=" + maintain_id +
                ", count='" + count + '\'' +
                ", sizeId='" + sizeId + '\'' +
                ", colorId='" + colorId + '\'' +
                ", color='" + color + '\'' +
                ", size='" + size + '\'' +
                ", gift='" + gift + '\'' +
                ", mid='" + mid + '\'' +
                ", type=" + type +
                ", goods_id='" + goods_id + '\'' +
                '}';
    }
}
