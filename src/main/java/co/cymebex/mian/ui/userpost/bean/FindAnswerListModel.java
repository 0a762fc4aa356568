/*
 * Holds a reply as the base model plus a DataBean with a list of PostItem rows and a new_answers
 * count kept as text.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The questions of one category; new_answers counts the new ones.
 */
public class FindAnswerListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PostItem> list;
        /**
         * Text, so Integer.parseInt("3") gives 3 while null throws; check it before showing it as
         * a number.
         */
        private String new_answers;

        public List<PostItem> getList() {
            return list;
        }

        public void setList(List<PostItem> list) {
            this.list = list;
        }

        public String getNew_answers() {
            return new_answers;
        }

        public void setNew_answers(String new_answers) {
            this.new_answers = new_answers;
        }
    }
}
