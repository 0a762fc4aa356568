/*
 * Gathers what the integral store page shows into one flat object: the user's points, a banner
 * list, and three sections. Each section repeats the same trio of a name, a List of
 * AutomobileAervice and a List of AutomobileServiceList. It holds no logic; each accessor returns
 * or replaces the stored reference, and fields never set stay null. Unlike Coupon it neither
 * extends BaseModel nor wraps its values in a data field.
 */
package co.cymebex.mian.ui.integralstore.bean;

import co.cymebex.mian.bean.FindAdsModel;
import java.util.List;

/**
 * The integral store page: the banner list and three sections with their names and the user's points.
 */
public class Integrals {

    /**
     * Points are kept as text, so any arithmetic or comparison needs parsing first, and a missing
     * value is null rather than 0.
     */
    private String point;
    private List<FindAdsModel.DataBean.ListBean> list;
    /**
     * First section of the name, entries and list trio; car_cash_* and live_entertainment_* repeat
     * the pattern, so a new section needs all three fields plus their accessors.
     */
    private String automobile_service_name;
    private List<AutomobileAervice> automobile_service;
    /**
     * Uses the same element type as the list in Coupon.DataBean.
     */
    private List<AutomobileServiceList> automobile_service_list;
    private String car_cash_name;
    private List<AutomobileAervice> car_cash;
    private List<AutomobileServiceList> car_cash_list;
    private String live_entertainment_name;
    private List<AutomobileAervice> live_entertainment;
    private List<AutomobileServiceList> live_entertainment_list;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<FindAdsModel.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<FindAdsModel.DataBean.ListBean> list) {
        this.list = list;
    }

    public String getAutomobile_service_name() {
        return automobile_service_name;
    }

    public void setAutomobile_service_name(String automobile_service_name) {
        this.automobile_service_name = automobile_service_name;
    }

    public List<AutomobileAervice> getAutomobile_service() {
        return automobile_service;
    }

    public void setAutomobile_service(List<AutomobileAervice> automobile_service) {
        this.automobile_service = automobile_service;
    }

    public List<AutomobileServiceList> getAutomobile_service_list() {
        return automobile_service_list;
    }

    public void setAutomobile_service_list(List<AutomobileServiceList> automobile_service_list) {
        this.automobile_service_list = automobile_service_list;
    }

    public String getCar_cash_name() {
        return car_cash_name;
    }

    public void setCar_cash_name(String car_cash_name) {
        this.car_cash_name = car_cash_name;
    }

    public List<AutomobileAervice> getCar_cash() {
        return car_cash;
    }

    public void setCar_cash(List<AutomobileAervice> car_cash) {
        this.car_cash = car_cash;
    }

    public List<AutomobileServiceList> getCar_cash_list() {
        return car_cash_list;
    }

    public void setCar_cash_list(List<AutomobileServiceList> car_cash_list) {
        this.car_cash_list = car_cash_list;
    }

    public String getLive_entertainment_name() {
        return live_entertainment_name;
    }

    public void setLive_entertainment_name(String live_entertainment_name) {
        this.live_entertainment_name = live_entertainment_name;
    }

    public List<AutomobileAervice> getLive_entertainment() {
        return live_entertainment;
    }

    public void setLive_entertainment(List<AutomobileAervice> live_entertainment) {
        this.live_entertainment = live_entertainment;
    }

    public List<AutomobileServiceList> getLive_entertainment_list() {
        return live_entertainment_list;
    }

    public void setLive_entertainment_list(List<AutomobileServiceList> live_entertainment_list) {
        this.live_entertainment_list = live_entertainment_list;
    }
}
