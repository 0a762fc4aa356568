/*
 * A flat, mutable record of six String fields, each with a plain getter and setter. Unlike the
 * models here that wrap a data object, this class keeps its fields directly on the BaseModel
 * subclass.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class Illegal extends BaseModel {

    /**
     * All fields start as null. The setters store any value, including null or empty strings,
     * without checks, so callers must validate values before use.
     */
    private String illegal_id;
    private String plate_number;
    private String frame_number;
    private String engine_number;
    private String user_id;
    private String lsprefix;

    public String getIllegal_id() {
        return illegal_id;
    }

    public void setIllegal_id(String illegal_id) {
        this.illegal_id = illegal_id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getFrame_number() {
        return frame_number;
    }

    public void setFrame_number(String frame_number) {
        this.frame_number = frame_number;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public void setEngine_number(String engine_number) {
        this.engine_number = engine_number;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLsprefix() {
        return lsprefix;
    }

    public void setLsprefix(String lsprefix) {
        this.lsprefix = lsprefix;
    }
}
