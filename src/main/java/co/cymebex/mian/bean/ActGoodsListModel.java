package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Declares no fields or methods; all of its state comes from BaseModel.
 */
public class ActGoodsListModel extends BaseModel {
}
