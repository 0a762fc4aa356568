/*
 * Shows a grid on the activity goods screen. onCreate binds the grid, then sets the title and a
 * share icon in the header. It then calls initialize, which makes the activity the grid's item
 * click handler and requests the activity goods list through HttpMethods. On success the grid is
 * given a new CheckAllActiveAdapter.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.CheckAllActiveAdapter;
import co.cymebex.mian.bean.ActGoodsListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckAllActivity extends ActivitySupport implements AdapterView.OnItemClickListener{

    @InjectView(R.id.all_activity_grid)
    GridView allActivityGrid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkall);
        ButterKnife.inject(this);
        setCtenterTitle("活动商品");
        setRightTitle(R.mipmap.share);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initialize();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void initialize() {
        // Item taps in the grid are routed to this activity's onItemClick.
        allActivityGrid.setOnItemClickListener(this);
        // The map stays empty, so the goods list request carries no parameters.
        HashMap<String,String> map=new HashMap<>();
        ProgressSubscriber<ActGoodsListModel>  actGoodsListModels= new ProgressSubscriber<ActGoodsListModel>(context) {

            @Override
            public void onSuccess(ActGoodsListModel data) {
                super.onSuccess(data);
                List<String>  actGoodsListModels=new ArrayList<String>();
                // Each success builds a new adapter and replaces the one the grid had before.
                CheckAllActiveAdapter checkAllActiveAdapter =new CheckAllActiveAdapter(context,actGoodsListModels);
                allActivityGrid.setAdapter(checkAllActiveAdapter);
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Errors are passed on to ProgressSubscriber's own handling, with no
                // screen-specific response.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().actGoodsList(actGoodsListModels,map,context);
    }
}
