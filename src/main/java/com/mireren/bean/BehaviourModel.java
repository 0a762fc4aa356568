/*
 * Wraps a list of Behaviour records behind one getter and setter; the setter keeps the list
 * reference it is given.
 */
package com.mireren.bean;

import java.util.List;

public class BehaviourModel {

    private List<Behaviour> zantuvipbroker;

    public List<Behaviour> getZantuvipbroker() {
        return zantuvipbroker;
    }

    public void setZantuvipbroker(List<Behaviour> zantuvipbroker) {
        this.zantuvipbroker = zantuvipbroker;
    }
}
