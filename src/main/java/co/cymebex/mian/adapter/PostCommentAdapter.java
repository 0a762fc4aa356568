/*
 * Binds post comments to rows showing the commenter, like count, content with expressions
 * converted by FaceConversionUtil, date and a floor label. Tapping a row's like area sends a like
 * request when the stored login flag is true; otherwise it opens the login screen. The like
 * response updates the comment object, and it updates the row's button and count only if the row
 * still shows the same position.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.CommentDianzanModel;
import co.cymebex.mian.ui.userpost.bean.PostCommit;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCommentAdapter extends CommonAdapter {
    public PostCommentAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    /**
     * When true, floor labels use the raw position instead of position plus one; it is set through
     * setIsZUIXIN.
     */
    private boolean ZuiXin = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PostCommit listBean = (PostCommit) mDatas.get(position);
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_post_comment,null);
        }
        TextView tv_is_landlord=ViewHolder.get(convertView,R.id.tv_is_landlord);
        LinearLayout dianzan_parent=ViewHolder.get(convertView,R.id.dianzan_parent);
        ImageView iv_user_icon=ViewHolder.get(convertView,R.id.iv_user_icon);
        TextView tv_user_name=ViewHolder.get(convertView,R.id.tv_user_name);
        final TextView post_dianzan_num=ViewHolder.get(convertView,R.id.post_dianzan_num);
        final Button mBtnDianzan=ViewHolder.get(convertView,R.id.dianzan);
        // The position tag lets the network callback in setDianZan tell whether this recycled view
        // still shows the comment that was liked.
        mBtnDianzan.setTag(position);
        TextView tv_comment_des=ViewHolder.get(convertView,R.id.tv_comment_des);
        TextView tv_comment_date=ViewHolder.get(convertView,R.id.tv_comment_date);
        PImageLoaderUtils.getInstance().setImageHead(iv_user_icon,listBean.getUserimg(),context);
        StrUtil.setText(tv_user_name,listBean.getUsername());
        StrUtil.setText(post_dianzan_num,listBean.getDianzan_num());
        FaceConversionUtil.getInstace().getExpression(tv_comment_des,context,listBean.getContent());
        StrUtil.setText(tv_comment_date,listBean.getCreate_at());
        if (listBean.getIs_user()==1){
            StrUtil.setText(tv_is_landlord,"楼主");
        }else {
            // For position 3 the label reads "3楼" when ZuiXin is true and "4楼" otherwise.
            if (ZuiXin){
                StrUtil.setText(tv_is_landlord,position+"楼");
            }else {
                StrUtil.setText(tv_is_landlord,(position+1)+"楼");
            }

        }
        // This is checked after the floor label, so for the user's own comment "最新" replaces it
        // and the like area is hidden.
        if (listBean.isMe()){
            StrUtil.setText(tv_is_landlord,"最新");
            dianzan_parent.setVisibility(View.GONE);
        }else {
            dianzan_parent.setVisibility(View.VISIBLE);
        }

        // An is_comment value of 1 marks a comment already liked, which is drawn with the filled
        // icon.
        if (listBean.getIs_comment()==1){
            mBtnDianzan.setBackgroundResource(R.mipmap.great_true);
        }else {
            mBtnDianzan.setBackgroundResource(R.mipmap.great);
        }
        dianzan_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")){
                    setDianZan(listBean.getCid(),listBean.getDianzan_num(),mBtnDianzan,post_dianzan_num,position);
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class).putExtra("type","home").putExtra("isUnLogin",true));
                }

            }
        });
        return convertView;
    }

    private void setDianZan(int cid, String dianzan_num, final Button mBtnDianzan, final TextView post_dianzan_num, final int position) {
        Map<String,String> param=new HashMap<>();
        param.put("commentid",cid+"");

        ProgressSubscriber<CommentDianzanModel> progressSubscriber = new ProgressSubscriber<CommentDianzanModel>(context) {
            @Override
            public void onSuccess(CommentDianzanModel model) {
                super.onSuccess(model);
                ToastUtil.showShort(context,"点赞成功");
                // The button may have been recycled for another row during the request. The model
                // is updated either way, but the views are touched only when the tag still
                // matches.
                boolean sameRow=Integer.valueOf(position).equals(mBtnDianzan.getTag());
                if (sameRow){
                    mBtnDianzan.setBackgroundResource(R.mipmap.great_true);
                }
                PostCommit bean = (PostCommit) mDatas.get(position);
                // The new count is the value captured when the row was bound plus one, so "7"
                // becomes 8. It is stored back as a string so later binds show it.
                int num=StrUtil.parseInt(dianzan_num)+1;
                bean.setDianzan_num(num+"");
                if (sameRow){
                    StrUtil.setText(post_dianzan_num,num+"");
                }
                // Keeps the filled icon on the next bind of this comment.
                bean.setIs_comment(1);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().commentDianzan(progressSubscriber,param,context);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * Only changes the field; rows already on screen keep their old labels until the list is
     * rebound.
     */
    public void setIsZUIXIN(Boolean isZUIXIN) {
        ZuiXin=isZUIXIN;

    }
}
