package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

/**
 * 评论点赞
 */
public class CommentDianzanModel extends BaseModel {
}
