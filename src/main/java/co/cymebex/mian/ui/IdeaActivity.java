/*
 * Collects a feedback form and submits it from the title bar's right-hand button. The click
 * handler checks the reason, description and email fields in order and shows a toast for the first
 * empty one. It then sends the three texts through HttpMethods; on success it shows a thank-you
 * toast and closes the screen.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class IdeaActivity extends ActivitySupport {


    @InjectView(R.id.lc_feedback_title)
    EditText lcFeedbackTitle;
    @InjectView(R.id.lc_feedback_goodtitle)
    RelativeLayout lcFeedbackGoodtitle;
    @InjectView(R.id.lc_feedback_email)
    EditText lcFeedbackEmail;
    @InjectView(R.id.lc_feedback_goodemail)
    RelativeLayout lcFeedbackGoodemail;
    @InjectView(R.id.lc_feedback_idea)
    EditTextMultiLine lcFeedbackIdea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        // Must follow setContentView, so the bound fields exist before lcFeedbackIdea is
        // configured and before the click handler reads them.
        ButterKnife.inject(this);
        setCtenterTitle(R.string.idea);
        setRightTitle("提交");
        // The description is capped at 240 characters.
        lcFeedbackIdea.setMaxLength(240);
        lcFeedbackIdea.setHinitText("描述：");
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Only the first failing check shows its message; later fields are not checked until
            // it passes.
            if (TextUtils.isEmpty(lcFeedbackTitle.getText().toString())) {
                ToastUtil.showShort(context, "请输入反馈原因");
            } else if (TextUtils.isEmpty(lcFeedbackIdea.getText().toString())) {
                ToastUtil.showShort(context, "请输入反馈描述");
            } else if (TextUtils.isEmpty(lcFeedbackEmail.getText().toString())) {
                ToastUtil.showShort(context, "邮箱不能为空");
            } else if (!CheckInputTypeUtils.getInstaces(context).checkEmail(lcFeedbackEmail.getText().toString())) {
                Map<String, String> map = new HashMap<>();
                // The reason text goes under "questionid", the description under "content" and the
                // email under "contract".
                map.put("questionid", lcFeedbackTitle.getText().toString());
                map.put("content", lcFeedbackIdea.getText().toString());
                map.put("contract", lcFeedbackEmail.getText().toString());
                ProgressSubscriber subscriber =
                        new ProgressSubscriber<BaseModel>(context) {
                            @Override
                            public void onSuccess(BaseModel successDatas) {
                                super.onSuccess(successDatas);
                                ToastUtil.showShort(context, "提交成功！感谢您的反馈～");
                                // Closing the form is the only follow-up. Errors are left to
                                // ProgressSubscriber, and the form stays open.
                                finish();
                            }

                            @Override
                            public void onError(BaseModel baseModel) {
                                super.onError(baseModel);
                            }
                        };
                HttpMethods.getInstance().userReback(subscriber, map, context);
            }
            }
        });
    }
}
