/*
 * Shows the goods handed over by the caller. onCreate parses the shopcar extra, a JSON string,
 * into a GoodsList with fastjson. It then puts the item count in the right title and passes the
 * goods to MerchBillAdapter for the list view.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MerchBillAdapter;
import co.cymebex.mian.bean.GoodsList;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.ToastUtil;

public class MerchBillActivity extends ActivitySupport {

    /**
     * Message codes for mhandler. Only FILED has a case; a SUCCESS message just closes the loading
     * dialog.
     */
    private static final int FILED = 1000;
    private static final int SUCCESS = 1001;
    @InjectView(R.id.listView)
    ListView listView;
    MerchBillAdapter merchBillAdapter;
    /**
     * Every message first stops the loading dialog. A FILED message then shows msg.obj as a toast,
     * so its obj must be non-null.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtil.stopDialogLoading(context);
            switch (msg.what) {
                case FILED:
                    ToastUtil.showShort(context, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchbill);
        ButterKnife.inject(this);
        setCtenterTitle("商品清单");
        String shoplistjson = getIntent().getStringExtra("shopcar");
        // fastjson maps the JSON onto GoodsList, and the next lines read its goodslist.
        GoodsList goodslist = JSON.parseObject(shoplistjson, GoodsList.class);

        // The count is the parsed list's size, so three goods give "共3件".
        setRightTitle("共" + goodslist.getGoodslist().size() + "件");
        merchBillAdapter = new MerchBillAdapter(context, goodslist.getGoodslist());
        listView.setAdapter(merchBillAdapter);
    }

    private void select() {
    }


}
