/*
 * Lets the user pick invoice settings with four linked checkboxes and saves the choice to shared
 * preferences on leaving. onCreate binds the views, registers the activity as listener for all
 * four boxes and checks "no", so the screen starts with no invoice. onCheckedChanged keeps the
 * boxes consistent. Its setChecked calls re-enter the same listener for the other boxes, so one
 * tap can cascade. Both the back key and the confirm button run onBackPressed, which validates the
 * input, writes invoice_type and invoice, then closes the screen.
 */
package co.cymebex.mian.ui.shop.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.mireren.base.ActivitySupport;

public class SetInvoiceActivity extends ActivitySupport implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.group)
    CheckBox group;
    @BindView(R.id.user)
    CheckBox user;
    @BindView(R.id.content_title)
    EditText contentTitle;
    @BindView(R.id.no)
    CheckBox no;
    @BindView(R.id.info)
    CheckBox info;
    /**
     * Both values are written to preferences under keys of the same names: type "" means no
     * invoice, "1" the non-company case and "2" a company invoice.
     */
    public String invoice_type = "";
    public String invoice = "";
    @BindView(R.id.queren)
    Button queren;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.user_no)
    TextView userNo;
    @BindView(R.id.content_user_no)
    EditText contentUserNo;
    @BindView(R.id.company)
    RelativeLayout company;
    @BindView(R.id.user_number)
    RelativeLayout userNumber;
    @BindView(R.id.re_info_companyoruser)
    LinearLayout reInfoCompanyoruser;

    /**
     * Chooses the case in order: "no" wins, then company, then everything else counts as type "1".
     * For example, company name "A" and taxpayer number "9" give type "2" and invoice "A,9".
     */
    @Override
    public void onBackPressed() {
        if (no.isChecked()) {
            invoice_type = "";
            invoice = "";
            sharedPreferencesHelper.putValue("invoice_type", invoice_type);
            sharedPreferencesHelper.putValue("invoice", invoice);
            super.onBackPressed();
            return;
        } else if (group.isChecked()) {
            if (TextUtils.isEmpty(contentTitle.getText().toString())) {
                // An empty field returns early, so nothing is saved and the screen stays open
                // until both fields are filled.
                showToastFiled("请填写单位名称");
                return;
            }
            if (TextUtils.isEmpty(contentUserNo.getText().toString())) {
                showToastFiled("请填写纳税人识别号");
                return;
            }
            invoice_type = "2";
            invoice = contentTitle.getText().toString() + "," + contentUserNo.getText().toString();
        } else {
            invoice_type = "1";
            invoice = "";
        }
        // Only the type "1" and type "2" paths reach this point; the "no" branch has already saved
        // and returned.
        sharedPreferencesHelper.putValue("invoice_type", invoice_type);
        sharedPreferencesHelper.putValue("invoice", invoice);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setinvoice);
        ButterKnife.bind(this);
        setCtenterTitle("设置发票信息");
        setRightTitle("发票须知");
        group.setOnCheckedChangeListener(this);
        user.setOnCheckedChangeListener(this);
        no.setOnCheckedChangeListener(this);
        info.setOnCheckedChangeListener(this);
        // Checking "no" runs the R.id.no case, which clears info, group and user and hides the
        // title and the company/personal block.
        no.setChecked(true);
        setRightTitleListener(new View.OnClickListener() {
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
                // The confirm button reuses the back path, so the same validation and saving
                // apply.
                onBackPressed();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cascade example: unchecking "no" checks info, which hides nothing and shows the block.
        // It then checks user, whose case clears group and hides the company rows. The final state
        // is personal with the title visible.
        switch (buttonView.getId()) {

            case R.id.group:
                if (isChecked) {
                    user.setChecked(false);

                    contentTitle.setVisibility(View.VISIBLE);
                    company.setVisibility(View.VISIBLE);
                    userNumber.setVisibility(View.VISIBLE);
                } else {
                    // If group is cleared while "no" is off, user takes over so one of the two
                    // stays selected. If "no" caused the clear, both stay off.
                    if (!no.isChecked()) {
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
                    // Mirrors the group case: clearing user while an invoice is wanted switches to
                    // company and shows its rows.
                    if (!no.isChecked())
                        group.setChecked(true);
                    company.setVisibility(View.VISIBLE);
                    userNumber.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.no:
                if (isChecked) {
                    info.setChecked(false);
                    group.setChecked(false);
                    user.setChecked(false);

                    contentTitle.setVisibility(View.GONE);
                    reInfoCompanyoruser.setVisibility(View.GONE);

                } else {
                    info.setChecked(true);
                    group.setChecked(false);
                    user.setChecked(true);
                    contentTitle.setVisibility(View.VISIBLE);
                    reInfoCompanyoruser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.info:
                if (isChecked) {
                    no.setChecked(false);
                    reInfoCompanyoruser.setVisibility(View.VISIBLE);
                } else {
                    // Turning on "no" re-enters the R.id.no case, which already clears group and
                    // user; the lines below repeat that as no-ops.
                    no.setChecked(true);

                    group.setChecked(false);
                    user.setChecked(false);
                    contentTitle.setVisibility(View.GONE);
                    reInfoCompanyoruser.setVisibility(View.GONE);
                }
                break;
        }
    }
}
