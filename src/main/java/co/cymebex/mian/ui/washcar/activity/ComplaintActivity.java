/*
 * Lets a user file a complaint against one store: the reason is picked from a four-item picker, a
 * description and email are typed in, and the right title button posts them. onCreate binds the
 * views, wires the submit listener and reads store_id and store_name from the launching intent.
 * The listener reads those fields only when clicked, so setting them after it is wired still
 * works. Submission maps the shown reason text to a code, runs two input checks and an email
 * format check, then sends request 3024, whose success onSucceedV2 handles.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.washcar.bean.ComplaintModel;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.FormatCheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉
 */

public class ComplaintActivity extends ActivitySupport {

    @BindView(R.id.tv_complaint_title)
    TextView tvComplaintTitle;
    @BindView(R.id.tv_complaint_des)
    TextView tvComplaintDes;
    @BindView(R.id.iv_complaint_down)
    ImageView ivComplaintDown;
    @BindView(R.id.et_complaint_question_des)
    EditText etComplaintQuestionDes;
    @BindView(R.id.et_mail)
    EditText etMail;
    /**
     * Reason code sent as reson. It stays empty until a listed reason has been shown, and it keeps
     * the last matched code if the text later matches none.
     */
    private String reson = "";
    private List<String> complaintItem = new ArrayList<>();
    @BindView(R.id.tv_complaint_store)
    TextView tvComplaintStore;
    @BindView(R.id.rl_complaint_show)
    RelativeLayout rlComplaintShow;
    private String mStoreId;
    private String mStoreName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        setCtenterTitle("投诉");
        setRightTitle(mString(R.string.commit));
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String describe = etComplaintQuestionDes.getText().toString().trim();
                String email = etMail.getText().toString().trim();
                // The match is on the exact picker strings from onComplaintShowClick, so editing
                // one list without the other leaves reson unset. For example, picking the second
                // item gives "2".
                switch (tvComplaintDes.getText().toString()) {
                    case "服务人员态度差":
                        reson = "1";
                        break;
                    case "清洗不到位、服务质量差":
                        reson = "2";
                        break;
                    case "商家承诺的服务不履行、不兑现":
                        reson = "3";
                        break;
                    case "虚假宣传、欺骗消费者":
                        reson = "4";
                        break;
                }
                // Each nested step runs only when the previous check returns false: first the
                // reason code, then the description, then the email format.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1006, reson, onAdapterToastListener))

                    if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1007, describe, onAdapterToastListener)) {
                        if (!FormatCheckUtils.isEmail(email)) {
                            showToastFiled("邮箱格式不正确");
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("store_id", mStoreId);
                            params.put("reson", reson);
                            params.put("describe", describe);
                            params.put("email", email);
                            // The 3024 request id is the one onSucceedV2 matches to show the
                            // success toast.
                            request(3024, HttpIntent.getInstance().netPostParams(params, UrlConfig.COMPLAINT, getContext()), true, true, ComplaintModel.class);
                        }
                    }
            }
        });
        Intent intent = getIntent();
        mStoreId = intent.getStringExtra("store_id");
        mStoreName = intent.getStringExtra("store_name");
        tvComplaintStore.setText("您要投诉：" + mStoreName);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 3024:
                showToastSuccessFinish("提交投诉成功");
                allViewIsClick(false);
                break;
        }

    }

    /**
     * Rebuilds the four reasons on each call. Clearing the list first stops repeated opens from
     * stacking duplicates. The picker's first-column index options1 indexes this same list to set
     * the shown reason text.
     */
    public void onComplaintShowClick(View view) {
        complaintItem.clear();
        complaintItem.add("服务人员态度差");
        complaintItem.add("清洗不到位、服务质量差");
        complaintItem.add("商家承诺的服务不履行、不兑现");
        complaintItem.add("虚假宣传、欺骗消费者");
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvComplaintDes.setText(complaintItem.get(options1));

            }
        }).setBgColor(Color.GRAY)
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        build.setPicker(complaintItem);
        build.show();

    }
}
