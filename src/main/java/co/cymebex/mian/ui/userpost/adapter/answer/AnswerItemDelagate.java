/*
 * Binds one PostItem to an answer-list row: avatar, level badge and time, an icon-prefixed title,
 * the first image with a count of the rest, an emoji-converted body, topic and counters. The title
 * icon travels as a resource id written into an img tag by descString and read back by the
 * ImageGetter, which sizes it with dip2px.
 */
package co.cymebex.mian.ui.userpost.adapter.answer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.view.CardViewNew;

import com.mireren.glideimageview.GlideImageView;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AnswerItemDelagate implements ItemViewDelegate<PostItem> {
    private Context context;
    public AnswerItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_interlocution_list_new;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        // Accepts every item regardless of position, so this delegate renders all rows of an
        // adapter where it is the only one registered.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final PostItem listBean, int position) {

        RelativeLayout imgLayout  = holder.getView(R.id.post_img_re);
        GlideImageView userhand = holder.getView(R.id.userhand);
        TextView userName = holder.getView(R.id.username);
        ImageView rank = holder.getView(R.id.rank);
        TextView itme = holder.getView(R.id.itme);
        TextView post_title = holder.getView(R.id.post_title);
        ImageView post_img = holder.getView(R.id.post_img);
        TextView imagecount = holder.getView(R.id.imagecount);
        TextView title_two = holder.getView(R.id.title_two);
        Button toipic_name = holder.getView(R.id.toipic_name);
        TextView post_comment_num = holder.getView(R.id.post_comment_num);
        TextView post_hot = holder.getView(R.id.post_hot);
        RelativeLayout  imagecount_re  = holder.getView(R.id.imagecount_re);

        userhand.setCircle(true);
        userhand.loadImage(listBean.getUser_img(), R.drawable.default_head);


        ImageView play = holder.getView(R.id.play);
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.bofang_normal,play,context);
        // The play marker is shown only when type is exactly "1"; comparing from the literal side
        // keeps a null type on the hidden branch.
        if ("1".equals(listBean.getType())){
            play.setVisibility(View.VISIBLE);
        }else {
            play.setVisibility(View.GONE);
        }
        CardViewNew cardviewNew  = holder.getView(R.id.view_item);

        StrUtil.setText(userName, listBean.getUser_nickname());
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(listBean.getUser_level_img(),rank,context);
        StrUtil.setText(itme, listBean.getCreate_at());

        // descString puts the icon tag before the title, and the getter below turns its src back
        // into a drawable so the icon renders inline.
        post_title.setText(Html.fromHtml(descString(listBean.getTitle()), getImageGetterInstance(), null));

        List<String> stringList = listBean.getImg();
        // Only the first image is shown; the badge holds how many more there are, e.g. 4 images
        // show the first plus "3", while a single image hides the badge.
        if (stringList.size()<1){
            imgLayout.setVisibility(View.GONE);
        }else {
            imgLayout.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(stringList.get(0),post_img,context);
            if (stringList.size()-1<=0){
                imagecount_re.setVisibility(View.GONE);
            }else {
                imagecount_re.setVisibility(View.VISIBLE);
                StrUtil.setText(imagecount,stringList.size()-1+"");
            }
        }
        // The "&#12288;" entity is replaced before its semicolon-less form; in the other order the
        // semicolon would be left behind as a stray character.
        String contents = listBean.getContent().replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288","    ");
        FaceConversionUtil.getInstace().getExpression(title_two, context, contents);
        StrUtil.setText(toipic_name,listBean.getTopic_title());
        StrUtil.setText(post_comment_num,listBean.getComment_num());
        StrUtil.setText(post_hot,listBean.getView_num());
        cardviewNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                intent.putExtra("postid",listBean.getId()+"");
                context.startActivity(intent);
            }
        });
    }


    private String descString(String data) {
        // The src is the icon's resource id number, which the ImageGetter parses back; the
        // drawable's size comes from the bounds set there.
        return "<img width=\"18px\" height=\"18px\" src='" + R.mipmap.tuijian + "'/> " + data;
    }
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;

                int id;
                try {
                    // A source that is not a number or not a resource id returns null rather than
                    // letting the exception escape Html.fromHtml.
                    id = Integer.parseInt(source);
                    drawable = context.getResources().getDrawable(id);
                } catch (NumberFormatException e) {
                    return null;
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                if (drawable == null) {
                    return null;
                }
                // Fixes the icon at 20 dp square, converted to pixels for the screen density.
                drawable.setBounds(0, 0, dip2px(context, 20), dip2px(context, 20));
                return drawable;
            }
        };

        return imgGetter;
    }
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.0, stored as 11.
        final float scale = context.getResources().getDisplayMetrics().density; return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }

}
