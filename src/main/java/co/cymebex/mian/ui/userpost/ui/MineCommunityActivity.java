/*
 * Entry screen for the user's community section: it shows two counts returned by the server and
 * opens related screens from its rows. getMyPost sends request 2007 with is_new_version set to
 * "1", and onSucceedV2 writes the returned zan and follow values into two text views. The counts
 * are requested from initialize and again from onResume, so they are fetched anew each time the
 * screen comes back to the front. onClick dispatches on view id to the screen class to open.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.MyPost;
import co.cymebex.mian.ui.userpost.bean.MypPostModel;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;

import java.util.HashMap;

/**
 * 我的社区
 */
public class MineCommunityActivity extends ActivitySupport implements View.OnClickListener {
    @BindView(R.id.shouchang_img)
    ImageView shouchangImg;
    @BindView(R.id.left_sc)
    RelativeLayout leftSc;
    @BindView(R.id.huozan)
    ImageView huozan;
    @BindView(R.id.right_hz)
    RelativeLayout rightHz;
    @BindView(R.id.mine_community_sendpost)
    RelativeLayout mineCommunitySendpost;
    @BindView(R.id.mine_community_mycommit)
    RelativeLayout mineCommunityMycommit;
    @BindView(R.id.mine_community_mytoppost)
    RelativeLayout mineCommunityMytoppost;
    @BindView(R.id.mine_community_footprint)
    RelativeLayout mineCommunityFootprint;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.hz)
    TextView hz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community);
        // Binding must come before initialize, which sets listeners on the bound views.
        ButterKnife.bind(this);
        setCtenterTitle("我的社区");
        initialize();
    }

    private void initialize() {
        leftSc.setOnClickListener(this);
        mineCommunitySendpost.setOnClickListener(this);
        mineCommunityMycommit.setOnClickListener(this);
        mineCommunityMytoppost.setOnClickListener(this);
        mineCommunityFootprint.setOnClickListener(this);
        // Both icons are loaded from bundled mipmap resources through the image loader.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.shoucang_start, shouchangImg, context);
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.huozan, huozan, context);
        getMyPost();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_mine_community");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests the counts on each return to this screen, for example after coming back from
        // one of the screens it opens.
        getMyPost();
    }

    private void getMyPost() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("is_new_version", "1");
        request(2007, HttpIntent.getInstance()
                .netPostParams(hashMap, UrlConfig.MY_POST, getContext()), true, true,
                MypPostModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object result) {
        super.onSucceedV2(what, result);
        switch (what) {
            case 2007:
                MypPostModel model = (MypPostModel) result;
                MyPost data = model.getData();
                // Concatenating with an empty string turns the value into text. If the getter
                // returns an int, passing it to setText directly would be read as a string
                // resource id.
                hz.setText("" + data.getZan());
                sc.setText(data.getFollow() + "");

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initialize and passes that row's screen class to
        // mIntent. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.left_sc:
                mIntent(context, MineCommunityFollewNewActivity.class);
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
