/*
 * Shows one insurance application, passed in the "insurance" extra, and offers actions according
 * to its status. onCreate reads the item, titles the screen with its plate number and a coloured
 * subtitle per status, and offers a cancel action for status 0. initOpenView then fills the detail
 * fields, photo thumbnails, expand/collapse toggles and the edit entry. A confirmed cancel sends
 * request 4101; on success the screen posts ME_BAOXIAN_REFARESH_NOW on RxBus, which makes the list
 * screen refresh, and then closes. Editing hands the item's fields to InsuranceActivity and closes
 * this screen.
 */
package co.cymebex.mian.ui.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "我的保险"待沟通
 */

public class MeInsuranceUnCommunicationActivity extends ActivitySupport{
    TextView name;
    TextView car_number;
    TextView id_number;
    TextView moble;
    TextView update;

    TextView time;
    /**
     * Read from the intent in onCreate; every later step reads its fields.
     */
    MyInsuranceListModel.DataBean.ListBean dataBean;

    /**
     * The open and closebtn rows switch between these two panels, so only one of them is visible
     * after a tap.
     */
    RelativeLayout openview_child;
    RelativeLayout closeview_childe;
    RelativeLayout open;
    RelativeLayout closebtn;

    ImageView imgleft;
    ImageView imgright;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meinsuranceunconmmunication);
        ButterKnife.bind(this);
        // The extra must hold a serialized ListBean; if it is missing, dataBean is null and the
        // next line throws.
        dataBean = (MyInsuranceListModel.DataBean.ListBean) getIntent().getSerializableExtra("insurance");
        setCtenterTitle(dataBean.getPlate_number());
        // Status 0 is awaiting contact, 1 awaiting payment, 2 awaiting policy issue and 3
        // completed, and any other value, such as 4 or 7, is shown as cancelled.
        switch (dataBean.getStatus()) {
            case 0:
                titleBar.setCenterBelowTitle("待沟通");
                titleBar.setCenterBelowTitleColor("#FFB12E");
                // Only status 0 gets the right-hand cancel action.
                setRightTitle("取消");
                setRightTitleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first listener has an empty body, and only the second one sends the
                        // cancel request.
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否取消投保申请？", "再考虑一下", "我已决定", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is joined with an empty string to make the String
                                // parameter, so 57 becomes "57".
                                setInsuranceCancel(dataBean.getInsurance_id()+"");
                            }
                        });
                    }
                });
                break;
            case 1:
                titleBar.setCenterBelowTitle("待支付");
                titleBar.setCenterBelowTitleColor("#F23030");
                break;
            case 2:
                titleBar.setCenterBelowTitle("待出单");
                titleBar.setCenterBelowTitleColor("#FFB12E");
                break;
            case 3:
                titleBar.setCenterBelowTitle("已完成");
                titleBar.setCenterBelowTitleColor("#D8D8D8");
                break;
            default:
                titleBar.setCenterBelowTitle("已取消");
                titleBar.setCenterBelowTitleColor("#D8D8D8");
                break;
        }
        initOpenView();
    }

    private void initOpenView() {
        open = (RelativeLayout) findViewById(R.id.open);
        closeview_childe = (RelativeLayout) findViewById(R.id.closeview_childe);
        update = (TextView) findViewById(R.id.update);
        // Only status 4 hides the edit button, and every other status keeps it visible.
        if(dataBean.getStatus()==4){
            update.setVisibility(View.GONE);
        }
        openview_child = (RelativeLayout)findViewById(R.id.openview_child);
        closebtn = (RelativeLayout)findViewById(R.id.closebtn);
        car_number = (TextView)findViewById(R.id.car_number);
        id_number = (TextView)findViewById(R.id.id_number);
        name = (TextView)findViewById(R.id.name);
        time = (TextView)findViewById(com.mireren.paysdk.R.id.time);
        imgleft= (ImageView) findViewById(R.id.imgleft);
        imgright= (ImageView) findViewById(R.id.imgright);
        moble= (TextView)findViewById(R.id.moble);
        StrUtil.setText(car_number,dataBean.getPlate_number());//车牌号
        StrUtil.setText(id_number,dataBean.getInsured_number());//身份证
        StrUtil.setText(moble, dataBean.getMobile());//手机号
        StrUtil.setText(name, "被保险人："+dataBean.getInsured());
        StrUtil.setText(time, DateUtil.getStringByFormat(dataBean.getCreate_at(),
                "yyyy-MM-dd"));                         //添加时间
        // Collects only the non-empty image URLs, left first. It is final so the click listeners
        // can read it, and they read it at click time, after both images have been checked.
        final List<String> strings = new ArrayList<>();             //用来查看大图的Url集合

        if(!TextUtils.isEmpty(dataBean.getImg())){
            PImageLoaderUtils.getInstance().displaycenterCrop(dataBean.getImg(),imgleft,context);
            imgleft.setVisibility(View.VISIBLE);
            strings.add(dataBean.getImg());

            imgleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MeInsuranceUnCommunicationActivity.this, ShowImageActivity.class);
                    // The cast holds because strings was created as an ArrayList.
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }else{
            imgleft.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(dataBean.getImgtwo())){
            PImageLoaderUtils.getInstance().displaycenterCrop(dataBean.getImgtwo(),imgright,context);
            imgright.setVisibility(View.VISIBLE);
            strings.add(dataBean.getImgtwo());
            imgright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MeInsuranceUnCommunicationActivity.this, ShowImageActivity.class);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    intent.putExtra("index", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }else{
            imgright.setVisibility(View.GONE);
        }
        // Collapse shows the closed panel and hides the open one, and the open row below does the
        // reverse.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeview_childe.setVisibility(View.VISIBLE);
                openview_child.setVisibility(View.GONE);
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeview_childe.setVisibility(View.GONE);
                openview_child.setVisibility(View.VISIBLE);
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second listener opens the edit screen, and the first has an empty body.
                RyDialogUtils.getInstaces(context).showInfoClose("", "是否修改投保信息？", "", new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's fields in an "info" bundle, with insurance_id as a
                        // string, plus "update" set to true. This screen then finishes, so going
                        // back does not return to it.
                        Intent intent =  new Intent(context, InsuranceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("plate_number",dataBean.getPlate_number());
                        bundle.putString("insured",dataBean.getInsured());
                        bundle.putString("insured_number",dataBean.getInsured_number());
                        bundle.putString("contact_number",dataBean.getMobile());
                        bundle.putString("insurance_id",dataBean.getInsurance_id()+"");
                        bundle.putString("identity_card",dataBean.getIdentity_card());
                        bundle.putString("img",dataBean.getImg());
                        bundle.putString("imgtwo",dataBean.getImgtwo());
                        bundle.putString("imgthree",dataBean.getImgthree());
                        bundle.putString("imgfour",dataBean.getImgfour());
                        intent.putExtra("info", bundle);
                        intent.putExtra("update", true);
                        startActivity(intent);
                        finish();
                    }
                },"否","是");
            }
        });
    }

    /**
     * Sends the cancel request under id 4101, which onSucceedV2 matches.
     */
    private void setInsuranceCancel(String id) {
        Map<String, String> mm = new HashMap<String, String>();
        mm.put("insurance_id", id);
        requestV2(4101, HttpIntent.getInstance().
                netPostParams(mm, UrlConfig.INSURANCE_CANCEL, context), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int transactionId, String json, Object model) {
        super.onSucceedV2(transactionId, json, model);
        switch (transactionId) {
            case 4101:
                // Only the message kind matters here: the list screen handles
                // ME_BAOXIAN_REFARESH_NOW by auto-refreshing without reading obj.
                Message message = new Message();
                message.what = BusConfig.ME_BAOXIAN_REFARESH_NOW;
                message.obj = "";
                RxBus.getDefault().post(message);
                // The toast and finish come after the bus post, and allViewIsClick(false) then
                // turns off further taps on this screen.
                showToastSuccessFinish("取消成功");
                allViewIsClick(false);
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
    }
}
