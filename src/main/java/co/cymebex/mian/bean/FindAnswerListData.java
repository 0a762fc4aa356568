/*
 * BaseData subclass holding one list of FindAnswerList items behind a plain getter and setter.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;

import java.util.List;

public class FindAnswerListData extends BaseData {

    private List<FindAnswerList> list;

    public List<FindAnswerList> getList() {
        return list;
    }

    public void setList(List<FindAnswerList> list) {
        this.list = list;
    }
}
