/*
 * Receives an AMapLocation through onMessage, or a separate no-argument onFild notification.
 */
package co.cymebex.mian.model;

import com.amap.api.location.AMapLocation;

public interface OnLocationListener {
    /**定位成功
     *
     * @param aMapLocation
     */
    void onMessage(AMapLocation aMapLocation);
    void onFild();
}
