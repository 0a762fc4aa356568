/*
 * Lazily creates one shared instance on the first getPermissonsUtils() call. getLocationPermissons
 * starts GetPermissons from the given activity with an integer type extra of 1000.
 */
package co.cymebex.mian.ui;

import android.app.Activity;
import android.content.Intent;

public class PermissonsUtils {
    private static PermissonsUtils permissonsUtils;

    public static PermissonsUtils getPermissonsUtils() {
        if (permissonsUtils == null) {
            permissonsUtils = new PermissonsUtils();
        }
        return permissonsUtils;
    }

    public void getLocationPermissons(Activity activity) {
        Intent intent = new Intent(activity, GetPermissons.class);
        intent.putExtra("type", 1000);
        activity.startActivity(intent);
    }
}
