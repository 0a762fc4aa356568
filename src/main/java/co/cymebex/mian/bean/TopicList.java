/*
 * A page of topic entries on top of BaseData. Each entry is a flat set of strings plus an int
 * follow flag.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;
import java.util.List;

/**
 * A page of topics.
 */
public class TopicList extends BaseData {
    /**
     * May be null if never set; check before iterating.
     */
    private List<TopicListItem> list;

    public List<TopicListItem> getList() {
        return list;
    }

    public void setList(List<TopicListItem> list) {
        this.list = list;
    }

    /**
     * A topic; isfollow 1 when the user follows it.
     */
    public static class TopicListItem {
        private String id;
        private String name;
        private String img;
        /**
         * postnum and hotnum are strings: shown as text they need no conversion, but sorting by
         * them needs parsing first.
         */
        private String postnum;
        private String hotnum;
        /**
         * An int, so a missing value reads as 0, which is not the following value 1.
         */
        private int isfollow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPostnum() {
            return postnum;
        }

        public void setPostnum(String postnum) {
            this.postnum = postnum;
        }

        public String getHotnum() {
            return hotnum;
        }

        public void setHotnum(String hotnum) {
            this.hotnum = hotnum;
        }

        public int getIsfollow() {
            return isfollow;
        }

        /**
         * Changes only this object; nothing here sends the change to the server.
         */
        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }
    }
}
