package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;

/**
 * 投诉的model
 */
public class ComplaintModel extends BaseModel {
}
