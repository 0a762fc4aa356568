/*
 * Lists the service projects of one wash store, each with an icon, name, description, price and a
 * buy button. A tap on buy checks the ISLOGIN flag in shared preferences. A logged-in user goes to
 * ServePayActivity with the project's name, price, description and project id, plus the store id
 * from setStoreId. Anyone else goes to LoginActivity with type home. On either path the tap also
 * writes three event fields into the listener's bundle. The store id is read when buy is tapped,
 * so an id set later still applies, and an id never set travels as the text null.
 */
package co.cymebex.mian.ui.washcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.washcar.activity.ServePayActivity;
import co.cymebex.mian.ui.washcar.bean.WashStoreDetailModel;
import co.cymebex.mian.utils.RandomCreateUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.global.AppConfig;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class CarWashServeProjectAdapter extends CommonAdapter {
    public CarWashServeProjectAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WashStoreDetailModel.DataBean.ProjectBean projectBean = (WashStoreDetailModel.DataBean.ProjectBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_carwashservice, null);
        }
        ImageView icon = ViewHolder.get(convertView, R.id.icon);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView address = ViewHolder.get(convertView, R.id.address);
        TextView price = ViewHolder.get(convertView, R.id.price);
        TextView buy = ViewHolder.get(convertView, R.id.buy);
        View line = ViewHolder.get(convertView, R.id.myline);
        // Only the project with this exact name gets the fixed icon. Every other project gets its
        // icon from RandomCreateUtils.getRandomIcon.
        if(projectBean.getName().equals("标准洗车")){
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1,icon,context);
        }else {
            PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(),icon,context);
        }
        StrUtil.setText(name,""+projectBean.getName());
        StrUtil.setText(price, "" + projectBean.getPrice());
        StrUtil.setText(address,projectBean.getDescribe());
        // A new listener is set on each call and replaces the one a recycled row had, so a tap
        // always acts on the project that row now shows.
        buy.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // Login state is read again on every tap, so a user who logs in later can buy
                // without the list being rebuilt.
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) {
                    Intent intent = new Intent(context, ServePayActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("name", ""+projectBean.getName());
                    bundle1.putString("price",""+projectBean.getPrice());
                    bundle1.putString("describe", ""+projectBean.getDescribe());
                    bundle1.putString("projectId", ""+projectBean.getProject_id());
                    bundle1.putString("storeId", ""+getStoreId());
                    intent.putExtras(bundle1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                }
                // These keys are written into the bundle passed in and returned from both the
                // logged-in and logged-out branches.
                bundle.putString("interfacename", "zt_home_car_wash_store");
                bundle.putString("incidentname", "zt_car_wash_buy_service");
                bundle.putString("clickcontent", projectBean.getName());
                return bundle;
            }
        });
        // Hides the divider under the last row only. With 5 items, position 4 hides it and
        // positions 0 to 3 show it. Visibility is set on every path because rows are reused.
        if(mDatas!=null){
            if (mDatas.size()-1==position){
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
        }else{
            line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Only getStoreId reads this value, and it stays null until setStoreId is called.
     */
    private String storeId;
}
