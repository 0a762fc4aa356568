/*
 * Shows the signed-in user's saved addresses fetched from the server, and lets the user add, edit
 * or delete one, or pick one to hand back to the caller. onCreate requests the list with code
 * 1019, and onResume requests it again only when AddAddressActivity's static ISREFARESH flag is 1.
 * Each response comes back through onSucceedV2 or onFailedV2, keyed by the request code, and 1022
 * is the delete call. The position field carries the row index from deleteAddress to the 1022
 * success handler.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.UserAddressAdapter;
import co.cymebex.mian.ui.shop.bean.AddressModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressInfo extends ActivitySupport {
    /**
     * ListView that holds the address rows, filled by the 1019 success handler.
     */
    @BindView(R.id.type)
    ListView type;
    AddressModel addressModel;
    private List<AddressModel.DataBean.ListBean> mlist;
    private UserAddressAdapter addressAdapter;
    /**
     * The address picked by tapping a row; it stays null until a row is tapped.
     */
    AddressModel.DataBean.ListBean listAddress;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useraddressinfo);
        // Binding happens before the first request, so type and rlNoAddress are set by the time a
        // response arrives.
        ButterKnife.bind(this);
        setCtenterTitle("地址管理");
        getAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to 0 before reloading, so later resumes skip the reload until the flag
        // is set to 1 again.
        if (AddAddressActivity.ISREFARESH == 1) {
            AddAddressActivity.ISREFARESH = 0;
            getAddressList();
        }
    }

    public void onAddAddress(View view) {
        // Opens the form without an "Address" extra, unlike the edit path, which passes the row
        // being edited.
        startActivity(new Intent(context, AddAddressActivity.class));
    }

    private void getAddressList() {
        Map<String, String> param = new HashMap<>();
        // The token comes from the shared login info, so a null AppConfig.loginUserinfo throws a
        // NullPointerException here.
        param.put("token", AppConfig.loginUserinfo.getToken());
        request(1019, HttpIntent.getInstance().netPostParams(param, UrlConfig.USER_ADDRESS_LIST, getContext()), true, true, AddressModel.class);
    }

    private void deleteAddress(String id, int position) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // The delete response carries no index, so the 1022 handler reads this field to know which
        // row to remove.
        this.position = position;
        request(1022, HttpIntent.getInstance().netPostParams(param, UrlConfig.ADDRESS_DEL, getContext()), true, true, BaseModel.class);
    }

    private int position;


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1019:
                addressModel = (AddressModel) model;
                mlist = addressModel.getData().getList();
                // On an empty list the placeholder is shown and the method returns before any
                // adapter is built.
                if (mlist.size() > 0) {
                    rlNoAddress.setVisibility(View.GONE);
                } else {
                    rlNoAddress.setVisibility(View.VISIBLE);
                    return;
                }
                addressAdapter = new UserAddressAdapter(context, mlist, onAdapterToastListener);
                type.setAdapter(addressAdapter);
                addressAdapter.setOnAdapterClick(new UserAddressAdapter.OnAdapterClick() {
                    @Override
                    public void onEditAddress(int p) {
                        // Edit passes the chosen AddressModel.DataBean.ListBean as a Serializable
                        // extra and uses request code 1.
                        startActivityForResult(new Intent(context, AddAddressActivity.class).putExtra("Address", (Serializable) mlist.get(p)), 1);
                    }

                    @Override
                    public void onDeleteAddress(int position) {
                        // The cancel listener does nothing; only the second listener runs
                        // deleteAddress.
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否确定删除地址？", "取消", "删除", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is turned into a string by concatenation, and the row
                                // index is kept for the success handler.
                                deleteAddress(mlist.get(position).getId() + "", position);
                            }
                        });
                    }

                    @Override
                    public void onOnItemListener(int p) {
                        listAddress = mlist.get(p);
                        Intent i = new Intent();
                        i.putExtra("Address", listAddress);
                        // Tapping a row returns the address with result code RESULT_ADDRESS and
                        // closes this screen.
                        setResult(RESULT_ADDRESS, i);
                        UserAddressInfo.this.finish();
                    }

                });

                break;
            case 1022:
                // Removes only the stored row from the local list instead of reloading, and shows
                // the placeholder once the last row is gone.
                mlist.remove(position);
                addressAdapter.notifyDataSetChanged();
                if (mlist.isEmpty()) {
                    rlNoAddress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1019:
                BaseModel baseModel = (BaseModel) model;
                // Only a "404" error code on the list request shows the retry view. Its retry
                // button repeats getAddressList.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getAddressList();
                        }
                    });
                }
                break;
        }
    }

    public static final int RESULT = 1;
    /**
     * Result code used both by row selection and by onBackPressed.
     */
    public static final int RESULT_ADDRESS = 2010;

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // listAddress is still null on a plain back press, so the caller gets RESULT_ADDRESS with
        // a null "Address" extra.
        i.putExtra("Address", listAddress);
        setResult(RESULT_ADDRESS, i);
        super.onBackPressed();
    }
}
