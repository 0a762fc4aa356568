/*
 * Holds one goods entry: an int id, plus name, image, price and jifen, all kept as text.
 * GoodListModel and MeGoodsListInfo both use it as their list element type.
 */
package co.cymebex.mian.ui.shop.bean;

/**
 * One goods entry of the store lists.
 */
public class CommodityItem {

    private int id;
    private String name;
    private String img;
    /**
     * The price is a String, so code that sums or compares prices must parse it first and handle
     * null or non-numeric text.
     */
    private String price;
    private String jifen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }
}
