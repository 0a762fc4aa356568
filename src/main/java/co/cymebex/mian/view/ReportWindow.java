/*
 * Shows a full-window report menu over an Activity and turns a tap on one of six reason rows into
 * a report request for one item. Every row's click goes to onClick, which always closes the popup
 * first. For a reason row it then calls netRepeat with a code from 1 to 6. netRepeat posts the
 * item's id and type with that code, and the outcome comes back as a text message through the
 * optional OnAdapterToastListener.
 */
package co.cymebex.mian.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class ReportWindow extends PopupWindow implements View.OnClickListener{

    TextView cancel,gongji,speech,advertisement,disu,repeat,other;
    Activity context;
    /**
     * Identify the reported item; stored once here and copied into every request this popup sends.
     */
    String id,type;
    OnAdapterToastListener onAdapterToastListener;


    public ReportWindow(Activity context,String id,String type,OnAdapterToastListener onAdapterToastListener) {
        super();
        this.context=context;
        this.id=id;
        this.type=type;
        this.onAdapterToastListener=onAdapterToastListener;


        // Inflated without a parent, so the layout root's own size parameters are ignored and the
        // width and height set below decide the popup's size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_report, null);
        cancel=view.findViewById(R.id.cancel);
        gongji=view.findViewById(R.id.gongji);
        speech=view.findViewById(R.id.speech);
        advertisement=view.findViewById(R.id.advertisement);
        disu=view.findViewById(R.id.disu);
        repeat=view.findViewById(R.id.repeat);
        other=view.findViewById(R.id.other);
        other.setOnClickListener(this);
        repeat.setOnClickListener(this);
        disu.setOnClickListener(this);
        advertisement.setOnClickListener(this);
        speech.setOnClickListener(this);
        gongji.setOnClickListener(this);
        cancel.setOnClickListener(this);


        setContentView(view); //设置内容view
        // Both dimensions match the parent, so the popup covers the whole window with the black_e0
        // background behind the rows.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true); //设置焦点
        setOutsideTouchable(true);  //设置外部点击事件
        update();
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.black_e0)));
    }


    /**
     * 显示或关闭弹窗
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the popup is showing closes it instead. When shown, it is
        // pinned to the bottom of the window that holds parent, with no offset.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Cancel only closes the popup; every other row closes it and then sends a report.
            case R.id.cancel:
                this.dismiss();
                break;
            // Reason codes follow this switch: gongji 1, speech 2, advertisement 3, disu 4, repeat
            // 5, other 6.
            case R.id.gongji:
                this.dismiss();
                netRepeat("1");
                break;
            case R.id.speech:
                this.dismiss();
                netRepeat("2");break;
            case R.id.advertisement:
                this.dismiss();
                netRepeat("3");break;

            case R.id.disu:
                this.dismiss();
                netRepeat("4");break;
            case R.id.repeat:
                this.dismiss();
                netRepeat("5");break;
            case R.id.other:
                this.dismiss();
                netRepeat("6");break;
            default:break;

        }

    }

    /**上报原因编号 1~6，对应各举报按钮*/
    private void netRepeat(String reason){

        Map params = new HashMap<>();
        // Each value is joined to an empty string, so a null id or type is sent as the text null;
        // the reason code goes under the key reson.
        params.put("id",""+id);
        params.put("type",""+type);
        params.put("reson",""+reason);

        // Posts the params to the report endpoint built by HttpIntent, using the Activity as
        // context and the fixed what code 1068.
        CallServer.getInstance().request(context,1068, HttpIntent.getInstance().netPostParams(params, UrlConfig.REPORT_TOPIC_OR_POST,context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response,Object model) {
                // The listener is optional; without it the result of the report is dropped.
                if (onAdapterToastListener!=null)
                    onAdapterToastListener.onSuccess("感谢您的举报，我们会重点审核！");
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel mBaseModel) {
                if (onAdapterToastListener!=null)
                    onAdapterToastListener.onFiled(mBaseModel.getErrorMessage());
            }


        },true,false, BaseModel.class);


    }


}
