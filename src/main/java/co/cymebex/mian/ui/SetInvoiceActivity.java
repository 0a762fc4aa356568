/*
 * Invoice settings screen with four linked check boxes. "no" and "info" choose between no invoice
 * and an invoice, and "group" and "user" choose between a company invoice and a personal one.
 * onCheckedChanged keeps each pair opposite and shows or hides the company title and tax-number
 * fields to match. Leaving the screen, by the back key or the confirm button, checks the inputs
 * and saves invoice_type and invoice to shared preferences. The right-hand title opens the invoice
 * notice page in WebLoadingActivity.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.ToastUtil;

/**
 * 设置发票
 */
public class SetInvoiceActivity extends ActivitySupport implements CompoundButton.OnCheckedChangeListener {
    @InjectView(R.id.group)
    CheckBox group;
    @InjectView(R.id.user)
    CheckBox user;
    @InjectView(R.id.content_title)
    EditText contentTitle;
    @InjectView(R.id.no)
    CheckBox no;
    @InjectView(R.id.info)
    CheckBox info;
    @InjectView(R.id.queren)
    Button   queren;
    @InjectView(R.id.message_title)
    TextView     messageTitle;
    @InjectView(R.id.user_no)
    TextView     userNo;
    @InjectView(R.id.content_user_no)
    EditText     contentUserNo;
    @InjectView(R.id.company)
    RelativeLayout       company;
    @InjectView(R.id.user_number)
    RelativeLayout       userNumber;
    @InjectView(R.id.re_info_companyoruser)
    LinearLayout         reInfoCompanyoruser;

    /**
     * These are the values saved on exit: invoice_type is "" for no invoice, "2" for a company and
     * "1" otherwise.
     */
    public String invoice_type = "";
    public String invoice = "";

    @Override
    public void onBackPressed() {
        // With "no" checked, both values are cleared, whatever was typed in the fields.
        if(no.isChecked()){
            invoice_type = "";
            invoice = "";
        }else if (group.isChecked()) {//单位
            // A missing company name or tax number returns early without calling super, so the
            // screen stays open and nothing is saved.
            if (TextUtils.isEmpty(contentTitle.getText().toString())) {
                ToastUtil.showShort(context, "请填写单位名称");
                return;
            }
            if (TextUtils.isEmpty(contentUserNo.getText().toString())) {
                ToastUtil.showShort(context, "请填写纳税人识别号");
                return;
            }
            invoice_type = "2";
            // The company name and tax number are joined with a comma; for example, name "ABC" and
            // number "123" give "ABC,123".
            invoice = contentTitle.getText().toString() + "," + contentUserNo.getText().toString();
        } else {
            // Any state in which neither "no" nor "group" is checked saves a personal invoice with
            // an empty invoice string.
            invoice_type = "1";
            invoice = "";
        }
        // The values are saved before super.onBackPressed, so they are stored before the screen
        // closes.
        sharedPreferencesHelper.putValue("invoice_type", invoice_type);
        sharedPreferencesHelper.putValue("invoice", invoice);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setinvoice);
        ButterKnife.inject(this);
        setCtenterTitle("设置发票信息");
        setRightTitle("发票须知");
        // The listeners are attached before no.setChecked(true), so that call goes through
        // onCheckedChanged whenever it changes the box's state.
        group.setOnCheckedChangeListener(this);
        user.setOnCheckedChangeListener(this);
        no.setOnCheckedChangeListener(this);
        info.setOnCheckedChangeListener(this);
        no.setChecked(true);
        setRightTitleListener(new View.OnClickListener() {//发票须知
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url", UrlConfig.INVOICE_NOTICE);
                startActivity(intent);
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button takes the same check-and-save path as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls below run this method again for the other boxes, because the
        // listener fires only when a box really changes state. The chain ends once a box is
        // already in the state it is given. For example, checking "no" unchecks "info", which
        // calls no.setChecked(true); "no" is already checked, so nothing more fires.
        switch (buttonView.getId()) {
            case R.id.no:
                if(isChecked){
                    info.setChecked(false);
                    group.setChecked(false);
                    user.setChecked(false);
                    contentTitle.setVisibility(View.GONE);
                    reInfoCompanyoruser.setVisibility(View.GONE);
                }else {
                    // Unchecking "no" turns on "info" and chooses a personal invoice as the
                    // default.
                    info.setChecked(true);
                    group.setChecked(false);
                    user.setChecked(true);
                    contentTitle.setVisibility(View.VISIBLE);
                    reInfoCompanyoruser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.info:
                if (isChecked) {
                    // Checking "info" only clears "no" and shows the company-or-personal choice;
                    // the type is left to "group" and "user".
                    no.setChecked(false);
                    reInfoCompanyoruser.setVisibility(View.VISIBLE);
                } else {
                    no.setChecked(true);
                    group.setChecked(false);
                    user.setChecked(false);
                    contentTitle.setVisibility(View.GONE);
                    reInfoCompanyoruser.setVisibility(View.GONE);
                }
                break;
            case R.id.group:
                // A company invoice unchecks "user" and shows the title, company and tax-number
                // fields.
                if (isChecked) {
                    user.setChecked(false);
                    contentTitle.setVisibility(View.VISIBLE);
                    company.setVisibility(View.VISIBLE);
                    userNumber.setVisibility(View.VISIBLE);
                } else {
                    // While "no" is checked, "user" is not turned on. This stops the reset done by
                    // checking "no" from choosing a personal invoice by side effect.
                    if(!no.isChecked()){
                        user.setChecked(true);
                        contentTitle.setVisibility(View.GONE);
                    }
                    company.setVisibility(View.GONE);
                    userNumber.setVisibility(View.GONE);
                }
                break;
            case R.id.user:
                if (isChecked) {
                    group.setChecked(false);
                    company.setVisibility(View.GONE);
                    userNumber.setVisibility(View.GONE);
                } else {
                    // The same guard applies here: "group" is switched on only when an invoice is
                    // wanted.
                    if(!no.isChecked())
                    group.setChecked(true);
                    company.setVisibility(View.VISIBLE);
                    userNumber.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
