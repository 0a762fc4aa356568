/*
 * Has the same nesting as GetSecurityByUserIdModel but its own nested classes, so a row of one
 * type cannot stand in for a row of the other without copying its id and problem.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Security questions: list holds one group of questions per slot (three slots).
 */
public class GetSecurityModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The outer index is the slot and the inner index is the question in it: get(0).get(1) is
         * the second question of the first slot, and nothing here checks either size.
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public void setList(List<List<ListBean>> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String problem;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String problem) {
                this.problem = problem;
            }
        }
    }
}
