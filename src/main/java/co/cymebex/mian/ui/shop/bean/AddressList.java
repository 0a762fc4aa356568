package co.cymebex.mian.ui.shop.bean;

/**
 * A region (province, city or district) of the address picker.
 */
public class AddressList {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
