/*
 * Runs a feedback form. The submit title button checks the reason, description and email fields in
 * that order and toasts the first problem it finds. Only when every check passes does it post the
 * three values under request code 1033. onSucceedV2 receives the reply for that code, shows a
 * thank-you toast and closes the screen.
 */
package co.cymebex.mian.ui.aboutapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.CheckInputTypeUtils;

import java.util.HashMap;
import java.util.Map;

public class IdeaActivity extends ActivitySupport {
    //     反馈类型
    @BindView(R.id.lc_feedback_title)
    EditText lcFeedbackTitle;
    //    选择类型
    @BindView(R.id.lc_feedback_goodtitle)
    RelativeLayout lcFeedbackGoodtitle;
    //    邮箱
    @BindView(R.id.lc_feedback_email)
    EditText lcFeedbackEmail;
    //    选择邮箱
    @BindView(R.id.lc_feedback_goodemail)
    RelativeLayout lcFeedbackGoodemail;
    //    内容
    @BindView(R.id.lc_feedback_idea)
    EditTextMultiLine lcFeedbackIdea;

    /**
     * One listener is shared with the email check, so that check's messages appear as this
     * screen's toasts.
     */
    OnAdapterToastListener onAdapterToastListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.idea);
        setRightTitle("提交");
        // Caps the description at 240 characters.
        lcFeedbackIdea.setMaxLength(240);
        lcFeedbackIdea.setHinitText("描述：");
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String message) {
                IdeaActivity.this.showToastSuccess(message);
            }

            @Override
            public void onFiled(String msg) {
                IdeaActivity.this.showToastFiled(msg);
            }
        };
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain stops at the first failed check, so only one message shows per tap.
                if (TextUtils.isEmpty(lcFeedbackTitle.getText().toString())) {
                    showToastFiled("请输入反馈原因");
                } else if (TextUtils.isEmpty(lcFeedbackIdea.getText().toString())) {
                    showToastFiled("请输入反馈描述");
                } else if (TextUtils.isEmpty(lcFeedbackEmail.getText().toString())) {
                    showToastFiled("邮箱不能为空");
                } else if (CheckInputTypeUtils.getInstaces(context).checkEmail(lcFeedbackEmail.getText().toString(), onAdapterToastListener)) {
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    // The map keys are the field names the request sends; the reason goes under
                    // "questionid" and the email under "contract".
                    map.put("questionid", lcFeedbackTitle.getText().toString());
                    map.put("content", lcFeedbackIdea.getText().toString());
                    map.put("contract", lcFeedbackEmail.getText().toString());
                    // Code 1033 ties this request to the matching case in onSucceedV2.
                    request(1033,
                            HttpIntent.getInstance().netPostParams(
                                    map,
                                    UrlConfig.USER_REBACK,
                                    getContext()), true, true, BaseModel.class);
                }
            }
        });

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        // The base handling runs first. Any code other than 1033 is ignored here.
        super.onSucceedV2(what, model);
        switch (what) {
            case 1033:
                showToastSuccessFinish("提交成功！感谢您的反馈～");
                allViewIsClick(false);
                break;
        }
    }
}
