/*
 * Lets the user type a place query, pick one of the AMap input tips, and returns that tip's
 * address and coordinates to the caller. onCreate binds the views, reads province and city from
 * the launching intent and styles the search box. Each text change sends an asynchronous tip
 * request limited to that city, and its callback refills the shared tipList and refreshes the
 * wrapped adapter. Tapping a tip that has coordinates sets result code 1010 with the address,
 * latitude, longitude, province and city extras, then finishes.
 */
package co.cymebex.mian.ui.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.mireren.base.ActivitySupport;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends ActivitySupport {
    @BindView(R.id.cet_map_search)
    ClearEditText cetMapSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.mireren.paysdk.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Backing list shared by the adapter, the tip callback and the click handler; it is cleared
     * and refilled in place so the adapter keeps the same list instance.
     */
    private List<Tip> tipList;

    private String mCity;
    private String mProvince;
    LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        ButterKnife.bind(this);
        setRemoveTitle();
        // Province is only carried through to the result, while city both limits the tip search
        // and is returned.
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closeInput();
        cetMapSearch.setMaxLines(1);
        cetMapSearch.setMaxLength(100);
        cetMapSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        cetMapSearch.setHinit("查找小区/大厦/学校等");
        cetMapSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        cetMapSearch.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetMapSearch.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetMapSearch.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));
        cetMapSearch.setLookVisibility(View.GONE);
        cetMapSearch.setInputIconVisibility(View.GONE);
        cetMapSearch.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, so the list is emptied and
                // the no-data view hidden without sending any request.
                final String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tipList.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                    rlNoData.setVisibility(View.GONE);
                } else {
                    // Concatenating with an empty string turns a missing city extra into the text
                    // null rather than passing null to the query.
                    InputtipsQuery inputquery = new InputtipsQuery(text, "" + mCity);
                    // With the limit on, tips come only from the city given above.
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(context, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // Responses can arrive out of order, so a result is used only if its
                            // query still matches the current trimmed box text; for example, after
                            // typing ab then abc, a late reply for ab is dropped.
                            if (!text.equals(cetMapSearch.getEditText().getText().toString().trim())) {
                                return;
                            }
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
                                // A successful reply with a null list leaves the current tips and
                                // no-data state unchanged.
                                if (list != null) {
                                    tipList.clear();
                                    tipList.addAll(list);
                                    mLoadMoreWrapper.notifyDataSetChanged();
                                    // The no-data view appears only after a successful reply with
                                    // zero tips.
                                    if (tipList.size() < 1) {
                                        rlNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoData.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // On failure the numeric result code itself becomes the toast
                                // text, and the list is left as it was.
                                showToastFiledFinish(rCode + "");
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tipList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the tip name in one text view and the district followed directly by the
        // address, with no separator, in the other.
        CommonAdapter adapter = new CommonAdapter<Tip>(context, R.layout.item_address_location, tipList) {
            @Override
            protected void convert(ViewHolder holder, Tip tip, int position) {
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);
                StrUtil.setText(tvName, tip.getName());
                StrUtil.setText(tv_address, tip.getDistrict() + tip.getAddress());
            }
        };
        // The RecyclerView displays the wrapper, so data changes are announced on mLoadMoreWrapper
        // rather than on the inner adapter.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(mLoadMoreWrapper);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LatLonPoint point = tipList.get(position).getPoint();
                // Tips without a point have no coordinates to return, so tapping them does
                // nothing.
                if (point == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("address", "" + tipList.get(position).getAddress());
                data.putExtra("latitude", "" + point.getLatitude());
                data.putExtra("longitude", "" + point.getLongitude());
                data.putExtra("province", "" + mProvince);
                data.putExtra("city", "" + mCity);
                // The caller's onActivityResult receives result code 1010. Latitude and longitude
                // arrive as strings, not doubles, because every extra is concatenated to an empty
                // string.
                setResult(1010, data);
                closeInput();
                finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
