package co.cymebex.mian.ui.uservip.bean;

/**
 * A member right of the rights list.
 */
public class VipEquities {
}
