package co.cymebex.mian.model;

import com.mireren.bean.BaseModel;

/**
 * The answer to push-notice-message-index; callers read only the envelope.
 */
public class PushNoticeMessageIndexModel extends BaseModel {
}
