/*
 * Lets the user pick a car brand from an alphabetical list whose header holds a grid of popular
 * brands. onCreate builds the views and then starts two separate requests: one for the full brand
 * list, flattened into GroupMemberBean rows for a SortGroupMemberAdapter, and one for the hot
 * brand grid. The side letter bar scrolls the list. Tapping a list row or a grid cell opens a
 * CarTypePopWindow for that brand over a dimmed screen. adapter stays null until the brand request
 * returns at least one brand, so code that touches it must allow for that.
 */
package co.cymebex.mian.ui;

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
import co.cymebex.mian.adapter.HotBrandAdapter;
import co.cymebex.mian.bean.CarTypeModel;
import co.cymebex.mian.bean.Contact;
import co.cymebex.mian.bean.HotBrandListModel;
import co.cymebex.mian.presenter.ContactPresenter;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.CarTypePopWindow;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.IContactView;

import com.mireren.adapter.SortGroupMemberAdapter;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.GroupMemberBean;
import com.mireren.utils.ToastUtil;
import com.king.view.slidebar.SlideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择车辆品牌
 */
public class CarNameTypeActivity extends ActivitySupport implements IContactView {
    private SlideBar sideBar;
    private TextView tvLetter;
    private ListView sortListView;
    /**
     * The first entry stands for the hot brand header and is handled apart from the letter
     * sections.
     */
    private String[] letters = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private ContactPresenter presenter;
    private SortGroupMemberAdapter adapter;

    private List<GroupMemberBean> SourceDateList;
    private ExpanGrideView mGvHotGrand;
    private HotBrandAdapter hotBrandAdapter;


    /**
     * presenter is created after the listeners that use it are registered; they read the field
     * only when a letter is touched, after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnametype);
        setCtenterTitle("选择品牌");
        initViews();
        getAllData();
        getHotBrand();
        presenter = new ContactPresenter(context, this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The header is added to the list below, so it sits at list position 0 and shifts every
        // brand row down by one.
        View headerView = LayoutInflater.from(context).inflate(R.layout.cat_type_headerview, null);
        sideBar = (SlideBar) this.findViewById(R.id.sidrbar);
        sideBar.setLetters(letters);
        sideBar.setChooseStyle(SlideBar.STYLE.NONE);
        sideBar.setTextSize(14);
        sideBar.setDefaultColor(ContextCompat.getColor(context, R.color.blue_3b));
        sideBar.setChooseColor(ContextCompat.getColor(context, R.color.black_4));
        tvLetter = (TextView) this.findViewById(R.id.tvLetter);
        // The hot entry jumps to position 0, which is the header. Other letters ask the adapter
        // for the first row of that section and add the header count, so a section start of 5 with
        // one header selects list position 6. A result of -1, or no adapter yet, leaves the scroll
        // where it is.
        sideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String letter) {
                presenter.showLetter(letter);
                if ("热".equals(letter)) {
                    sortListView.setSelection(0);
                } else {
                    int position = adapter == null ? -1 : adapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                    }
                }
            }
        });
        sortListView = (ListView) this.findViewById(R.id.country_lvcountry);
        sortListView.addHeaderView(headerView);
        mGvHotGrand = (ExpanGrideView) headerView.findViewById(R.id.gv_hot_grand);
        sortListView.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one for the header to turn the list position into an adapter index, so
                // the first brand row at list position 1 reads item 0.
                GroupMemberBean model = (GroupMemberBean) adapter.getItem(position - 1);
                final CarTypePopWindow carTypePopWindow = new CarTypePopWindow(context, model, CarNameTypeActivity.this);
                carTypePopWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
                // Dims the window to 0.7 alpha while the popup is up; the dismiss listener
                // restores full alpha.
                carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this, 0.7f);
                carTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this, 1f);
                    }
                });
            }
        });

        SourceDateList = new ArrayList<>();
        mGvHotGrand.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so its position indexes hotBrandAdapter directly; the
                // popup is built from a hot brand item instead of a list row.
                HotBrandListModel.DataBean.ListBean listBean = (HotBrandListModel.DataBean.ListBean) hotBrandAdapter.getItem(position);
                final CarTypePopWindow carTypePopWindow = new CarTypePopWindow(context, listBean, CarNameTypeActivity.this);
                carTypePopWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
                carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this, 0.7f);
                carTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        carTypePopWindow.setBackgroundAlpha(CarNameTypeActivity.this, 1f);
                    }
                });
            }
        });
    }


    /**
     * Requests the hot brands with no parameters and, on success, sets a new HotBrandAdapter on
     * the header grid; errors go only to the base subscriber.
     */
    private void getHotBrand() {
        HashMap<String, String> param = new HashMap<String, String>();
        ProgressSubscriber subscriber = new ProgressSubscriber<HotBrandListModel>(context) {
            @Override
            public void onSuccess(HotBrandListModel hotBrandListModel) {
                super.onSuccess(hotBrandListModel);
                List<HotBrandListModel.DataBean.ListBean> mHotGrandList = hotBrandListModel.getData().getList();

                hotBrandAdapter = new HotBrandAdapter(context, mHotGrandList);
                mGvHotGrand.setAdapter(hotBrandAdapter);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().hotBrandList(subscriber, param, context);

    }


    /**
     * Requests all brands grouped by initial letter and flattens them. Each brand in a group
     * becomes one row that takes the group's letter as its sort letter and its pbid as a string.
     * Rows are appended to SourceDateList. A null data field, an empty result or any exception
     * while flattening shows the no data state, and the adapter is created only when at least one
     * row was added.
     */
    private void getAllData() {
        HashMap<String, String> param = new HashMap<String, String>();
        ProgressSubscriber subscriber = new ProgressSubscriber<CarTypeModel>(context) {
            @Override
            public void onSuccess(CarTypeModel carTypeModel) {
                super.onSuccess(carTypeModel);
                // Clears any network error state left by an earlier failed load.
                netError(false);
                if (carTypeModel.getData() != null) {
                    try {
                        for (int i = 0; i < carTypeModel.getData().size(); i++) {
                            for (int j = 0; j < carTypeModel.getData().get(i).getList().size(); j++) {
                                GroupMemberBean model = new GroupMemberBean();
                                model.setImg(carTypeModel.getData().get(i).getList().get(j).getImg());
                                model.setName(carTypeModel.getData().get(i).getList().get(j).getName());
                                model.setPbid(carTypeModel.getData().get(i).getList().get(j).getPbid() + "");
                                model.setSortLetters(carTypeModel.getData().get(i).getZimu());
                                SourceDateList.add(model);
                            }
                        }
                        if (SourceDateList.size() > 0) {
                            adapter = new SortGroupMemberAdapter(context, SourceDateList);
                            sortListView.setAdapter(adapter);
                            noData(false);
                        } else {
                            noData(true);
                        }
                    } catch (Exception e) {
                        noData(true);
                    }

                } else {
                    noData(true);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Error code "404" shows the network error state; any other error shows its
                // message as a short toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().getBrandList(subscriber, param, context);

    }

    /**
     * Drops item clicks that arrive within DELAY milliseconds of the last accepted click. Only
     * accepted clicks move lastClickTime: if a click is accepted at 5000 ms, one at 5600 is
     * dropped (600 is not above 1000) and one at 6100 passes. Each instance keeps its own time, so
     * the list and the grid are throttled separately.
     */
    public abstract class NoDoubleClickListener implements AdapterView.OnItemClickListener {
        public static final int DELAY = 1000;
        private long lastClickTime = 0;


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > DELAY) {
                lastClickTime = currentTime;
                onNoDoubleClick(parent, view, position, id);
            }
        }

        public abstract void onNoDoubleClick(AdapterView<?> parent,
                                             View view, int position, long id);
    }

    /**
     * Redraws the brand list from its current data without using the passed list; adapter must
     * already exist.
     */
    @Override
    public void getListContact(List<Contact> list) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the overlay letter and makes the overlay visible only if it is not already.
     */
    @Override
    public void showLetter(String sortName) {
        tvLetter.setText(sortName);
        if (tvLetter.getVisibility() != View.VISIBLE) {
            tvLetter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay and clears its text.
     */
    @Override
    public void hideLetter() {
        tvLetter.setVisibility(View.GONE);
        tvLetter.setText("");
    }
}
