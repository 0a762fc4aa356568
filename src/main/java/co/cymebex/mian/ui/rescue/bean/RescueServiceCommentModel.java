/*
 * Carries one rescue comment under data: a score and content as text, an int is_anon flag, a sign
 * string and a list of image strings. Nothing is validated, and unset fields read null, or 0 for
 * is_anon.
 */
package co.cymebex.mian.ui.rescue.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's comment on a rescue.
 */
public class RescueServiceCommentModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The score is a String, so a numeric rating has to be parsed by the caller.
         */
        private String score;
        private String content;
        private int is_anon;
        private String sign;
        /**
         * Null until set, so callers check for null rather than only for an empty list.
         */
        private List<String> img;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_anon() {
            return is_anon;
        }

        public void setIs_anon(int is_anon) {
            this.is_anon = is_anon;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
