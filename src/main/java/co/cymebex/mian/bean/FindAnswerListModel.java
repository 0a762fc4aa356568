/*
 * BaseModel subclass whose only addition is a data field holding a FindAnswerListData.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class FindAnswerListModel extends BaseModel {

    private FindAnswerListData data;

    public FindAnswerListData getData() {
        return data;
    }

    public void setData(FindAnswerListData data) {
        this.data = data;
    }
}
