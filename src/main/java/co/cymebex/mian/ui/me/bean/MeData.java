/*
 * One row of the me page list. typeview picks the row delegate, among them 0 for MyAdapter, 5 for
 * MyNoLoginAdapter and 4 for ShareAdvAdapter, and the other fields carry the data that row type
 * needs. The constructor stores each argument as given, so the lists and beans are shared with the
 * caller, not copied.
 */
package co.cymebex.mian.ui.me.bean;

import java.util.List;

/**
 * One row of the me page; typeview picks the row layout.
 */
public class MeData {

    private int typeview;
    private List<ServiceData> serviceList;
    private List<OtherService> otherServiceList;
    private ShareAndAdv shareAndAdv;
    /**
     * ShareAdvAdapter reaches the share list through this field and treats a null value like an
     * empty list.
     */
    private MeBean.DataBean meBean;

    public MeData(int typeview, List<ServiceData> serviceList, List<OtherService> otherServiceList, ShareAndAdv shareAndAdv, MeBean.DataBean meBean) {
        this.typeview = typeview;
        this.serviceList = serviceList;
        this.otherServiceList = otherServiceList;
        this.shareAndAdv = shareAndAdv;
        this.meBean = meBean;
    }

    public int getTypeview() {
        return typeview;
    }

    public void setTypeview(int typeview) {
        this.typeview = typeview;
    }

    public List<ServiceData> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceData> serviceList) {
        this.serviceList = serviceList;
    }

    public List<OtherService> getOtherServiceList() {
        return otherServiceList;
    }

    public void setOtherServiceList(List<OtherService> otherServiceList) {
        this.otherServiceList = otherServiceList;
    }

    public ShareAndAdv getShareAndAdv() {
        return shareAndAdv;
    }

    public void setShareAndAdv(ShareAndAdv shareAndAdv) {
        this.shareAndAdv = shareAndAdv;
    }

    public MeBean.DataBean getMeBean() {
        return meBean;
    }

    public void setMeBean(MeBean.DataBean meBean) {
        this.meBean = meBean;
    }
}
