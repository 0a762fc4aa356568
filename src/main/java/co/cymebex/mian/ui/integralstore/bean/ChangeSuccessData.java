package co.cymebex.mian.ui.integralstore.bean;

import co.cymebex.mian.bean.FindAdsModel;
import java.io.Serializable;
import java.util.List;

/**
 * What an exchange answers: the ads shown on the success page.
 */
public class ChangeSuccessData implements Serializable {

    private List<FindAdsModel.DataBean.ListBean> list;

    public List<FindAdsModel.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<FindAdsModel.DataBean.ListBean> list) {
        this.list = list;
    }
}
