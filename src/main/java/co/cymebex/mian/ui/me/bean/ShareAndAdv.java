/*
 * Pairs the ad entries and the share model that a me page row carries in MeData.
 */
package co.cymebex.mian.ui.me.bean;

import co.cymebex.mian.bean.FindAdsModel;
import com.mireren.bean.ShareModel;
import java.util.List;

/**
 * The ads and the share entry of the me page.
 */
public class ShareAndAdv {

    /**
     * Entries of FindAdsModel's list type, stored as given by the constructor or setter.
     */
    private List<FindAdsModel.DataBean.ListBean> adsList;
    /**
     * ShareModel from the base library; may be null, since nothing here checks it.
     */
    private ShareModel shareModel;

    public ShareAndAdv(List<FindAdsModel.DataBean.ListBean> adsList, ShareModel shareModel) {
        this.adsList = adsList;
        this.shareModel = shareModel;
    }

    public List<FindAdsModel.DataBean.ListBean> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<FindAdsModel.DataBean.ListBean> adsList) {
        this.adsList = adsList;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }
}
