/*
 * Shows the text passed in the "result" extra as a QR scan result and copies it to the clipboard
 * on a long press.
 */
package co.cymebex.mian.ui;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

public class CodeResultActivity extends ActivitySupport {

  @InjectView(R.id.wenben)
  TextView wenben;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coderesult);
    // inject must follow setContentView so wenben is found in the inflated layout.
    ButterKnife.inject(this);

    setCtenterTitle("二维码扫描结果");
    StrUtil.setText(wenben, getIntent().getStringExtra("result"));

    wenben.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        TextView text = (TextView) v;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // The text is trimmed before copying, so leading and trailing spaces are not copied.
        cmb.setText(text.getText().toString().trim());


        ToastUtil.showShort(context, "复制文本成功");
        // Returning false leaves the long press unmarked as handled.
        return false;
      }
    });
  }
}
