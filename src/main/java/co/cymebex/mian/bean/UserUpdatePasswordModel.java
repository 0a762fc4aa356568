package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * The answer to user-update-password; callers read only the envelope.
 */
public class UserUpdatePasswordModel extends BaseModel {
}
