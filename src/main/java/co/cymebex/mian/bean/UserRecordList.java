/*
 * Plain row of String fields for one billing record. Nothing here converts amount or applies sign,
 * so callers read type and sign as text and format the amount themselves.
 */
package co.cymebex.mian.bean;

/**
 * A row of the billing record: type 1 is a purchase, otherwise the balance; sign 1 adds.
 */
public class UserRecordList {
    private String type;
    /**
     * The class note gives a meaning only to "1". Any other value, null included, is left to the
     * caller to treat.
     */
    private String sign;
    private String record_type;
    private String amount;
    private String remark;
    /**
     * Kept as raw text. No date parsing or format check happens here.
     */
    private String create_at;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
