/*
 * Binds the view fields of RescueActivity to views in its layout and clears them again. inject
 * looks up each resource id through the finder in source, casts the result to the field's declared
 * type and assigns it on target; reset sets the same fields back to null. The activity reaches
 * inject through its ButterKnife.inject(this) call, which has to follow setContentView so the ids
 * can be found. Both methods cover the same set of fields, so a field added to one needs a
 * matching line in the other.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.widget.WheelView;

import com.mireren.widget.ClearEditText;

public class RescueActivity$$ViewInjector
{
    /**
     * findRequiredView fails instead of returning null when an id is absent, and the quoted field
     * name is what its error message names, so every field below is non-null after a successful
     * inject. A view whose class differs from the cast throws ClassCastException here, at bind
     * time rather than at first use.
     */
    public static void inject (final ButterKnife.Finder finder, final co.cymebex.mian.ui.RescueActivity target, Object source)
    {
        target.carTypeSelect = (TextView) finder.findRequiredView(source, R.id.car_type_select, "field 'carTypeSelect'");
        target.carTypeSelectIcon = (ImageView) finder.findRequiredView(source, R.id.car_type_select_icon, "field 'carTypeSelectIcon'");
        target.carTypeSelectEt = (TextView) finder.findRequiredView(source, R.id.car_type_select_et, "field 'carTypeSelectEt'");
        target.cartyle = (RelativeLayout) finder.findRequiredView(source, R.id.cartyle, "field 'cartyle'");
        target.rlEscureDate = (RelativeLayout) finder.findRequiredView(source, R.id.rl_escure_date, "field 'rlEscureDate'");
        target.tvUserNameTitle = (TextView) finder.findRequiredView(source, R.id.tv_user_name_title, "field 'tvUserNameTitle'");
        target.cetUserName = (ClearEditText) finder.findRequiredView(source, R.id.cet_user_name, "field 'cetUserName'");
        target.rlUserName = (RelativeLayout) finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'");
        target.tvUserPhoneTitle = (TextView) finder.findRequiredView(source, R.id.tv_user_phone_title, "field 'tvUserPhoneTitle'");
        target.cetUserPhone = (ClearEditText) finder.findRequiredView(source, R.id.cet_user_phone, "field 'cetUserPhone'");
        target.rlUserPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone'");
        target.tvUserLocationTitle = (TextView) finder.findRequiredView(source, R.id.tv_user_location_title, "field 'tvUserLocationTitle'");
        target.ivUserLocationIcon = (ImageView) finder.findRequiredView(source, R.id.iv_user_location_icon, "field 'ivUserLocationIcon'");
        target.rlUserLocation = (RelativeLayout) finder.findRequiredView(source, R.id.rl_user_location, "field 'rlUserLocation'");
        target.btnCommit = (Button) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        // tvUserLocation is cast to ClearEditText, not TextView, so the view at tv_user_location
        // must be that widget; the activity relies on its getEditText() when prefilling a saved
        // address.
        target.tvUserLocation = (ClearEditText) finder.findRequiredView(source, R.id.tv_user_location, "field 'tvUserLocation'");
        target.tvEscureDate = (TextView) finder.findRequiredView(source, R.id.tv_escure_date, "field 'tvEscureDate'");
        target.service = (FlowLayout) finder.findRequiredView(source, R.id.service, "field 'service'");
        // dataList and timeList are bound to id_province and id_city; these two wheels are the
        // date list and the time-slot list of the rescue-time picker, so the ids and the field
        // names do not match.
        target.dataList = (WheelView) finder.findRequiredView(source, R.id.id_province, "field 'dataList'");
        target.timeList = (WheelView) finder.findRequiredView(source, R.id.id_city, "field 'timeList'");
        target.selectLcCity = (LinearLayout) finder.findRequiredView(source, R.id.select_lc_city, "field 'selectLcCity'");
        target.close = (TextView) finder.findRequiredView(source, R.id.close, "field 'close'");
        // No cast here: line is kept as a plain View, so any view type at that id is accepted.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.picview = (LinearLayout) finder.findRequiredView(source, R.id.picview, "field 'picview'");
        target.tvUserAddressTitle = (TextView) finder.findRequiredView(source, R.id.tv_user_address_title, "field 'tvUserAddressTitle'");
        target.cetUserAddress = (TextView) finder.findRequiredView(source, R.id.cet_user_address, "field 'cetUserAddress'");
        target.addressTypeSelectIcon = (ImageView) finder.findRequiredView(source, R.id.address_type_select_icon, "field 'addressTypeSelectIcon'");
        target.rlUserAddress = (RelativeLayout) finder.findRequiredView(source, R.id.rl_user_address, "field 'rlUserAddress'");
    }

    /**
     * Drops every reference set by inject so the target no longer holds the views; any later use
     * of these fields in the activity would hit null.
     */
    public static void reset (co.cymebex.mian.ui.RescueActivity target)
    {
        target.carTypeSelect = null;
        target.carTypeSelectIcon = null;
        target.carTypeSelectEt = null;
        target.cartyle = null;
        target.rlEscureDate = null;
        target.tvUserNameTitle = null;
        target.cetUserName = null;
        target.rlUserName = null;
        target.tvUserPhoneTitle = null;
        target.cetUserPhone = null;
        target.rlUserPhone = null;
        target.tvUserLocationTitle = null;
        target.ivUserLocationIcon = null;
        target.rlUserLocation = null;
        target.btnCommit = null;
        target.tvUserLocation = null;
        target.tvEscureDate = null;
        target.service = null;
        target.dataList = null;
        target.timeList = null;
        target.selectLcCity = null;
        target.close = null;
        target.line = null;
        target.picview = null;
        target.tvUserAddressTitle = null;
        target.cetUserAddress = null;
        target.addressTypeSelectIcon = null;
        target.rlUserAddress = null;
    }
}
