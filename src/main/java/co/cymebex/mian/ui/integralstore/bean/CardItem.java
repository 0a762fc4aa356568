/*
 * Immutable pair of two int resource ids, a title and a text, fixed at construction.
 */
package co.cymebex.mian.ui.integralstore.bean;

public class CardItem {

    private int mTitleResource;
    private int mTextResource;

    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }
}
