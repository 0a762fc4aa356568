/*
 * Files a complaint against one store. onCreate reads the store id and name from the intent and
 * installs the commit handler. onComplaintShowClick opens a picker of four fixed reasons and
 * writes the chosen label into tvComplaintDes. On commit, that label is mapped to a code from "1"
 * to "4", the reason, description and email are checked, and everything is posted through
 * HttpMethods.complaint. The picker strings and the switch cases must match character for
 * character, because the displayed text is the only link between choosing a reason and submitting
 * it.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.ComplaintModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintActivity extends ActivitySupport {
    @InjectView(R.id.tv_complaint_title)
    TextView tvComplaintTitle;
    @InjectView(R.id.tv_complaint_des)
    TextView tvComplaintDes;
    @InjectView(R.id.iv_complaint_down)
    ImageView ivComplaintDown;
    @InjectView(R.id.et_complaint_question_des)
    EditText etComplaintQuestionDes;
    @InjectView(R.id.et_mail)
    EditText etMail;
    @InjectView(R.id.tv_complaint_store)
    TextView tvComplaintStore;

    @InjectView(R.id.rl_complaint_show)
    RelativeLayout rlComplaintShow;

    private String mStoreId;
    private String mStoreName;
    /**
     * Reason code sent under the key "reson". It starts empty and changes only when the label
     * matches a case, so a label that matches no case keeps the code from an earlier click.
     */
    private String reson = "";
    /**
     * Rebuilt on every picker open. Its index order fixes the codes: entry 0 maps to "1" through
     * entry 3 to "4".
     */
    private List<String> complaintItem = new ArrayList<>();
    private List<String> complaintLeft = new ArrayList<>();
    private List<String> complaintRight = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.inject(this);
        setCtenterTitle("投诉");
        setRightTitle(mString(R.string.commit));
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String questionDes = etComplaintQuestionDes.getText().toString().trim();
                String mail = etMail.getText().toString().trim();
                // Example: picking the second entry sets the label to its text, and this switch
                // then sets reson to "2".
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

                // Each check halts the submission when it returns true. The order is reason, then
                // description, then email, so a later field is checked only once the earlier ones
                // pass.
                if (CheckInputTypeUtils.getInstaces(context).setCheckInput(1006, reson)) return;   //原因
                if (CheckInputTypeUtils.getInstaces(context).setCheckInput(1007, questionDes)) return; //描述
                if (CheckInputTypeUtils.getInstaces(context).checkEmail(mail)) return; //邮箱

                Map<String, String> map = new HashMap<>();
                map.put("store_id", mStoreId);
                map.put("reson", reson);
                map.put("describe", questionDes);
                map.put("email", mail);

                // On success it shows a toast and closes the screen. Errors are left entirely to
                // ProgressSubscriber.
                ProgressSubscriber<ComplaintModel> subscriber = new ProgressSubscriber<ComplaintModel>(context) {
                    @Override
                    public void onSuccess(ComplaintModel complaintModel) {
                        super.onSuccess(complaintModel);
                        ToastUtil.showShort(context, "提交投诉成功");
                        finish();
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                    }
                };

                HttpMethods.getInstance().complaint(subscriber, map, context);
            }
        });
        Intent intent = getIntent();
        // The click handler reads mStoreId only when it is clicked, so assigning it after the
        // listener is installed still reaches the request.
        mStoreId = intent.getStringExtra("store_id");
        mStoreName = intent.getStringExtra("store_name");
        // If the "store_name" extra is absent, getStringExtra returns null and the concatenation
        // shows the text "null".
        tvComplaintStore.setText("您要投诉：" + mStoreName);
    }

    /**
     * The lists are cleared first so that repeated taps do not append the four reasons again.
     */
    public void onComplaintShowClick(View view) {
        complaintItem.clear();
        complaintLeft.clear();
        complaintRight.clear();

        complaintItem.add("服务人员态度差");
        complaintItem.add("清洗不到位、服务质量差");
        complaintItem.add("商家承诺的服务不履行、不兑现");
        complaintItem.add("虚假宣传、欺骗消费者");
        //条件弹出
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Only the first column is used. options1 indexes complaintItem, and the other two
                // option indexes are ignored.
                tvComplaintDes.setText(complaintItem.get(options1));
            }
        })

                .setBgColor(Color.GRAY)
                .setCancelColor(getResources().getColor(R.color.black))
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setSelectOptions(1)
                .build();

        for (int i = 0; i < complaintItem.size(); i++) {
            complaintLeft.add("");
            complaintRight.add("");
        }
        pvOptions.setPicker(complaintItem);
        pvOptions.show();
    }
}
