package co.cymebex.mian.ui.me.bean;

/**
 * An entry of the service menus of a me page row; the page builds these lists empty.
 */
public class ServiceData {
}
