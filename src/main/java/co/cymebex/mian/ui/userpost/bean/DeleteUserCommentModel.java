/*
 * BaseModel subclass that adds no fields, so only inherited BaseModel members carry content.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class DeleteUserCommentModel extends BaseModel {
}
