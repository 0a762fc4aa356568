/*
 * Shows the user's community summary: four counts loaded from the server and a set of rows that
 * each open another screen. onCreate sets the layout and binds the views, then initialize wires
 * the clicks, loads the icons and asks for the counts. onResume asks again, so the counts are
 * brought up to date whenever the screen comes back to the front. When the screen first opens,
 * both initialize and onResume send the request. The network callback writes straight into the
 * bound TextViews, which onCreate must have bound first.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyPost;
import co.cymebex.mian.bean.MypPostModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.PImageLoaderUtils;

import java.util.HashMap;
import java.util.Map;

public class MineCommunityActivity extends ActivitySupport implements View.OnClickListener {

    @InjectView(R.id.mine_community_quiz)
    TextView mineCommunityQuiz;
    @InjectView(R.id.mine_community_quiz_ll)
    LinearLayout mineCommunityQuizLl;
    @InjectView(R.id.mine_community_anwswer)
    TextView mineCommunityAnwswer;
    @InjectView(R.id.mine_community_anwswer_ll)
    LinearLayout mineCommunityAnwswerLl;
    @InjectView(R.id.mine_community_follow)
    TextView mineCommunityFollow;
    @InjectView(R.id.mine_community_follow_ll)
    LinearLayout mineCommunityFollowLl;
    @InjectView(R.id.mine_community_getzan)
    TextView mineCommunityGetzan;
    @InjectView(R.id.mine_community_sendpost)
    RelativeLayout mineCommunitySendpost;
    @InjectView(R.id.mine_community_mycommit)
    RelativeLayout mineCommunityMycommit;
    @InjectView(R.id.mine_community_mytoppost)
    RelativeLayout mineCommunityMytoppost;
    @InjectView(R.id.mine_community_footprint)
    RelativeLayout mineCommunityFootprint;
    @InjectView(R.id.home_ask)
    ImageView home_ask;
    @InjectView(R.id.home_reply)
    ImageView home_reply;
    @InjectView(R.id.home_coll)
    ImageView home_coll;
    @InjectView(R.id.home_thu)
    ImageView home_thu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community);
        // Must run after setContentView and before initialize, since initialize dereferences the
        // bound fields.
        ButterKnife.inject(this);
        setCtenterTitle("我的社区");
        initialize();
    }


    /**
     * Registers this activity as the click listener for seven views; onClick tells them apart by
     * id. mineCommunityGetzan is only a display and gets no listener.
     */
    private void initialize() {
        mineCommunityQuizLl.setOnClickListener(this);
        mineCommunityAnwswerLl.setOnClickListener(this);
        mineCommunityFollowLl.setOnClickListener(this);
        mineCommunitySendpost.setOnClickListener(this);
        mineCommunityMycommit.setOnClickListener(this);
        mineCommunityMytoppost.setOnClickListener(this);
        mineCommunityFootprint.setOnClickListener(this);

        // Each call loads a bundled mipmap resource into its image view through the shared image
        // loader rather than from a URL.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.home_ask, home_ask, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.home_reply, home_reply, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.home_coll, home_coll, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.home_thu, home_thu, context);

        getMyPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts changed elsewhere (for example after
        // sending a post) show up without a manual refresh.
        getMyPost();
    }

    /**
     * Sends an empty parameter map; the server decides whose counts to return. On success the four
     * counts replace the text of their TextViews, and on error the previous text stays.
     */
    private void getMyPost() {
        Map<String,String> params = new HashMap<>();
        ProgressSubscriber<MypPostModel> subscriber = new ProgressSubscriber<MypPostModel>(context){
            @Override
            public void onSuccess(MypPostModel model) {
                super.onSuccess(model);
                MyPost data = model.getData();
                // Prefixing "" turns each value into a String before setText. A bare int here
                // would be taken as a string resource id instead of being shown as text.
                mineCommunityFollow.setText(""+data.getFollow());
                mineCommunityAnwswer.setText(""+data.getAnswer());
                mineCommunityGetzan.setText(""+data.getZan());
                mineCommunityQuiz.setText(""+data.getAsk());

            }

            @Override
            public void onError(BaseModel baseModel) {
                // Only the base handling runs, so the counts are left as they were.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().myPost(subscriber,params,context);
    }


    @Override
    public void onClick(View view) {
        // Each case matches one of the seven views that got a listener in initialize, and passes
        // the matching target screen class to mIntent. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.mine_community_quiz_ll:
                mIntent(context, MineCommunityQuizActivity.class);
                break;
            case R.id.mine_community_anwswer_ll:
                mIntent(context, MineCommunityAnsewerActivity.class);
                break;
            case R.id.mine_community_follow_ll:
                mIntent(context, MineCommunityFollewActivity.class);
                break;
            case R.id.mine_community_sendpost:
                mIntent(context, SendPostActivity.class);
                break;
            case R.id.mine_community_mycommit:
                mIntent(context, MCommitActivity.class);
                break;
            case R.id.mine_community_mytoppost:
                mIntent(context, MyTopListActivity.class);
                break;
            case R.id.mine_community_footprint:
                mIntent(context, FootprintActivity.class);
                break;


        }
    }
}
