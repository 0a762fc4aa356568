package co.cymebex.mian.ui.violation.bean;

import com.mireren.bean.BaseModel;

/**
 * Answer of the violation notice setting.
 */
public class UserNoticeSettingModel extends BaseModel {
}
