/*
 * Carries a list of text entries under a DataBean reached through getData; each InsuranceTermBean
 * holds one content string, and the list keeps the order it was set in.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The insurance terms shown on the insurance page.
 */
public class InsuranceInfo extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored and returned as the same list object; it stays null until setInsurance_term is
         * called, so an absent list is null, not empty.
         */
        private List<InsuranceTermBean> insurance_term;

        public List<InsuranceTermBean> getInsurance_term() {
            return insurance_term;
        }

        public void setInsurance_term(List<InsuranceTermBean> insurance_term) {
            this.insurance_term = insurance_term;
        }

        public static class InsuranceTermBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
