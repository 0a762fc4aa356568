/*
 * Carries only a list of goods entries, each made of six String fields with getters and setters.
 * Unlike the reply beans in this package it extends no base class and has no data holder, so it
 * holds exactly what is set on it.
 */
package co.cymebex.mian.ui.maintain.bean;

import java.util.List;

/**
 * The goods of a maintenance order as they are sent to the server.
 */
public class ServiceModel {

    /**
     * Null until set; nothing here turns a null list into an empty one.
     */
    private List<GoodslistEntity> goodslist;

    public List<GoodslistEntity> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistEntity> goodslist) {
        this.goodslist = goodslist;
    }

    public static class GoodslistEntity {

        private String id;
        private String mid;
        private String type;
        /**
         * count is text like every other field here, so a numeric quantity has to be turned into a
         * String before it is set.
         */
        private String count;
        private String sizeId;
        private String colorId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSizeId() {
            return sizeId;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public String getColorId() {
            return colorId;
        }

        public void setColorId(String colorId) {
            this.colorId = colorId;
        }
    }
}
