/*
 * Android Handler subclass that carries one Bundle, user_cart, through a plain getter and setter.
 */
package co.cymebex.mian.utils;

import android.os.Bundle;
import android.os.Handler;

public class BundleHandler extends Handler {


    public Bundle getUser_cart() {
        return user_cart;
    }

    public void setUser_cart(Bundle user_cart) {
        this.user_cart = user_cart;
    }

    private Bundle user_cart;


}
