package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * The answer to usercancerescueservice; callers read only the envelope.
 */
public class UsercancerescueserviceModel extends BaseModel {
}
