package co.cymebex.mian.fragment;

import android.os.Bundle;

import co.cymebex.mian.ui.washcar.fragment.FragmentSeriveWash;

/**
 * The wash tab of my services: the user's wash services, of the given store when storeid is set.
 */
public class FragmentWashCar extends FragmentSeriveWash {

    public static FragmentWashCar newInstance(String storeid) {
        FragmentWashCar fragment = new FragmentWashCar();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        bundle.putString("storeid", storeid);
        fragment.setArguments(bundle);
        return fragment;
    }
}
