/*
 * Extends BaseData with a list of UserRecordList entries. The getter returns the stored list
 * itself, or null if it was never set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;

import java.util.List;

public class UserRecordData extends BaseData {
    private List<UserRecordList> list;

    public List<UserRecordList> getList() {
        return list;
    }

    public void setList(List<UserRecordList> list) {
        this.list = list;
    }
}
