package co.cymebex.mian.view.tubatu;

/**
 * A pager adapter of cards.
 */
public interface CardAdapter {
    int getCount();
}
