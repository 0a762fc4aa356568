/*
 * BaseData subclass holding one list of AnswerTopic items, exposed through a plain getter and
 * setter.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;

import java.util.List;

public class AnswerTopicData extends BaseData {

    private List<AnswerTopic> list;

    public List<AnswerTopic> getList() {
        return list;
    }

    public void setList(List<AnswerTopic> list) {
        this.list = list;
    }
}
