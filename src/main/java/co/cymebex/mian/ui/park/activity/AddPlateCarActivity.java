/*
 * Screen for managing the user's parking plates. onCreate binds the views, loads the province
 * prefixes from a string array, and wires a PlateNumberAdapter over the shared plates list. It
 * then requests the plate list at once (6031). Tapping carNumber opens a picker of those prefixes,
 * and tapping llAdd checks the typed number and posts it with the chosen prefix (6030). A
 * successful add clears the input and requests the list again, so the shown list changes only when
 * a 6031 response arrives. A failure of either request shows the error message from the model.
 */
package co.cymebex.mian.ui.park.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.park.adapter.PlateNumberAdapter;
import co.cymebex.mian.ui.park.bean.UserLicensePlateNumberListModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MOnItemClickListener;
import com.mireren.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plates the user parks with: add one (6030), list them (6031); each row can be deleted or
 * have automatic deduction switched through PlateNumberAdapter.
 */
public class AddPlateCarActivity extends ActivitySupport {
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.plate_number)
    ClearEditText plateNumber;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Owned by the activity and handed to the adapter once. It is cleared and refilled in place on
     * each list response rather than replaced, so the adapter keeps seeing the same list object.
     */
    private final List<UserLicensePlateNumberListModel.DataBean.ListBean> plates = new ArrayList<>();
    private PlateNumberAdapter plateNumberAdapter;
    private List<String> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plate_car);
        ButterKnife.bind(this);
        setCtenterTitle("绑定车牌");
        // Arrays.asList gives a fixed-size list backed by the array, so it can be read by
        // position, but adding or removing would throw.
        provinces = Arrays.asList(getResources().getStringArray(R.array.plate_provinces));
        plateNumberAdapter = new PlateNumberAdapter(context, plates);
        plateNumberAdapter.setOnAdapterToastListener(onAdapterToastListener);
        listview.setAdapter(plateNumberAdapter);
        carNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
                RyDialogUtils.getInstaces(context).showAddress(v, provinces, new MOnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same provinces list the picker was given. The
                        // tapped prefix is written into carNumber and is sent later as capital.
                        carNumber.setText(provinces.get(position));
                    }
                });
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlate();
            }
        });
        plateList();
    }

    private void addPlate() {
        // Trimming and upper-casing first means input like " ab12345 " is checked and sent as
        // "AB12345".
        String number = plateNumber.getText().trim().toUpperCase();
        if (TextUtils.isEmpty(number)) {
            showToastFiled("车牌号不能为空");
            return;
        }
        // The number must be one letter followed by five or six letters or digits, 6 or 7
        // characters in all. "A12345" and "AB12C45" pass; "1A2345" fails for starting with a digit
        // and "A1234" for being too short.
        if (!number.matches("[A-Z][A-Z0-9]{5,6}")) {
            showToastFiled("车牌号格式有误，请修改后继续添加");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The prefix is whatever carNumber shows, whether picked in the picker or left as its
        // initial layout text, and it is not checked here.
        map.put("capital", carNumber.getText().toString());
        map.put("number", number);
        request(6030, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_ADD_LICENSE_PLATE_NUMBER, context), true, true, BaseModel.class);
    }

    private void plateList() {
        request(6031, HttpIntent.getInstance().netPostParams(new HashMap<String, String>(), UrlConfig.USER_LICENSE_PLATE_NUMBER_LIST, context), true, false, UserLicensePlateNumberListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6030:
                showToastSuccess("添加车牌号成功");
                plateNumber.setClearText();
                plateList();
                break;
            case 6031:
                List<UserLicensePlateNumberListModel.DataBean.ListBean> list = ((UserLicensePlateNumberListModel) model).getData().getList();
                // A null list is treated like an empty one, so plates ends up empty and ll is
                // hidden. Otherwise ll is shown after every list response.
                plates.clear();
                if (list != null) {
                    plates.addAll(list);
                }
                ll.setVisibility(plates.isEmpty() ? View.GONE : View.VISIBLE);
                plateNumberAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6030:
            case 6031:
                showToastFiled(((BaseModel) model).getErrorMessage());
                break;
        }
    }
}
