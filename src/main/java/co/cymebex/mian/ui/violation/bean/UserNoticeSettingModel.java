/*
 * Holds data as a list of entries, each with a single is_hint text value; unlike the other models
 * here, data is the list itself, with no wrapper object around it.
 */
package co.cymebex.mian.ui.violation.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Answer of the violation notice setting.
 */
public class UserNoticeSettingModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String is_hint;

        public String getIs_hint() {
            return is_hint;
        }

        public void setIs_hint(String is_hint) {
            this.is_hint = is_hint;
        }
    }
}
