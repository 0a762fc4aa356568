/*
 * Holds a reply whose DataBean pairs a username with the same two-level list of question rows used
 * by the other security models. Accessors make no checks, so a field is null until set and an int
 * id is 0.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * The security questions a user set, found by user name: one group per slot (three slots).
 */
public class SecurityByUserNameModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only field this model has beyond the shape of GetSecurityModel.
         */
        private String username;
        /**
         * Each inner list is one slot's group. Callers must check both sizes before indexing,
         * since get on an empty or short list throws IndexOutOfBoundsException.
         */
        private List<List<ListBean>> list;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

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
