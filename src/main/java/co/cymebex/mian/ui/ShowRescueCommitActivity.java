/*
 * Shows a single rescue service comment fetched from the server. onCreate sets the layout, binds
 * the views, reads the Rescue_id extra and sends it as the id of one request. The
 * ProgressSubscriber's onSuccess then fills the text, rating, anonymous checkbox, highlighted tags
 * and photo grid from the returned data. The binding must happen before the request, because the
 * callback writes into the bound fields.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.RescueServiceCommentModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.CostomRatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowRescueCommitActivity extends ActivitySupport {

    /**
     * Taken from the launching Intent's Rescue_id extra; it is the only parameter of the comment
     * request.
     */
    private String Rescue_id;

    @InjectView(R.id.rescue_usericon)
    ImageView rescueUsericon;
    @InjectView(R.id.rescue_name)
    TextView rescueName;
    @InjectView(R.id.rank)
    CostomRatingBar rank;
    @InjectView(R.id.flowlayout)
    LinearLayout flowlayout;
    @InjectView(R.id.photoGridView)
    ExpanGrideView photoGridView;
    @InjectView(R.id.tv_is_auth)
    CheckBox tvIsAuth;
    @InjectView(R.id.flowlayout_item_one)
    TextView flowlayoutItemOne;
    @InjectView(R.id.flowlayout_item_two)
    TextView flowlayoutItemTwo;
    @InjectView(R.id.flowlayout_item_three)
    TextView flowlayoutItemThree;
    @InjectView(R.id.flowlayout_item_four)
    TextView flowlayoutItemFour;
    @InjectView(R.id.commit)
    TextView commit;
    @InjectView(R.id.fl_parent)
    FrameLayout flParent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rescuecommit);
        setCtenterTitle("评价");
        // Binding comes after setContentView, since the injector looks the views up in the layout
        // that was just set.
        ButterKnife.inject(this);
        Rescue_id=getIntent().getStringExtra("Rescue_id");
        // Setting a click listener, even a null one, makes the frame clickable, so the frame takes
        // touches on it instead of passing them to views beneath.
        flParent.setOnClickListener(null);
        getRescueServiceComment(Rescue_id);
    }


    /**
     * Grid adapter whose items are image URL strings; each cell shows one image loaded through
     * PImageLoaderUtils.
     */
    private class ShowRescueCommitAdapter extends CommonAdapter {
        public ShowRescueCommitAdapter(Context context, List mDatas){
            super(context,mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String imgUrl = (String) mDatas.get(position);
            // A recycled cell is reused and only its image is replaced; a new cell is inflated
            // only when none is handed in.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid_default, null);
                ImageView ivGrid = (ImageView) com.mireren.utils.ViewHolder.get(convertView, R.id.imageview);
            PImageLoaderUtils.getInstance().displayIMG(imgUrl, ivGrid,context);

            return convertView;
        }
    }
    private void getRescueServiceComment(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        ProgressSubscriber<RescueServiceCommentModel> subscriber=new ProgressSubscriber<RescueServiceCommentModel>(context){
            @Override
            public void onSuccess(RescueServiceCommentModel commentModel) {

                super.onSuccess(commentModel);
                RescueServiceCommentModel.DataBean dataBean=commentModel.getData();

                // The comment body goes into the TextView bound as commit.
                StrUtil.setText(commit,dataBean.getContent());
                rank.setMark(StrUtil.parseFloat(dataBean.getScore()));
                // Only an is_anon value of 1 checks the box; any other value leaves it unchecked.
                if(dataBean.getIs_anon()==1)
                    tvIsAuth.setChecked(true);
                else
                    tvIsAuth.setChecked(false);
                String sign=dataBean.getSign();  /*标签*/
                // sign holds a comma-separated list of tag codes. For example, "11,23" splits into
                // two codes and highlights the first and third tag views. A code that matches none
                // of the four is ignored, and a repeated code only restyles the same view again.
                String[] strs=sign.split(",");
                if(strs.length>=1) {
                      for(int i=0;i<strs.length;i++){
                          if(strs[i].equals("11"))
                              setTabStyle(flowlayoutItemOne);
                          else if(strs[i].equals("12"))
                              setTabStyle(flowlayoutItemTwo);
                          else if(strs[i].equals("23"))
                              setTabStyle(flowlayoutItemThree);
                          else if(strs[i].equals("44"))
                              setTabStyle(flowlayoutItemFour);
                      }
                }


                // The image list from the response becomes the grid's data, one cell per entry.
                ShowRescueCommitAdapter showRescueCommitAdapter=new ShowRescueCommitAdapter(ShowRescueCommitActivity.this.context,dataBean.getImg());
                photoGridView.setAdapter(showRescueCommitAdapter);

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().rescueservicecomment(subscriber,map,context);
    }
    /**
     * Highlights a tag by swapping its background and turning its text white; nothing here resets
     * the style, so a tag stays highlighted once it is set.
     */
    private void setTabStyle(TextView textView){

        textView.setBackgroundResource(R.drawable.login_btn_regist_selector);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
