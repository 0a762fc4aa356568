/*
 * Shows a review already posted for a rescue service, read-only. onCreate reads the rescue id and
 * name from the intent and requests the comment under code 6017. onSucceedV2 fills in the text,
 * rating, anonymous checkbox, tag highlights and image grid from the response, and keeps the data
 * in dataBean. Tapping a grid image opens ShowImageActivity on that stored image list, so it
 * depends on the response having arrived.
 */
package co.cymebex.mian.ui.rescue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.rescue.bean.RescueServiceCommentModel;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.CostomRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowRescueCommitActivity extends ActivitySupport {

    @BindView(R.id.rescue_usericon)
    ImageView rescueUsericon;
    @BindView(R.id.rank)
    CostomRatingBar rank;
    @BindView(R.id.flowlayout)
    LinearLayout flowlayout;
    @BindView(R.id.rescue_name)
    TextView rescueName;
    @BindView(R.id.photoGridView)
    ExpanGrideView photoGridView;
    @BindView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    @BindView(R.id.flowlayout_item_one)
    TextView flowlayoutItemOne;
    @BindView(R.id.flowlayout_item_two)
    TextView flowlayoutItemTwo;
    @BindView(R.id.flowlayout_item_three)
    TextView flowlayoutItemThree;
    @BindView(R.id.flowlayout_item_four)
    TextView flowlayoutItemFour;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;

    /**
     * Sent as the id parameter and read from the "Rescue_id" extra. The name comes from the
     * "Rescue_name" extra, a different key from the review form's "name".
     */
    private String Rescue_id;


    /**
     * Response payload, kept after the views are filled so the image click handler can read the
     * image list.
     */
    RescueServiceCommentModel.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_show_rescuecommit);
        setCtenterTitle("已评价");
        ButterKnife.bind(this);

        Rescue_id = getIntent().getStringExtra("Rescue_id");
        String name = getIntent().getStringExtra("Rescue_name");

        StrUtil.setText(rescueName, name);

        // setOnClickListener marks a view clickable even with a null listener, so taps that reach
        // this frame are consumed without any action.
        flParent.setOnClickListener(null);

        getRescueServiceComment(Rescue_id);


        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Passes the full image list as "photos" and the tapped position as "index". The
                // cast requires getImg to return an ArrayList.
                Intent intent = new Intent(context,
                        ShowImageActivity.class);
                intent.putStringArrayListExtra("photos",
                        (ArrayList<String>) dataBean.getImg());
                intent.putExtra("index", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


    }


    /**
     * Posts the id to RESCUESERVICECOMMENT. Request code 6017 routes the response to onSucceedV2,
     * parsed as RescueServiceCommentModel.
     */
    private void getRescueServiceComment(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        request(6017, HttpIntent.getInstance().netPostParams(params
                , UrlConfig.RESCUESERVICECOMMENT, getContext()), true, true, RescueServiceCommentModel.class);

    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6017:
                RescueServiceCommentModel m = (RescueServiceCommentModel) model;
                dataBean = m.getData();
                StrUtil.setText(commit, dataBean.getContent());
                // The score text is parsed to a float to set the bar's mark.
                rank.setMark(StrUtil.parseFloat(dataBean.getScore()));
                if (dataBean.getIs_anon() == 1) {
                    tvIsAuth.setChecked(true);
                } else {
                    tvIsAuth.setChecked(false);
                }
                // Tags arrive as comma-separated codes, and each known code highlights its fixed
                // tag view. For example, "11,13" highlights items one and three, and unknown codes
                // are ignored.
                String[] sign = dataBean.getSign().split(",");

                if (sign.length >= 1) {
                    for (int i = 0; i < sign.length; i++) {

                        if (sign[i].equals("11")) {
                            setTabStyle(flowlayoutItemOne);
                        } else if (sign[i].equals("12")) {
                            setTabStyle(flowlayoutItemTwo);
                        } else if (sign[i].equals("13")) {
                            setTabStyle(flowlayoutItemThree);
                        } else if (sign[i].equals("14")) {
                            setTabStyle(flowlayoutItemFour);

                        }

                    }
                }



                // The grid shows one cell per image URL in the response.
                ShowRescueCommitAdapter adapter = new ShowRescueCommitAdapter(context, dataBean.getImg());
                photoGridView.setAdapter(adapter);

                break;


            default:
        }

    }


    /**
     * Uses the same highlighted background and white text that the review form applies to a
     * selected tag.
     */
    private void setTabStyle(TextView textView) {

        textView.setBackgroundResource(R.drawable.login_btn_regist_selector);
        textView.setTextColor(Color.parseColor("#FFFFFF"));

    }


    private class ShowRescueCommitAdapter extends CommonAdapter {


        public ShowRescueCommitAdapter(Context context, List datas) {
            super(context, datas);
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is reused when convertView is supplied and inflated only when it is null. The
            // image view is then found through ViewHolder and the URL is loaded into it.
            String url = (String) mDatas.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_image_grid_default, null);
            }
            ImageView imageView = ViewHolder.get(convertView, R.id.imageview);
            PImageLoaderUtils.getInstance().displayIMG(url,
                    imageView, context);

            return convertView;
        }

    }


}
