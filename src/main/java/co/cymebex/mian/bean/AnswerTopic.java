/*
 * A plain holder of a topic's id and name, both strings, with no checks or defaults.
 */
package co.cymebex.mian.bean;

/**
 * A question topic.
 */
public class AnswerTopic {
    private String id;
    private String topicname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }
}
