/*
 * Plain holder of seven String fields read from an upload reply. It does not extend BaseModel, so
 * it carries no envelope and serves only as the data part of some wrapper. Every field is a
 * String, status included, so checks on it compare text rather than numbers.
 */
package co.cymebex.mian.bean;

/**
 * Upload reply data: the picture address and, for a driving licence, what was read from it (status "1" = recognised).
 */
public class UploadUserPIcData {

    private String userpic;
    /**
     * The class note names only "1". No other value, null included, has a meaning given here.
     */
    private String status;
    /**
     * The licence fields from here down stay null unless set. regdate is kept as plain text, so no
     * date format is checked.
     */
    private String lsprefix;
    private String lsnum;
    private String frameno;
    private String engineno;
    private String regdate;

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLsprefix() {
        return lsprefix;
    }

    public void setLsprefix(String lsprefix) {
        this.lsprefix = lsprefix;
    }

    public String getLsnum() {
        return lsnum;
    }

    public void setLsnum(String lsnum) {
        this.lsnum = lsnum;
    }

    public String getFrameno() {
        return frameno;
    }

    public void setFrameno(String frameno) {
        this.frameno = frameno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }
}
