/*
 * Holds one voucher's title and price, both as text; ZantuIndexTwoModel.DataBean keeps a list of
 * these in giftNotice. toString joins both values, so a title "A" and price "5" print as
 * UserGifNotice{voucher_title='A', voucher_price='5'}, and an unset field prints as null.
 */
package co.cymebex.mian.ui.home.bean;

/**
 * One voucher of the new-user gift.
 */
public class UserGifNotice {

    private String voucher_title;
    private String voucher_price;

    public String getVoucher_title() {
        return voucher_title;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    @Override
    public String toString() {
        return "UserGifNotice{voucher_title='" + voucher_title + "', voucher_price='" + voucher_price + "'}";
    }
}
