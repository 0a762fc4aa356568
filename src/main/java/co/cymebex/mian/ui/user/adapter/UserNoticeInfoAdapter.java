/*
 * Renders one row per notice item, showing its plate number and a switch that is on when status is
 * "1". Flipping the switch posts the item's id, the adapter-wide type and the new status to
 * USER_NOTICE_SETTING. The switch and the item's status are set to the requested value only in the
 * success callback. A failure is reported through the optional toast listener and leaves the
 * item's stored status unchanged.
 */
package co.cymebex.mian.ui.user.adapter;

import android.content.Context;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.bean.UserNoticeInfoModel;

import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.StrUtil;
import com.mireren.widget.SwitchView;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserNoticeInfoAdapter extends CommonAdapter<UserNoticeInfoModel.DataBean> {

    /**
     * Sent unchanged with every setting request this adapter makes, whichever row triggers it.
     */
    private String type;
    OnAdapterToastListener onAdapterToastListener;

    public UserNoticeInfoAdapter(Context context, int layoutId, List<UserNoticeInfoModel.DataBean> datas,String type,OnAdapterToastListener onAdapterToastListener) {
        super(context, layoutId, datas);
        this.type = type;
        this.onAdapterToastListener = onAdapterToastListener;
    }

    @Override
    protected void convert(ViewHolder holder, final UserNoticeInfoModel.DataBean dataBean, int position) {
        TextView plateNumber = holder.getView(R.id.plate_number);
        final SwitchView isDefault = holder.getView(R.id.isdefault);
        StrUtil.setText(plateNumber,dataBean.getPlate_number());

        // Any status other than "1", including null, shows the switch as off.
        if("1".equals(dataBean.getStatus())){
            isDefault.setOpened(true);
        }else{
            isDefault.setOpened(false);
        }

        // A new listener is set on each bind, so a recycled holder calls back with the item it now
        // shows, not the one it showed before.
        isDefault.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView switchView) {
                userNoticeSetting(dataBean.getId(),type,"1",switchView,dataBean);

            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                userNoticeSetting(dataBean.getId(),type,"0",switchView,dataBean);
            }
        });
    }



    /**
     * 通知开关设置
     * @param ids
     * @param type
     * @param status
     */
    public void userNoticeSetting(String ids,String type,final String status,final SwitchView switchView,final UserNoticeInfoModel.DataBean dataBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", ids);
        params.put("type", type);
        params.put("status", status);
        // The switch state is applied in the success callback rather than at toggle time, so the
        // row reflects what the server accepted.
        CallServer.getInstance().request(mContext, 6140, HttpIntent.getInstance().
                netPostParams(params, UrlConfig.USER_NOTICE_SETTING, mContext), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Updates both the view and the model, so the row shows the same state when it is
                // bound again later.
                if ("1".equals(status)) {
                    switchView.setOpened(true);
                    dataBean.setStatus("1");
                } else {
                    switchView.setOpened(false);
                    dataBean.setStatus("0");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // The listener is optional and is null-checked; on failure dataBean keeps its old
                // status.
                if(onAdapterToastListener!= null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }

        }, true, false, BaseModel.class);
    }
}
