/*
 * Builds and sends an after-sale request. initData must fill problemList before initialize creates
 * the adapter from it, which is why onCreate calls them in that order. OnSaleCommitClick checks
 * the three text fields one by one and stops at the first that fails. It then requires a problem
 * from the adapter and posts the form under request code 6030. The same code chooses the branch in
 * onSucceedV2 and onFailedV2.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.SaleServiceProblemAdapter;
import co.cymebex.mian.ui.shop.bean.AddServiceRightModel;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After-sale request form. The user picks a problem type from a fixed list and fills in logistics
 * number, order number and a description, and the form is then posted to ADD_SERVICE_RIGHT.
 */
public class MineCircumSaleServiceActivity extends ActivitySupport {
    private Button mSaleCommit;
    private ListView mLvSaleServiceProblem;
    private List<String> problemList;
    private SaleServiceProblemAdapter saleServiceProblemAdapter;
    private EditTextMultiLine et_problem_description;
    private EditText mEtOrderId;
    private EditText mEtLogisticsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_sale_service);
        setCtenterTitle(mString(R.string.request_sale_service));
        initData();
        initialize();
    }

    /**
     * The order of these four entries is the order the adapter shows them in.
     */
    private void initData() {
        problemList = new ArrayList<>();
        problemList.add("商品售后服务");
        problemList.add("用户维权");
        problemList.add("卖家投诉");
        problemList.add("其它");
    }

    private void initialize() {
        mLvSaleServiceProblem = (ListView) findViewById(R.id.lv_sale_service_problem);
        et_problem_description = (EditTextMultiLine) findViewById(R.id.et_problem_description);
        // Caps the description at 240 characters in the input field itself. The length check at
        // submit time is separate.
        et_problem_description.setMaxLength(240);
        et_problem_description.setHinitText("描述：");
        mEtOrderId = (EditText) findViewById(R.id.et_order_id);
        mEtLogisticsId = (EditText) findViewById(R.id.et_logistics_id);
        mSaleCommit = (Button) findViewById(R.id.btn_sale_commit);

        saleServiceProblemAdapter = new SaleServiceProblemAdapter(context, problemList);
        mLvSaleServiceProblem.setAdapter(saleServiceProblemAdapter);

        mLvSaleServiceProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Reads the problem choice from a static field on SaleServiceProblemAdapter, so the value is
     * shared by every adapter instance rather than tied to this screen's adapter.
     */
    public void OnSaleCommitClick(View view){
        int question_id = SaleServiceProblemAdapter.select;
        // The selection is raised by one before it is sent, so a select of 0 goes out as
        // question_id 1 and a select of 3 as 4.
        question_id++;
        // setCheckInput returning true ends the submit, and it reports through
        // onAdapterToastListener. The checks run logistics number, then order number, then
        // description, so the user sees only the first failing field.
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6005, mEtLogisticsId.getText().toString().trim(), onAdapterToastListener)) {
            return;
        }
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6006, mEtOrderId.getText().toString().trim(), onAdapterToastListener)) {
            return;
        }
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(1007, et_problem_description.getText().toString().trim(), onAdapterToastListener)) {
            return;
        }

        String problem = saleServiceProblemAdapter.getProblem();
        // TextUtils.isEmpty already counts null as empty, so a null or empty problem gets the same
        // toast and no request is sent.
        if (problem != null && !TextUtils.isEmpty(problem)) {
            Map<String,String> params = new HashMap<>();
            // Every value is trimmed here just as it was when checked, so what was validated is
            // exactly what gets posted.
            params.put("question_id",""+question_id);
            params.put("remark",et_problem_description.getText().toString().trim());
            params.put("order_no",mEtOrderId.getText().toString().trim());
            params.put("logistics_no",mEtLogisticsId.getText().toString().trim());
            // 6030 is the request code that onSucceedV2 and onFailedV2 match on to tell this
            // submission's result from any other request.
            request(6030, HttpIntent.getInstance().netPostParams(params, UrlConfig.ADD_SERVICE_RIGHT, getContext()), true, true, AddServiceRightModel.class);
        } else {
            ToastUtil.showShort(context, "问题不能为空");

        }
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6030:
                ToastUtil.showShort(MineCircumSaleServiceActivity.this.context,"提交成功");
                // The screen closes only on success. On error only the toast shows and the form
                // stays filled.
                MineCircumSaleServiceActivity.this.finish();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6030:
                // The failure model is cast to BaseModel to get the server's message.
                ToastUtil.showShort(context, ((BaseModel) model).getErrorMessage());
                break;
        }
    }
}
