/*
 * Requests one runtime permission chosen by the integer "type" extra, reports the outcome through
 * one static listener, and then closes. A caller registers an OnPermissonsListener with
 * setOnPermissonsListener before starting the activity. onCreate then asks RxPermissions for
 * location, phone-call or camera access. The subscriber calls success or fild with the same code
 * that selected the case, then finishes. The listener sits in a static field, so every instance
 * shares it and it stays set until it is replaced.
 */
package co.cymebex.mian.ui.phonepermissons;

import android.Manifest;
import android.os.Bundle;

import co.cymebex.R;
import co.cymebex.mian.model.OnPermissonsListener;

import com.mireren.base.ActivitySupport;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 说明： 申请权限页
 */


public class GetPermissons extends ActivitySupport {
    // request code
    public final static int GET_FINE_LOCATION = 1000;
    /**
     * These codes are both the accepted "type" values and the number handed back to the listener,
     * so they must stay distinct from each other.
     */
    public final static int REQUECT_CODE_CALL = 1232;
    public final static int GET_OPEN_CAMERA = 1233;
    /**
     * Static, so a listener set before startActivity is visible to the new instance; nothing here
     * clears it after a callback.
     */
    private static OnPermissonsListener onPermissonsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpermissons);
        setCtenterTitle("申请授权");
        // A missing extra reads as 0, which matches no case: the generic title stays, no
        // permission is requested, and the activity stays open without any callback.
        switch (getIntent().getIntExtra("type", 0)) {
            case GET_FINE_LOCATION:
                setCtenterTitle("获取位置权限");
                // The subscriber gets true only when the permission is granted; both branches
                // finish, so the page closes as soon as the user answers.
                RxPermissions.getInstance(context).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
                        aBoolean -> {
                            if (aBoolean) {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.success(GET_FINE_LOCATION);
                                }
                                finish();

                            } else {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.fild(GET_FINE_LOCATION);
                                }
                                finish();

                            }
                        }
                );
                break;
            case REQUECT_CODE_CALL:
                setCtenterTitle("获取拨打电话权限");
                RxPermissions.getInstance(context).request(Manifest.permission.CALL_PHONE).subscribe(
                        aBoolean -> {
                            if (aBoolean) {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.success(REQUECT_CODE_CALL);
                                }
                                finish();

                            } else {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.fild(REQUECT_CODE_CALL);
                                }
                                finish();

                            }
                        }
                );
                break;
            case GET_OPEN_CAMERA:
                setCtenterTitle("获取相机权限");
                RxPermissions.getInstance(context).request(Manifest.permission.CAMERA).subscribe(
                        aBoolean -> {
                            if (aBoolean) {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.success(GET_OPEN_CAMERA);
                                }
                                finish();
                            } else {
                                if (onPermissonsListener != null) {
                                    onPermissonsListener.fild(GET_OPEN_CAMERA);
                                }
                                finish();
                            }
                        }
                );
                break;
        }
    }


    /**
     * Replaces any earlier listener; passing null turns the callbacks off, because every call site
     * checks for null first.
     */
    public static void setOnPermissonsListener(OnPermissonsListener onPermissonsListener) {
        GetPermissons.onPermissonsListener = onPermissonsListener;
    }
}
