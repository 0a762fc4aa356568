/*
 * Pair of String identifiers, pid and tid, with bean-style getters and setters and no checks; both
 * start as null.
 */
package co.cymebex.mian.ui.userpost.bean;

public class UserAnswer {
    private String pid;
    private String tid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
