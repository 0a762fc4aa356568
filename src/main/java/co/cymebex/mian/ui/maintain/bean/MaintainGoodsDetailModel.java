/*
 * Holds a product-detail response: data carries the product's image list, two comment counters and
 * a list of comment entries. Callers read through getData() and then the product or the comment
 * list, and each may be null if never set. The int counters default to 0 instead. Lists are stored
 * and returned by reference, without copying.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * A maintenance product: its pictures and its comments.
 */
public class MaintainGoodsDetailModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ProductBean product;
        /**
         * Both counters are ints that default to 0, and nothing here ties them together. A share
         * such as commentGood over commentTotal needs a zero check and floating-point division,
         * since with ints 8 / 10 yields 0 rather than 0.8.
         */
        private int commentTotal;
        private int commentGood;
        private List<CommentListBean> commentList;

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public int getCommentGood() {
            return commentGood;
        }

        public void setCommentGood(int commentGood) {
            this.commentGood = commentGood;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public static class ProductBean {

            /**
             * Each entry is one image reference held as a String. A null or empty list means no
             * pictures were set.
             */
            private List<String> imglist;

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }
        }

        public static class CommentListBean {

            private String username;
            private String levelimg;
            /**
             * isanon and good_evaluation are ints that default to 0 when unset, so an absent value
             * reads the same as an explicit 0.
             */
            private int isanon;
            private String content;
            /**
             * The creation time is raw text, and any formatting or comparison is up to the caller.
             */
            private String create_at;
            private int good_evaluation;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLevelimg() {
                return levelimg;
            }

            public void setLevelimg(String levelimg) {
                this.levelimg = levelimg;
            }

            public int getIsanon() {
                return isanon;
            }

            public void setIsanon(int isanon) {
                this.isanon = isanon;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public int getGood_evaluation() {
                return good_evaluation;
            }

            public void setGood_evaluation(int good_evaluation) {
                this.good_evaluation = good_evaluation;
            }
        }
    }
}
