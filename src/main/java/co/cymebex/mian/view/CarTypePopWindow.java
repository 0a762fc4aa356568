/*
 * Shows a side popup with a brand header (name and image) above a list of car series fetched from
 * the server for that brand's pbid. Each constructor inflates the same layout, binds the header
 * from its own bean, starts the request and sizes the window, and the list fills only once the
 * response arrives. The response groups are flattened into rows kept in sourceDateList, which
 * backs both the adapter and the click handler. A row tap either posts the choice on RxBus or
 * opens ChooseCarTypeActivity with the series id, depending on mBlean, and then dismisses the
 * popup and finishes the host activity.
 */
package co.cymebex.mian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.cartype.adapter.ChooseCarTypeAdapter;
import co.cymebex.mian.ui.cartype.bean.ChooseCarType;
import co.cymebex.mian.ui.cartype.bean.ChooseCarTypeBean;
import co.cymebex.mian.ui.cartype.bean.HotBrandListModel;
import co.cymebex.mian.ui.cartype.ui.ChooseCarTypeActivity;

import com.mireren.bean.BaseModel;
import com.mireren.bean.GroupMemberBean;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarTypePopWindow extends PopupWindow {

    /**
     * Header source for the first constructor; it stays null when the HotBrandListModel
     * constructor is used, and listBean is null in the opposite case.
     */
    private GroupMemberBean groupMemberBean;
    private HotBrandListModel.DataBean.ListBean listBean;
    private Context context;
    private ListView countryLvcountry;
    /**
     * Flattened rows in display order; the ListView position of a tapped row indexes straight into
     * this list.
     */
    private List<ChooseCarTypeBean> sourceDateList;
    private ChooseCarTypeAdapter adapter;
    private Activity activity;
    private OnAdapterToastListener onAdapterToastListener;
    /**
     * True makes a tap post the choice on RxBus; false makes it open ChooseCarTypeActivity for the
     * tapped series.
     */
    private boolean mBlean;

    public CarTypePopWindow(final Context context, GroupMemberBean groupMemberBean,
                            Activity activity, final OnAdapterToastListener onAdapterToastListener, boolean mBlean) {
        this.activity = activity;
        this.context = context;
        this.groupMemberBean = groupMemberBean;
        this.onAdapterToastListener = onAdapterToastListener;
        this.mBlean = mBlean;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_cartype_selected, null);
        // The list must exist and initView must have found the ListView before initData, because
        // the response callback appends to sourceDateList and sets the adapter on
        // countryLvcountry.
        sourceDateList = new ArrayList<ChooseCarTypeBean>();
        initView(view);
        initData(groupMemberBean.getPbid());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        this.setContentView(view);//设置View
        // Width is three quarters of the screen with integer division: a 1080 px wide screen gives
        // 1080 - 270 = 810 px. Height is the display height less 20 px.
        this.setWidth(width - width / 4);//设置宽
        this.setHeight(height - 20);//设置高
        this.setFocusable(true);//设置PopupWindow可获得焦点
        this.setOutsideTouchable(true);//设置PopupWindow可触摸
        this.setAnimationStyle(R.style.animationRightFade);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置PopupWindow背景
    }

    public CarTypePopWindow(final Context context, HotBrandListModel.DataBean.ListBean listBean,
                            Activity activity, final OnAdapterToastListener onAdapterToastListener, boolean mBlean) {
        this.activity = activity;
        this.context = context;
        this.listBean = listBean;
        this.onAdapterToastListener = onAdapterToastListener;
        this.mBlean = mBlean;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_cartype_selected, null);
        sourceDateList = new ArrayList<ChooseCarTypeBean>();
        initView2(view);
        // The int pbid becomes a string so it can be sent as the "pid" request parameter.
        initData(String.valueOf(listBean.getPbid()));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        this.setContentView(view);//设置View
        this.setWidth(width - width / 4);//设置宽
        // Unlike the other constructor, the height fills the parent instead of the display height
        // less 20 px.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高
        this.setFocusable(true);//设置PopupWindow可获得焦点
        this.setOutsideTouchable(true);//设置PopupWindow可触摸
        this.setAnimationStyle(R.style.animationRightFade);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置PopupWindow背景
    }


    /**
     * Posts the id as "pid" to the brand series list URL under request code 1037 and has the body
     * parsed as ChooseCarType. The ListView is set up only inside onSucceed, so a failed request
     * leaves it empty. Rows are only appended, never cleared.
     */
    private void initData(String pid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", pid);
        CallServer.getInstance().request(context, 1037, HttpIntent.getInstance().
                netPostParams(map, UrlConfig.GET_BRAND_SERISE_LIST, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                ChooseCarType chooseCarType = (ChooseCarType) model;
                // Flattens the groups into rows. For example, group A with two series and group B
                // with one give three rows: A1 with type "true", A2 with "false", and B1 with
                // "true". Each row carries its group's name as sort letters and its group's bid.
                for (int j = 0; j < chooseCarType.getData().size(); j++) {
                    for (int i = 0; i < chooseCarType.getData().get(j).getList().size(); i++) {
                        ChooseCarTypeBean bean = new ChooseCarTypeBean();
                        bean.setSortLetters(chooseCarType.getData().get(j).getName());
                        bean.setBid(chooseCarType.getData().get(j).getBid() + "");
                        bean.setPserid(chooseCarType.getData().get(j).getList().get(i).getPserid() + "");
                        bean.setName(chooseCarType.getData().get(j).getList().get(i).getName());
                        if (i == 0) {
                            bean.setType("true");
                        } else {
                            bean.setType("false");
                        }
                        sourceDateList.add(bean);

                    }
                }
                // The adapter is given the same list the click handler reads, so the positions of
                // the two stay in step.
                adapter = new ChooseCarTypeAdapter(context, sourceDateList);

                countryLvcountry.setAdapter(adapter);
                countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (mBlean) {
                            // The bundle carries the row's group bid under the key "pserid" and
                            // the series name, tagged with BusConfig.CAR_NAME. The popup is
                            // dismissed before the host activity is finished.
                            Message message = new Message();
                            message.what = BusConfig.CAR_NAME;
                            Bundle bundle = new Bundle();
                            bundle.putString("pserid",sourceDateList.get(i).getBid());
                            bundle.putString("name",sourceDateList.get(i).getName());
                            message.obj = bundle;
                            RxBus.getDefault().post(message);
                            CarTypePopWindow.this.dismiss();
                            activity.finish();
                        } else {
                            // Sends the series id as "pid" to ChooseCarTypeActivity. The popup is
                            // dismissed, and the new screen is started before the host finishes.
                            Intent intent = new Intent(context, ChooseCarTypeActivity.class);
                            intent.putExtra("pid", sourceDateList.get(i).getPserid());
                            dismiss();
                            context.startActivity(intent);
                            activity.finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // Failures reach the user only through the listener, using the error text from
                // baseModel. Without a listener they are dropped.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }
        }, true, false, ChooseCarType.class);
    }

    /**
     * Binds the header from groupMemberBean, loading the image with transparency kept, and finds
     * the list. initView2 does the same from listBean using a plain image load.
     */
    private void initView(View view) {
        ImageView imv = (ImageView) view.findViewById(R.id.iv_icon);
        StrUtil.setText((TextView) view.findViewById(R.id.tv_name), groupMemberBean.getName());
        PImageLoaderUtils.getInstance().displayIMGTransparency(groupMemberBean.getImg(), imv, context);
        countryLvcountry = (ListView) view.findViewById(R.id.lv_cartype_selecteed);
    }

    private void initView2(View view) {
        ImageView imv = (ImageView) view.findViewById(R.id.iv_icon);
        StrUtil.setText((TextView) view.findViewById(R.id.tv_name), listBean.getName());
        PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), imv, context);
        countryLvcountry = (ListView) view.findViewById(R.id.lv_cartype_selecteed);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(Activity bgAlpha, float bgAlphas) {
        // Changes the given activity's window alpha, not the popup's. For example, 0.5f dims it
        // while the popup shows and 1f restores it.
        WindowManager.LayoutParams lp = bgAlpha.getWindow().getAttributes();
        lp.alpha = bgAlphas; //0.0-1.0
        bgAlpha.getWindow().setAttributes(lp);
    }
}
