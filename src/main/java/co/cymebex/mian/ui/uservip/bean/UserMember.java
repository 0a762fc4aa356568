/*
 * Groups the values for one car-owner member entry in a single mutable object. It holds a current
 * level, dialog title and content, a title name, a Task, a service name, two strings ending in bj,
 * and lists of user cards, services, benefits, centre entries, gifts and recharge items. Only
 * m_status is set at construction, and every other field stays null until its setter runs. Getters
 * and setters read and write the fields directly, so each list setter stores the caller's own list
 * and later changes to that list show through.
 */
package co.cymebex.mian.ui.uservip.bean;

import co.cymebex.mian.ui.integralstore.bean.AutomobileAervice;

import java.util.List;

/**
 * 车主会员
 */
public class UserMember {

    //会员的当前等级
    private String levelcurrent;
    /**
     * Dialog title and content have separate setters, and nothing here ties them together, so one
     * can be set while the other stays null.
     */
    private String dialog_title;
    private String dialog_content;
    private String titleName;

    private Task task;
    /**
     * Like the other strings, it has no default and stays null until setMember_quanyi_bj runs.
     */
    private String member_quanyi_bj;
    //我的会员card
    private List<UserMemberCenterModel.DataBean.UserBean> userBean;
    //尊贵会员服务
    private List<AutomobileAervice> automobileServiceBean;
    private String automobile_service_name;

    private String member_rules_bj;
    //会员福利
    private List<UserMemberCenterModel.DataBean.MemberBenefitsBean> memberBenefitsBeans;
    //会员中心
    private List<UserMemberCenterModel.DataBean.MemberCenterBean> memberCenterBeans;

    /**
     * The gift and recharge lists use nested types of UserMemberCenterModel.DataBean, so changes
     * to that model's nesting affect these fields.
     */
    private List<UserMemberCenterModel.DataBean.MemberGiftBean> memberGiftBeans;
    private List<UserMemberCenterModel.DataBean.UserRechargeBean> userRechargeBeans;


    /**
     * Stored and exposed only through getM_status and setM_status; no method in this class reads
     * it for any decision.
     */
    private int m_status;
    /**
     * This is the only constructor, so every instance needs a status value when it is created.
     */
    public UserMember(int m_status){
        this.m_status=m_status;
    }

    public String getLevelcurrent() {
        return levelcurrent;
    }

    public void setLevelcurrent(String levelcurrent) {
        this.levelcurrent = levelcurrent;
    }

    public String getDialog_title() {
        return dialog_title;
    }

    public void setDialog_title(String dialog_title) {
        this.dialog_title = dialog_title;
    }

    public String getDialog_content() {
        return dialog_content;
    }

    public void setDialog_content(String dialog_content) {
        this.dialog_content = dialog_content;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public String getMember_quanyi_bj() {
        return member_quanyi_bj;
    }

    public void setMember_quanyi_bj(String member_quanyi_bj) {
        this.member_quanyi_bj = member_quanyi_bj;
    }

    public List<UserMemberCenterModel.DataBean.UserBean> getUserBean() {
        return userBean;
    }

    public void setUserBean(List<UserMemberCenterModel.DataBean.UserBean> userBean) {
        this.userBean = userBean;
    }

    public List<AutomobileAervice> getAutomobileServiceBean() {
        return automobileServiceBean;
    }

    public void setAutomobileServiceBean(List<AutomobileAervice> automobileServiceBean) {
        this.automobileServiceBean = automobileServiceBean;
    }

    public String getMember_rules_bj() {
        return member_rules_bj;
    }

    public void setMember_rules_bj(String member_rules_bj) {
        this.member_rules_bj = member_rules_bj;
    }

    public List<UserMemberCenterModel.DataBean.MemberBenefitsBean> getMemberBenefitsBeans() {
        return memberBenefitsBeans;
    }

    public void setMemberBenefitsBeans(List<UserMemberCenterModel.DataBean.MemberBenefitsBean> memberBenefitsBeans) {
        this.memberBenefitsBeans = memberBenefitsBeans;
    }

    public List<UserMemberCenterModel.DataBean.MemberCenterBean> getMemberCenterBeans() {
        return memberCenterBeans;
    }

    public void setMemberCenterBeans(List<UserMemberCenterModel.DataBean.MemberCenterBean> memberCenterBeans) {
        this.memberCenterBeans = memberCenterBeans;
    }

    public List<UserMemberCenterModel.DataBean.MemberGiftBean> getMemberGiftBeans() {
        return memberGiftBeans;
    }

    public void setMemberGiftBeans(List<UserMemberCenterModel.DataBean.MemberGiftBean> memberGiftBeans) {
        this.memberGiftBeans = memberGiftBeans;
    }

    public List<UserMemberCenterModel.DataBean.UserRechargeBean> getUserRechargeBeans() {
        return userRechargeBeans;
    }

    public void setUserRechargeBeans(List<UserMemberCenterModel.DataBean.UserRechargeBean> userRechargeBeans) {
        this.userRechargeBeans = userRechargeBeans;
    }

    public String getAutomobile_service_name() {
        return automobile_service_name;
    }

    public void setAutomobile_service_name(String automobile_service_name) {
        this.automobile_service_name = automobile_service_name;
    }

    public int getM_status() {
        return m_status;
    }

    /**
     * No range check is made, so any int replaces the status given at construction.
     */
    public void setM_status(int m_status) {
        this.m_status = m_status;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
