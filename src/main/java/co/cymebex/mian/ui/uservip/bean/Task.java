package co.cymebex.mian.ui.uservip.bean;

/**
 * One row of the task lists: a section title (titleName) or a task; m_status picks the row layout.
 */
public class Task extends UserTask {

    private int m_status;
    private String titleName;

    public Task() {
    }

    public Task(int m_status) {
        this.m_status = m_status;
    }

    public int getM_status() {
        return m_status;
    }

    public void setM_status(int m_status) {
        this.m_status = m_status;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
