package co.cymebex.mian.ui.violation.bean;

import java.util.List;

/**
 * A region of the plate region list: its name, the value sent for it and its plate prefix.
 */
public class Contact {

    private String name;
    private String value;
    private String lsprefix;
    private List<Contact> contactList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLsprefix() {
        return lsprefix;
    }

    public void setLsprefix(String lsprefix) {
        this.lsprefix = lsprefix;
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }
}
