/*
 * Lists the logged-in user's delivery addresses, lets the user add, edit or delete one, and
 * returns a chosen address to the screen that opened this one. onCreate fetches the list with the
 * login token, and onResume fetches it again when AddAddressActivity.ISREFARESH is 1. The fetch
 * callback builds the adapter over mlist and wires its edit, delete and pick handlers, or shows
 * the empty panel. deleteAddress removes the row from that same mlist once the server confirms.
 * Picking an item or pressing back puts listAddress in the result under RESULT_ADDRESS.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.UserAddressAdapter;
import co.cymebex.mian.bean.AddressModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.LCDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户地址管理
 */
public class UserAddressInfo extends ActivitySupport {
    @InjectView(R.id.type)
    ListView type;
    /**
     * Shared by the fetch and delete callbacks; the adapter is built over this list, so removing
     * from it and notifying updates the rows.
     */
    private List<AddressModel.DataBean.ListBean> mlist;
    private UserAddressAdapter addressAdapter;
    @InjectView(R.id.network)
    ImageView network;
    @InjectView(R.id.status_con)
    TextView statusCon;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Request code for starting AddAddressActivity to edit an address.
     */
    public static final int RESULT = 1;
    private LCDialog lcDialog;
    /**
     * Result code that carries the chosen address back under the extra key "Address".
     */
    public static final int RESULT_ADDRESS = 2010;
    /**
     * Last address the user picked; it stays null until an item is tapped, so a back press before
     * any pick returns a null extra.
     */
    AddressModel.DataBean.ListBean listAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useraddressinfo);
        // Must follow setContentView so the injected views exist in the layout.
        ButterKnife.inject(this);
        setCtenterTitle("地址管理");
        getAddressList();
    }

    AddressModel addressModel;
    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 triggers a reload; setting it back to 0 first means later resumes skip the
        // fetch until it is set to 1 again.
        if(AddAddressActivity.ISREFARESH==1){
            AddAddressActivity.ISREFARESH=0;
            getAddressList();
        }
    }
    
    /**
     * 添加收获地址
     * @param view
     */
    public void onAddAddress(View view){
        startActivity(new Intent(context, AddAddressActivity.class));
    }
    /**
     * 获取地址列表
     */
    private void getAddressList() {
        Map<String, String> mapParams = new HashMap<>();
        // The list is requested for the logged-in user, so AppConfig.loginUserinfo must already be
        // set.
        mapParams.put("token", AppConfig.loginUserinfo.getToken());
        ProgressSubscriber<AddressModel> subscriber = new ProgressSubscriber<AddressModel>(context) {
            @Override
            public void onSuccess(AddressModel addressModels) {
                super.onSuccess(addressModels);
                addressModel = addressModels;
                mlist = addressModel.getData().getList();
                // A non-empty list gets a fresh adapter and hides the error panel; an empty one
                // shows the panel with the no-content image.
                if (mlist.size() > 0) {
                    addressAdapter = new UserAddressAdapter(context, mlist);
                    type.setAdapter(addressAdapter);
                    error.setVisibility(View.GONE);
                    addressAdapter.setOnAdapterClick(new UserAddressAdapter.OnAdapterClick() {
                        @Override
                        public void onEditAddress(int postion) {
                            // Opens the edit form with the tapped address as the "Address" extra.
                            startActivityForResult(new Intent(context,AddAddressActivity.class).putExtra("Address", (Serializable) mlist.get(postion)),RESULT);
                        }
                        @Override
                        public void onDeleteAddress(final int postion) {
                           // The "取消" listener does nothing, and only "删除" sends the delete
                           // request.
                           RyDialogUtils.getInstaces(context).showDialogInfo("是否确定删除地址？", "取消", "删除", new MyOnCliclListener() {
                               @Override
                               public void onClick(View v) {

                               }
                           }, new MyOnCliclListener() {
                               @Override
                               public void onClick(View v) {
                                   // The id is turned into a string by concatenation, and the
                                   // position is passed on so the success callback removes the
                                   // same row.
                                   deleteAddress(mlist.get(postion).getId() + "", postion);
                               }
                           });
                        }

                        // 点击确认地址传回详情填写页面
                        @Override
                        public void onOnItemListener(int position) {
                        listAddress = mlist.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("Address", listAddress);
                            setResult(RESULT_ADDRESS, intent);
                            finish();
                        }
                    });
                } else {
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Only error code "404" switches the panel to the no-network image and text; other
                // errors get only what the base class does.
                if ("404".equals(baseModel.getErrorCode())) {
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                    statusCon.setText("未连接网络");
                }
            }
        };
        // The request runs asynchronously, and all screen updates happen in the callbacks above.
        HttpMethods.getInstance().userAddressList(subscriber, mapParams, context);
    }
   
    /**
     * 地址删除
     * @param id
     * @param position
     */
    private void deleteAddress(String id, final int position) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", id);
        ProgressSubscriber<BaseModel> modelProgressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // Removes by the position captured when the dialog opened, so it assumes mlist has
                // not been replaced or reordered since then.
                mlist.remove(position);
                addressAdapter.notifyDataSetChanged();
                // Deleting the last address shows the same empty panel that an empty fetch shows.
                if (mlist.isEmpty()) {
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addressDel(modelProgressSubscriber, mapParams, context);
    }
    
    //点击回退键直接把上次点击的地址传回详情页面
    @Override
    public void onBackPressed() {
        // Sets the result before super.onBackPressed finishes the activity, so the caller gets the
        // last pick, or null, with RESULT_ADDRESS.
        Intent intent = new Intent();
        intent.putExtra("Address", listAddress);
        setResult(RESULT_ADDRESS, intent);
        super.onBackPressed();
    }
}
