/*
 * Requests one runtime permission chosen by the "type" int extra through RxPermissions, reports
 * the outcome to a static listener, then finishes. Each type constant maps to one permission and
 * is passed back to success or fild, so the listener knows which request ended. A missing or
 * unknown type matches no case, so nothing is requested and the activity stays open under its
 * generic title.
 */
package co.cymebex.mian.ui;

import android.Manifest;
import android.os.Bundle;

import co.cymebex.R;
import co.cymebex.mian.model.OnPermissonsListener;

import com.mireren.base.ActivitySupport;
import com.tbruyelle.rxpermissions.RxPermissions;

public class GetPermissons extends ActivitySupport {

    /**
     * 位置权限
     */
    public static final int GET_FINE_LOCATION=1000;
    /**
     * 拨打电话
     */
    public static final int REQUECT_CODE_CALL = 1232;
    /**
     * 打开相机
     */
    public static final int GET_OPEN_CAMERA=1233;
    /**
     * Static, so every instance shares it, and it must be set through setOnPermissonsListener
     * before the activity starts. It holds the listener until replaced. When it is null, results
     * are dropped but the activity still finishes.
     */
    private static OnPermissonsListener onPermissonsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpermissons);
        // Generic title, replaced by a specific one in each matched case.
        setCtenterTitle("申请授权");
        switch (getIntent().getIntExtra("type",0)) {
            case GET_FINE_LOCATION:
                setCtenterTitle("获取位置权限");
                // The subscription receives whether the permission was granted. Both branches
                // finish, so the activity closes after one answer.
                RxPermissions.getInstance(context).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        if (onPermissonsListener != null)
                            onPermissonsListener.success(GET_FINE_LOCATION);
                        finish();
                    } else {
                        if (onPermissonsListener != null)
                            onPermissonsListener.fild(GET_FINE_LOCATION);
                        finish();
                    }
                });
                break;
            case REQUECT_CODE_CALL:
                setCtenterTitle("获取拨打电话权限");
                RxPermissions.getInstance(context).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        if (onPermissonsListener != null)
                            onPermissonsListener.success(REQUECT_CODE_CALL);
                        finish();
                    } else {
                        if (onPermissonsListener != null)
                            onPermissonsListener.fild(REQUECT_CODE_CALL);
                        finish();
                    }
                });
                break;
            case GET_OPEN_CAMERA:
                setCtenterTitle("获取相机权限");
                RxPermissions.getInstance(context).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        if (onPermissonsListener != null)
                            onPermissonsListener.success(GET_OPEN_CAMERA);
                        finish();
                    } else {
                        if (onPermissonsListener != null)
                            onPermissonsListener.fild(GET_OPEN_CAMERA);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Replaces the shared listener for all later requests; passing null turns callbacks off.
     */
    public static void setOnPermissonsListener(OnPermissonsListener onPermissonsListener) {
        GetPermissons.onPermissonsListener = onPermissonsListener;
    }
}
