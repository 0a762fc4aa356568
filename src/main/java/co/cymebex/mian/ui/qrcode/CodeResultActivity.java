/*
 * Shows the scanned text passed in the "result" extra and lets the user copy it with a long press,
 * reporting the copy outcome as a success or failure toast.
 */
package co.cymebex.mian.ui.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.AppUtil;
import com.mireren.utils.StrUtil;

/**
 * 说明： 二维码的扫描的到的数据页面
 */


public class CodeResultActivity extends ActivitySupport {
    @BindView(R.id.wenben)
    TextView wenben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coderesult);
        ButterKnife.bind(this);
        setCtenterTitle("二维码扫描结果");
        // getStringExtra returns null when the extra is absent, and that value goes to
        // StrUtil.setText unchanged.
        StrUtil.setText(wenben, getIntent().getStringExtra("result"));
        wenben.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppUtil.copy(((TextView) view).getText().toString(), context, new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String msg) {
                        showToastSuccess(msg);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);
                    }

                });
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still gets it.
                return false;
            }
        });
    }

}
