/*
 * Holds the details of one goods item. Its data carries a contact tel, two comment counts, a list
 * of CommentlistBean entries and a ProductBean. ProductBean holds the goods fields plus image
 * strings and three option lists (colours, sizes and a price list), each with its own nested type.
 * Callers go through getData, then getProduct or getCommentlist. Every level is set separately, so
 * any of them may be null when that part was never filled.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The details of a goods: the product with its colours, sizes and prices, and its comments.
 */
public class GoodShowModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String tel;
        /**
         * The counts are primitive ints, so an absent count and a real zero both read 0. A share
         * worked out from them must guard against a zero total.
         */
        private int commentTotal;
        private int commentgood;
        /**
         * Holds CommentlistBean entries. The list itself is null, not empty, when never set, so
         * check it before iterating.
         */
        private List<CommentlistBean> commentlist;
        private ProductBean product;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public int getCommentgood() {
            return commentgood;
        }

        public void setCommentgood(int commentgood) {
            this.commentgood = commentgood;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<CommentlistBean> commentlist) {
            this.commentlist = commentlist;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * Groups the goods' own data. Its price and integral are text, while isactive, isfavorites
         * and isinstallation are ints that read 0 when not set.
         */
        public static class ProductBean {

            private int id;
            private String name;
            /**
             * This is the single price of the goods, as text. The per-option prices are separate,
             * in pricelist as PricelistBean entries, and are also text.
             */
            private String price;
            private String integral;
            /**
             * active is text while isactive is an int. They are separate fields, and nothing in
             * this class ties one to the other.
             */
            private String active;
            private int isactive;
            private int isfavorites;
            private int isinstallation;
            private String goods_state;
            private String service;
            /**
             * Plain strings, one per image. The list is null when never set, so check it before
             * iterating.
             */
            private List<String> imglist;
            /**
             * Each ColorBean pairs an int colorid with a colorname, and each SizeBean does the
             * same for sizes. The ids are ints, so an absent id reads 0.
             */
            private List<ColorBean> color;
            private List<SizeBean> size;
            /**
             * Unlike ProductBean's int id, PricelistBean keeps its id and goodid as strings.
             * Comparing either with an int therefore needs a conversion, e.g. String.valueOf(12)
             * to match "12".
             */
            private List<PricelistBean> pricelist;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getActive() {
                return active;
            }

            public void setActive(String active) {
                this.active = active;
            }

            public int getIsactive() {
                return isactive;
            }

            public void setIsactive(int isactive) {
                this.isactive = isactive;
            }

            public int getIsfavorites() {
                return isfavorites;
            }

            public void setIsfavorites(int isfavorites) {
                this.isfavorites = isfavorites;
            }

            public int getIsinstallation() {
                return isinstallation;
            }

            public void setIsinstallation(int isinstallation) {
                this.isinstallation = isinstallation;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public void setGoods_state(String goods_state) {
                this.goods_state = goods_state;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }

            public List<ColorBean> getColor() {
                return color;
            }

            public void setColor(List<ColorBean> color) {
                this.color = color;
            }

            public List<SizeBean> getSize() {
                return size;
            }

            public void setSize(List<SizeBean> size) {
                this.size = size;
            }

            public List<PricelistBean> getPricelist() {
                return pricelist;
            }

            public void setPricelist(List<PricelistBean> pricelist) {
                this.pricelist = pricelist;
            }

            public static class ColorBean {

                private int colorid;
                private String colorname;

                public int getColorid() {
                    return colorid;
                }

                public void setColorid(int colorid) {
                    this.colorid = colorid;
                }

                public String getColorname() {
                    return colorname;
                }

                public void setColorname(String colorname) {
                    this.colorname = colorname;
                }
            }

            public static class SizeBean {

                private int sizeid;
                private String sizename;

                public int getSizeid() {
                    return sizeid;
                }

                public void setSizeid(int sizeid) {
                    this.sizeid = sizeid;
                }

                public String getSizename() {
                    return sizename;
                }

                public void setSizename(String sizename) {
                    this.sizename = sizename;
                }
            }

            /**
             * All three fields are strings, so any numeric work on price needs parsing that can
             * cope with null.
             */
            public static class PricelistBean {

                private String id;
                private String goodid;
                private String price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoodid() {
                    return goodid;
                }

                public void setGoodid(String goodid) {
                    this.goodid = goodid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
