/*
 * Contract for a contacts view: show or hide the index letter, and receive the contacts.
 */
package co.cymebex.mian.view;

import co.cymebex.mian.ui.violation.bean.Contact;

import java.util.List;

/**
 * 通讯录
 */

public interface IContactView {

    void hideLetter();

    void showLetter(String letter);

    void getListContact(List<Contact> data);
}
