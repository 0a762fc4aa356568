package co.cymebex.mian.ui.uservip.bean;

/**
 * The interest categories of the tab pickers; only the entry type is named by the code.
 */
public class InterestList {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
