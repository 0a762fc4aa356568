/*
 * BaseModel subclass with an empty body; nothing is added.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class DeleteUserCommentModel extends BaseModel {
}
