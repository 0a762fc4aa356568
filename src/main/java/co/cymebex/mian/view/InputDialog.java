/*
 * Modal dialog with a title, one text field, a confirm button and an exit icon. Confirm passes the
 * text to IDialogInputListener, which returns null to accept, closing the dialog. It can instead
 * return an error message, which is shown on the field while the dialog stays open. The setters
 * adjust the title, hint, text, button label and keyboard type.
 */
package co.cymebex.mian.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

public class InputDialog extends Dialog implements android.view.View.OnClickListener {

    private IDialogInputListener listener;
    private TextView title;
    private EditText content;
    private TextView confirm;
    private ImageView mIvExit;

    public interface IDialogInputListener {
        /**
         * 确定按钮事件
         *
         * @param str
         * @return 添加错误提示
         */
        String onInputConfirm(String str);
    }

    public InputDialog(Context context, IDialogInputListener listener) {
        super(context, R.style.CustomProgressDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        this.listener = listener;
        setContentView(contentView);
        // Touches outside do not close it; only a confirm with a null result or the exit icon do.
        setCanceledOnTouchOutside(false);
        title = (TextView) contentView.findViewById(R.id.alert_title);
        title.setCompoundDrawablePadding(4);
        content = (EditText) contentView.findViewById(R.id.alert_alert);
        confirm = (TextView) contentView.findViewById(R.id.alert_confirm);
        confirm.setOnClickListener(this);
        //退出Dialog
        mIvExit = (ImageView) contentView.findViewById(R.id.iv_exit_dialog_input);
        mIvExit.setOnClickListener(this);
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alert_confirm) {
            // The listener is used without a check, so one must be supplied at construction.
            String error = listener.onInputConfirm(content.getText().toString());
            if (error == null) {
                dismiss();
            } else {
                setError(error);
            }
        } else {
            dismiss();
        }
    }

    public void setError(String error) {
        content.setError(error);
    }

    /**
     * A String argument picks this overload, which writes to the layout's own title view rather
     * than the window title.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setHint(String hint) {
        content.setHint(hint);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setBtn(String btn) {
        this.confirm.setText(btn);
    }

    public void setInputTypeText() {
        content.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setInputTypePhone() {
        content.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
