/*
 * Holds one coupon row as string fields plus the ints isopen and sign, and is Serializable so a
 * row can travel as an Intent or Bundle extra. Adapters choose a row layout by comparing agioType
 * against string values, for example "4" for the line row and "5" for the top-up row. The two
 * field constructors fill the first fifteen or the first twenty-four fields in declaration order,
 * no constructor sets date, desc or sign, and the no-argument constructor leaves every field at
 * null or 0.
 */
package co.cymebex.mian.ui.integralstore.bean;

import java.io.Serializable;

/**
 * One coupon of the store and coupon lists. agioType picks the row (1 online, 2 offline, 3 live, 4 the head row, 5 the top-up row); isopen 1 marks the head row of the picker.
 */
public class AutomobileServiceList implements Serializable {

    private String id;
    private String title;
    private String price;
    private String voucher_limit;
    private String type;
    private String typetitle;
    private String end_time;
    private String start_time;
    private String store_id;
    private String store_name;
    private String use_shop;
    /**
     * A string, so "5" and "05" are different values to the adapters' equality checks, and a null
     * value matches no row type.
     */
    private String agioType;
    /**
     * Like price and point, kept as text; parse it before counting down or comparing.
     */
    private String residue_number;
    private String point;
    private String describe;
    private String isgive;
    /**
     * An int unlike its neighbours, so it reads 0 until set; only the long constructor or
     * setIsopen can make it nonzero.
     */
    private int isopen;
    private String status;
    private String num;
    private String code;
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_imagename;
    /**
     * date and desc have no constructor parameter; they read null until setDate or setDesc runs.
     */
    private String date;
    private String desc;
    /**
     * Also an int that defaults to 0, and no constructor assigns it.
     */
    private int sign;

    /**
     * Leaves every string field null and isopen and sign at 0 until setters run.
     */
    public AutomobileServiceList() {
    }

    /**
     * Fills the first fifteen fields in declaration order; isgive and every later field keep their
     * defaults, so isopen stays 0.
     */
    public AutomobileServiceList(String id, String title, String price, String voucher_limit, String type, String typetitle, String end_time, String start_time, String store_id, String store_name, String use_shop, String agioType, String residue_number, String point, String describe) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.voucher_limit = voucher_limit;
        this.type = type;
        this.typetitle = typetitle;
        this.end_time = end_time;
        this.start_time = start_time;
        this.store_id = store_id;
        this.store_name = store_name;
        this.use_shop = use_shop;
        this.agioType = agioType;
        this.residue_number = residue_number;
        this.point = point;
        this.describe = describe;
    }

    /**
     * Takes the same fifteen leading values, then isgive through share_imagename. With 23 string
     * parameters and one int, two swapped string arguments still compile, so callers must keep the
     * declared order.
     */
    public AutomobileServiceList(String id, String title, String price, String voucher_limit, String type, String typetitle, String end_time, String start_time, String store_id, String store_name, String use_shop, String agioType, String residue_number, String point, String describe, String isgive, int isopen, String status, String num, String code, String share_title, String share_content, String share_url, String share_imagename) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.voucher_limit = voucher_limit;
        this.type = type;
        this.typetitle = typetitle;
        this.end_time = end_time;
        this.start_time = start_time;
        this.store_id = store_id;
        this.store_name = store_name;
        this.use_shop = use_shop;
        this.agioType = agioType;
        this.residue_number = residue_number;
        this.point = point;
        this.describe = describe;
        this.isgive = isgive;
        this.isopen = isopen;
        this.status = status;
        this.num = num;
        this.code = code;
        this.share_title = share_title;
        this.share_content = share_content;
        this.share_url = share_url;
        this.share_imagename = share_imagename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(String voucher_limit) {
        this.voucher_limit = voucher_limit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getUse_shop() {
        return use_shop;
    }

    public void setUse_shop(String use_shop) {
        this.use_shop = use_shop;
    }

    /**
     * Read by the row adapters and compared as text, for example "4" for the line row and "5" for
     * the top-up row.
     */
    public String getAgioType() {
        return agioType;
    }

    public void setAgioType(String agioType) {
        this.agioType = agioType;
    }

    public String getResidue_number() {
        return residue_number;
    }

    public void setResidue_number(String residue_number) {
        this.residue_number = residue_number;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIsgive() {
        return isgive;
    }

    public void setIsgive(String isgive) {
        this.isgive = isgive;
    }

    /**
     * Returns 0 for rows built with the short or no-argument constructor unless setIsopen ran.
     */
    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_imagename() {
        return share_imagename;
    }

    public void setShare_imagename(String share_imagename) {
        this.share_imagename = share_imagename;
    }

    /**
     * Returns null unless setDate ran, since neither field constructor takes a date.
     */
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

    /**
     * Returns 0 for any row whose sign was never set, since no constructor assigns it.
     */
    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
