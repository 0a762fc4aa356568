package co.cymebex.mian.ui.me.bean;

/**
 * An entry of the other services of a me page row; the page builds this list empty.
 */
public class OtherService {
}
