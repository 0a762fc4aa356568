package co.cymebex.mian.ui.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.mireren.base.ActivitySupport;

/**
 * Driving route to "end". The route is planned and driven by the device's map program, from the
 * device's own position ("start" holds the same last known position): this screen hands the
 * destination over to it and closes.
 */
public class CalculateRouteActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NaviLatLng end = getIntent().getParcelableExtra("end");
        if (end == null) {
            showToastFiled("没有获取到目的地");
            finish();
            return;
        }
        StringBuilder uri = new StringBuilder("geo:").append(end.getLatitude()).append(",").append(end.getLongitude())
                .append("?q=").append(end.getLatitude()).append(",").append(end.getLongitude());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToastFiled("没有可用的地图导航");
        }
        finish();
    }
}
