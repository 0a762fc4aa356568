/*
 * Models a response whose data holds three groups of values: a NumberEntity, a TotalEntity and a
 * NumSum. The outer BaseModel subclass wraps one DataEntity. DataEntity and its two entity classes
 * are non-static inner classes, so each level keeps a reference to the level above and must be
 * built through an existing outer instance. Every value is stored as a String and nothing here
 * parses it, so callers must convert values to numbers themselves.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class JpushData extends BaseModel {

    /**
     * Null until setData runs. To read a value, a caller chains getData() with getNumber(),
     * getTotal() or getNum_sum(), and any of these may return null if that part was never set.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating one outside JpushData needs jpushData.new
     * DataEntity(). NumberEntity and TotalEntity, nested inside it, need a DataEntity instance in
     * the same way.
     */
    public class DataEntity {

        private NumberEntity number;

        private TotalEntity total;

        /**
         * Refers to the top-level NumSum class, not a nested type, so it can be created on its own
         * without a DataEntity.
         */
        private NumSum num_sum;

        public NumSum getNum_sum() {
            return num_sum;
        }

        public void setNum_sum(NumSum num_sum) {
            this.num_sum = num_sum;
        }

        public void setNumber(NumberEntity number) {
            this.number = number;
        }

        public void setTotal(TotalEntity total) {
            this.total = total;
        }

        public NumberEntity getNumber() {
            return number;
        }

        public TotalEntity getTotal() {
            return total;
        }

        /**
         * Thirteen String fields with plain accessors. xcdp and its accessors come before the
         * other field declarations, which has no effect at run time because the order of field
         * declarations does not change access.
         */
        public class NumberEntity {
            private String xcdp;

            public String getXcdp() {
                return xcdp;
            }

            public void setXcdp(String xcdp) {
                this.xcdp = xcdp;
            }

            private String byls;
            private String dzf;
            private String bydy;
            private String maiche;
            private String bx;
            private String dfh;
            private String xcdy;
            private String dsh;
            private String xcls;
            private String bydp;
            private String jy;
            private String dpj;

            /**
             * Setters store the raw string, including null or empty values, and getters return the
             * same reference. No default of 0 is supplied for a missing value.
             */
            public void setByls(String byls) {
                this.byls = byls;
            }

            public void setDzf(String dzf) {
                this.dzf = dzf;
            }

            public void setBydy(String bydy) {
                this.bydy = bydy;
            }

            public void setMaiche(String maiche) {
                this.maiche = maiche;
            }

            public void setBx(String bx) {
                this.bx = bx;
            }

            public void setDfh(String dfh) {
                this.dfh = dfh;
            }

            public void setXcdy(String xcdy) {
                this.xcdy = xcdy;
            }

            public void setDsh(String dsh) {
                this.dsh = dsh;
            }

            public void setXcls(String xcls) {
                this.xcls = xcls;
            }

            public void setBydp(String bydp) {
                this.bydp = bydp;
            }

            public void setJy(String jy) {
                this.jy = jy;
            }

            public void setDpj(String dpj) {
                this.dpj = dpj;
            }

            public String getByls() {
                return byls;
            }

            public String getDzf() {
                return dzf;
            }

            public String getBydy() {
                return bydy;
            }

            public String getMaiche() {
                return maiche;
            }

            public String getBx() {
                return bx;
            }

            public String getDfh() {
                return dfh;
            }

            public String getXcdy() {
                return xcdy;
            }

            public String getDsh() {
                return dsh;
            }

            public String getXcls() {
                return xcls;
            }

            public String getBydp() {
                return bydp;
            }

            public String getJy() {
                return jy;
            }

            public String getDpj() {
                return dpj;
            }


        }

        /**
         * Four String totals with plain accessors. A missing value stays null rather than 0, so
         * parsing one with Integer.parseInt needs a null check first.
         */
        public class TotalEntity {
            private String servicenumber;
            private String ordernumber;
            private String postnumber;
            private String couponnumber;

            public void setServicenumber(String servicenumber) {
                this.servicenumber = servicenumber;
            }

            public void setOrdernumber(String ordernumber) {
                this.ordernumber = ordernumber;
            }

            public void setPostnumber(String postnumber) {
                this.postnumber = postnumber;
            }

            public void setCouponnumber(String couponnumber) {
                this.couponnumber = couponnumber;
            }

            public String getServicenumber() {
                return servicenumber;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public String getPostnumber() {
                return postnumber;
            }

            public String getCouponnumber() {
                return couponnumber;
            }
        }
    }
}
