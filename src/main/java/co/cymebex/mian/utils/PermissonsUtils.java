/*
 * Lazily creates one shared instance and asks for location permission by starting the
 * GetPermissons activity with a "type" extra of 1000; it returns as soon as that activity is
 * started, without waiting for the result.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.content.Intent;

import co.cymebex.mian.ui.phonepermissons.GetPermissons;

public class PermissonsUtils {

    private static PermissonsUtils permissonsUtils;
    public static PermissonsUtils getPermissonsUtils(){
        if(permissonsUtils==null){
            permissonsUtils = new PermissonsUtils();
        }
        return permissonsUtils;
    }

    /*
    *@function 获取定位权限
    **/
    public void getLocationPermissons(Activity activity){
        Intent intent= new Intent(activity, GetPermissons.class);
        intent.putExtra("type",1000);
        activity.startActivity(intent);
    }
}
