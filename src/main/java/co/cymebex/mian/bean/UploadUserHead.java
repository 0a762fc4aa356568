/*
 * Holds the parsed reply to a head picture upload. BaseModel supplies the envelope, and data wraps
 * the single picture address string.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Reply of the head picture upload: the new picture address.
 */
public class UploadUserHead extends BaseModel {

    /**
     * Stays null until setData is called, so a reply without data reaches callers as null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String userpic;

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
