package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;

import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;

import com.mireren.base.ActivitySupport;

/**
 * Editing a car from the old me page: hands the car ("user_car_info") to the car edit screen as
 * an update, then closes.
 */
public class UpDataCarInfoActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, EditCarInfoActivity.class)
                .putExtra("picdata", getIntent().getSerializableExtra("user_car_info"))
                .putExtra("isupdate", true));
        finish();
    }
}
