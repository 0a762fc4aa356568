package co.cymebex.mian.view.tubatu;

/**
 * Told when the user lets go of a pager that was pulled past its first or last page.
 */
public interface OverscrollContaninerListener {
    void onUp();
}
