package co.cymebex.mian.ui.userpost.bean;

public class UserAnswer {
}
