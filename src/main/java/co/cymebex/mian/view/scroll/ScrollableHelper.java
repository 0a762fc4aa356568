package co.cymebex.mian.view.scroll;

import android.view.View;

/**
 * Scrolling helpers for pages inside an outer scrolling layout.
 */
public class ScrollableHelper {

    /**
     * A page that names the view it scrolls.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
