/*
 * A mutable holder of ten String values. It is a BaseModel subclass that JpushData.DataEntity
 * carries as num_sum. Each field has one plain getter and setter, and nothing converts or checks
 * the values.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class NumSum extends BaseModel {
    /**
     * The first four fields are declared apart from the six below, but all ten behave the same
     * way: each is null until set and stores its value exactly as given.
     */
    private String couponnumber;
    private String shangcheng;
    private String shequ;
    private String gzsp;

    private String baoyang;
    private String baoxian;
    private String jiuyuan;
    private String tingche;
    private String maiche;
    private String xiche;

    /**
     * Accessors for the six lower fields come first, followed by those for couponnumber,
     * shangcheng, shequ and gzsp. The order has no effect on behaviour.
     */
    public String getBaoyang() {
        return baoyang;
    }

    public void setBaoyang(String baoyang) {
        this.baoyang = baoyang;
    }

    public String getBaoxian() {
        return baoxian;
    }

    public void setBaoxian(String baoxian) {
        this.baoxian = baoxian;
    }

    public String getJiuyuan() {
        return jiuyuan;
    }

    public void setJiuyuan(String jiuyuan) {
        this.jiuyuan = jiuyuan;
    }

    public String getTingche() {
        return tingche;
    }

    public void setTingche(String tingche) {
        this.tingche = tingche;
    }

    public String getMaiche() {
        return maiche;
    }

    public void setMaiche(String maiche) {
        this.maiche = maiche;
    }

    public String getXiche() {
        return xiche;
    }

    public void setXiche(String xiche) {
        this.xiche = xiche;
    }

    public String getCouponnumber() {
        return couponnumber;
    }

    public void setCouponnumber(String couponnumber) {
        this.couponnumber = couponnumber;
    }

    public String getShangcheng() {
        return shangcheng;
    }

    public void setShangcheng(String shangcheng) {
        this.shangcheng = shangcheng;
    }

    public String getShequ() {
        return shequ;
    }

    public void setShequ(String shequ) {
        this.shequ = shequ;
    }

    public String getGzsp() {
        return gzsp;
    }

    public void setGzsp(String gzsp) {
        this.gzsp = gzsp;
    }

}
