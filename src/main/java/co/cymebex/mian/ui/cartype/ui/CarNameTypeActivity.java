/*
 * Lets the user pick a car brand from a letter-sorted brand list that has a grid of hot brands in
 * its header. onCreate sends two requests: 1036 fills the sorted list and 3014 fills the hot grid.
 * Their replies arrive in onSucceedV2, where each builds its adapter. The side letter bar scrolls
 * the list to a letter's first brand and shows the touched letter through the presenter. Tapping a
 * brand in the list or the grid opens a CarTypePopWindow for it. Both click listeners drop repeat
 * taps that arrive within one second.
 */
package co.cymebex.mian.ui.cartype.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.cartype.adapter.HotBrandAdapter;
import co.cymebex.mian.ui.cartype.bean.CarTypeModel;
import co.cymebex.mian.ui.cartype.bean.HotBrandListModel;
import co.cymebex.mian.ui.violation.bean.Contact;
import co.cymebex.mian.utils.presenter.ContactPresenter;
import co.cymebex.mian.view.CarTypePopWindow;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.IContactView;

import com.mireren.adapter.SortGroupMemberAdapter;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.GroupMemberBean;
import com.king.view.slidebar.SlideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarNameTypeActivity extends ActivitySupport implements IContactView {
    private ListView sortListView;
    private SlideBar sideBar;
    private TextView tvLetter;
    /**
     * Side-bar entries: "热" first, which jumps to the top where the hot grid is, then A–Z and "#".
     */
    private String[] letters = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private ContactPresenter presenter;
    /**
     * Replaced with a new list on each 1036 success; this list is what the sorted adapter shows.
     */
    private List<GroupMemberBean> SourceDateList;
    private SortGroupMemberAdapter adapter;
    private ExpanGrideView mGvHotGrand;
    private HotBrandAdapter hotBrandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnametype);
        setCtenterTitle("选择品牌");
        initViews();
        getAllData();
        getHotBrand();
        // Created after the two requests are sent. The side-bar listener uses it only when a
        // letter is touched, not during setup.
        presenter = new ContactPresenter(context, this);
    }

    private void initViews() {
        View viewHeader = LayoutInflater.from(context).inflate(R.layout.cat_type_headerview, null);
        //实例化右侧字母导航
        sideBar = (SlideBar) findViewById(R.id.sidrbar);
        sideBar.setLetters(letters);
        sideBar.setChooseStyle(SlideBar.STYLE.NONE);
        sideBar.setTextSize(14);
        sideBar.setDefaultColor(ContextCompat.getColor(context, R.color.blue_3b));
        sideBar.setChooseColor(ContextCompat.getColor(context, R.color.black_4));
        tvLetter = (TextView) findViewById(R.id.tvLetter);
        //将字母导航与列表滑动实现联动
        sideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {

            @Override
            public void onTouchLetterChange(boolean ifTouching, String letter) {
                presenter.showLetter(letter);
                if ("热".equals(letter)) {
                    // The "热" entry selects position 0, which is the header row that holds the
                    // hot-brand grid.
                    sortListView.setSelection(0);
                } else {
                    // -1 means no brand is filed under this letter, and the scroll position is
                    // left unchanged. The adapter position is shifted past the header row.
                    int position = adapter == null ? -1 : adapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                    }
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // The header must be added before any adapter is set; every list position below counts it
        // as row 0.
        sortListView.addHeaderView(viewHeader);

        mGvHotGrand = (ExpanGrideView) viewHeader.findViewById(R.id.gv_hot_grand);
        sortListView.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps on the header, or taps before the 1036 reply has created the adapter, are
                // ignored.
                if (position < sortListView.getHeaderViewsCount() || adapter == null) {
                    return;
                }
                // position - 1 skips the list header
                GroupMemberBean item = adapter.getItem(position - 1);
                // The same popup setup is repeated for hot-grid taps below; the "isselect" intent
                // extra, false when absent, is passed through unchanged.
                final CarTypePopWindow carTypePopWindow = new CarTypePopWindow(context, item, CarNameTypeActivity.this, onAdapterToastListener,getIntent().getBooleanExtra("isselect",false));
                carTypePopWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
                // The window behind is dimmed to 0.7 while the popup shows, and the dismiss
                // listener sets it back to 1.0.
                carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this,0.7f);
                carTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this,1.0f);
                    }
                });
            }
        });

        mGvHotGrand.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, final View view, int position, long id) {

                // The grid only has cells after the 3014 reply has set hotBrandAdapter, so the
                // adapter exists whenever this runs.
                HotBrandListModel.DataBean.ListBean item = (HotBrandListModel.DataBean.ListBean) hotBrandAdapter.getItem(position);
                final CarTypePopWindow carTypePopWindow = new CarTypePopWindow(context, item, CarNameTypeActivity.this, onAdapterToastListener,getIntent().getBooleanExtra("isselect",false));
                carTypePopWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
                carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this,0.7f);
                carTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this,1.0f);
                    }
                });
            }
        });
        SourceDateList = new ArrayList<>();
    }


    private void getHotBrand() {
        HashMap<String, String> params = new HashMap<>();
        request(3014, HttpIntent.getInstance().netPostParams(params, UrlConfig.HOT_BRAND_LIST, context), true, true, HotBrandListModel.class);
    }

    private void getAllData() {
        HashMap<String, String> params = new HashMap<>();
        request(1036, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_BRAND_LIST, getContext()), true, true, CarTypeModel.class);
    }

    @Override
    public void getListContact(List<Contact> list) {
        // Redraws the sorted list when the presenter reports contacts; the passed list itself is
        // not read here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLetter(String letter) {
        tvLetter.setText(letter);
        if (tvLetter.getVisibility() != View.VISIBLE) {
            tvLetter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLetter() {
        tvLetter.setVisibility(View.GONE);
        tvLetter.setText("");
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 3014:
                HotBrandListModel hotBrandListModel = (HotBrandListModel) model;
                // Each 3014 success creates a new adapter for the grid, so a later reply replaces
                // the earlier cells.
                List<HotBrandListModel.DataBean.ListBean> listBeans = hotBrandListModel.getData().getList();
                hotBrandAdapter = new HotBrandAdapter(context, listBeans);
                mGvHotGrand.setAdapter(hotBrandAdapter);
                break;
            case 1036:
                CarTypeModel carTypeModels = (CarTypeModel) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAllData();
                    }
                });
                if (carTypeModels.getData() != null) {
                    try {
                        // Flattens the letter groups into one list. Each brand becomes a
                        // GroupMemberBean whose sort letter is its group's letter and whose pbid
                        // is converted to a string.
                        SourceDateList = new ArrayList<>();
                        for (int i = 0; i < carTypeModels.getData().size(); i++) {
                            for (int j = 0; j < carTypeModels.getData().get(i).getList().size(); j++) {
                                GroupMemberBean groupMemberBean = new GroupMemberBean();
                                groupMemberBean.setImg(carTypeModels.getData().get(i).getList().get(j).getImg());
                                groupMemberBean.setName(carTypeModels.getData().get(i).getList().get(j).getName());
                                groupMemberBean.setPbid(carTypeModels.getData().get(i).getList().get(j).getPbid() + "");
                                // Example: a group "A" with two brands and a group "B" with one
                                // give three beans, with sort letters A, A, B.
                                groupMemberBean.setSortLetters(carTypeModels.getData().get(i).getZimu());
                                SourceDateList.add(groupMemberBean);
                            }
                        }
                        // The sorted adapter is created only when at least one brand came back;
                        // otherwise the no-data view is shown with a retry.
                        if (SourceDateList.size() > 0) {
                            adapter = new SortGroupMemberAdapter(context, SourceDateList);
                            sortListView.setAdapter(adapter);
                            noData(false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getAllData();
                                }
                            });
                        } else {
                            noData(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getAllData();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception while flattening, such as a group without a brand list,
                        // also shows the no-data view rather than a partial list.
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllData();
                            }
                        });
                    }
                } else {
                    // A reply without data is treated the same as an empty one.
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getAllData();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            // Only failures of the brand list (1036) get handling here; a failed hot-brand request
            // (3014) leaves the grid without an adapter.
            case 1036:
                BaseModel baseModel = (BaseModel) model;
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getAllData();
                        }
                    });
                } else {
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }
    }

    /**
     * Click throttle: each listener instance keeps its own last-click time, so the list and the
     * grid throttle separately.
     */
    public abstract class NoDoubleClickListener implements AdapterView.OnItemClickListener {

        private long lastClickTime = 0;
        public final static int DELAY = 1000;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long currentClickTime = System.currentTimeMillis();
            // The check is strict. For example, after an accepted tap at 5000 ms, a tap at 5800 or
            // 6000 is dropped and one at 6001 goes through. Dropped taps do not reset the timer.
            if ((currentClickTime - lastClickTime) > DELAY) {
                lastClickTime = currentClickTime;
                onNoDoubleClick(parent, view, position, id);
            }


        }

        public abstract void onNoDoubleClick(AdapterView<?> parent, View v, int position, long id);
    }
}
