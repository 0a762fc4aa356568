/*
 * Shows the goods of a cart passed in as JSON. onCreate parses the shopcar extra into a GoodsList,
 * shows its item count in the right title and lists the goods through MerchBillAdapter.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.adapter.comment.MerchBillAdapter;
import co.cymebex.mian.ui.shop.bean.GoodsList;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.utils.DialogUtil;

/*
 * 商品清单
 */
public class MerchBillActivity extends ActivitySupport {
    @BindView(R.id.listView)
    ListView listView;
    MerchBillAdapter merchBillAdapter;
    private final static int SUCCESS= 1001, FILED= 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchbill);
        ButterKnife.bind(this);
        setCtenterTitle("商品清单");
        String shopcar = getIntent().getStringExtra("shopcar");
        // The extra must be JSON for a GoodsList with a goods list present, since its size is read
        // directly. With three goods, the right title reads 共3件.
        GoodsList goodsList = JSON.parseObject(shopcar, GoodsList.class);
        setRightTitle("共" + goodsList.getGoodslist().size() + "件");
        merchBillAdapter = new MerchBillAdapter(context, goodsList.getGoodslist());
        listView.setAdapter(merchBillAdapter);
    }
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_goods_qingdan");

        return super.getBehaviour(bundle);
    }
    private void select() {

    }
    /**
     * Every message first stops the loading dialog. A FILED message must carry a non-null obj,
     * whose text is shown as a failure toast.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtil.stopDialogLoading(context);
            switch (msg.what) {
                case FILED:
                    showToastFiled(msg.obj.toString());
                    break;
                case SUCCESS://成功

                    break;
                default:
            }
        }

    };
}
