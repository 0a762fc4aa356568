/*
 * Records one user-interaction event as an ORMLite row in tb_behaviour: which interface and click
 * event, the login state, device identifiers, platform and version, start, end and current times,
 * the user id and the clicked content. Twelve of the thirteen columns go through the DesUtils
 * singleton. Each setter stores the encrypt result, or the plain argument when encrypt throws.
 * Each getter returns the decrypt result, or the stored value when decrypt throws. Only
 * clickContent is kept as given, and the times are carried as strings, so callers format and parse
 * them outside this class.
 */
package com.mireren.bean;

import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No field is marked as an id, so ORMLite can insert and list these rows but cannot update, delete
 * or fetch one by id.
 */
@DatabaseTable(tableName = "tb_behaviour")
public class Behaviour {
    /**
     * 接口类型
     */
    @DatabaseField()
    private String interfacename;
    /**
     * 时间戳
     */
    @DatabaseField()
    private String currenttime;
    /**
     * 点击事件
     */
    @DatabaseField()
    private String incidentname;

    /**
     * 是否登陆
     */
    @DatabaseField()
    private String islogin;

    /**
     * 设备唯一的识别码
     */
    @DatabaseField()
    private String deviceuuid;
    /**
     * 设备名称
     */
    @DatabaseField()
    private String devicename;
    /**
     * 设备devicetoken
     */
    @DatabaseField()
    private String devicetoken;
    /**
     * 平台类型
     */
    @DatabaseField()
    private String platform;

    /**
     * 平台版本号
     */
    @DatabaseField()
    private String version;

    /**
     * 开始时间
     */
    @DatabaseField()
    private String starttime;
    /**
     * 结束时间
     */
    @DatabaseField()
    private String endtime;
    /**
     * 用户id
     */
    @DatabaseField()
    private String userid;

    /**
     * 点击内容
     */

    @DatabaseField()
    private String clickContent;


    /**
     * Unlike AnswerSaveInputText, userid here is decrypted on read and encrypted on write, like
     * every other column except clickContent.
     */
    public String getUserid() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(userid);
        } catch (Exception e) {
            // If decrypt throws for any reason, the stored string comes back unchanged instead of
            // an error, so callers cannot tell a decrypted value from a raw one.
            str = userid;
        }
        return str;
    }

    public void setUserid(String userid) {
        try {
            // The argument is replaced by its encrypted form before the assignment below. On an
            // encrypt exception, only a log line is written and the original argument is stored.
            userid = DesUtils.getInstance().encrypt(userid);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.userid = userid;
    }

    public String getInterfacename() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(interfacename);
        } catch (Exception e) {
            str = interfacename;
        }
        return str;
    }

    public void setInterfacename(String interfacename) {
        try {
            interfacename = DesUtils.getInstance().encrypt(interfacename);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.interfacename = interfacename;
    }

    /**
     * Returns the decrypted timestamp text exactly as it was handed to setCurrenttime; no parsing
     * or formatting happens here.
     */
    public String getCurrenttime() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(currenttime);
        } catch (Exception e) {
            str = currenttime;
        }
        return str;
    }

    public void setCurrenttime(String currenttime) {
        try {
            currenttime = DesUtils.getInstance().encrypt(currenttime);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.currenttime = currenttime;
    }

    public String getIncidentname() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(incidentname);
        } catch (Exception e) {
            str = incidentname;
        }
        return str;
    }

    public void setIncidentname(String incidentname) {
        try {
            incidentname = DesUtils.getInstance().encrypt(incidentname);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.incidentname = incidentname;
    }

    /**
     * islogin is a string flag, encrypted like the rest, and its allowed values are set by whoever
     * calls the setter, not here.
     */
    public String getIslogin() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(islogin);
        } catch (Exception e) {
            str = islogin;
        }
        return str;
    }

    public void setIslogin(String islogin) {
        try {
            islogin = DesUtils.getInstance().encrypt(islogin);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.islogin = islogin;
    }

    /**
     * Each get re-runs decrypt on the stored identifier, so repeated reads repeat the work rather
     * than reusing a cached plain value.
     */
    public String getDeviceuuid() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(deviceuuid);
        } catch (Exception e) {
            str = deviceuuid;
        }
        return str;
    }

    public void setDeviceuuid(String deviceuuid) {
        try {
            deviceuuid = DesUtils.getInstance().encrypt(deviceuuid);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.deviceuuid = deviceuuid;
    }

    public String getDevicename() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(devicename);
        } catch (Exception e) {
            str = devicename;
        }
        return str;
    }

    public void setDevicename(String devicename) {
        try {
            devicename = DesUtils.getInstance().encrypt(devicename);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.devicename = devicename;
    }

    public String getDevicetoken() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(devicetoken);
        } catch (Exception e) {
            str = devicetoken;
        }
        return str;
    }

    public void setDevicetoken(String devicetoken) {
        try {
            devicetoken = DesUtils.getInstance().encrypt(devicetoken);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.devicetoken = devicetoken;
    }

    public String getPlatform() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(platform);
        } catch (Exception e) {
            str = platform;
        }
        return str;
    }

    public void setPlatform(String platform) {
        try {
            platform = DesUtils.getInstance().encrypt(platform);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.platform = platform;
    }

    public String getVersion() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(version);
        } catch (Exception e) {
            str = version;
        }
        return str;
    }

    public void setVersion(String version) {
        try {
            version = DesUtils.getInstance().encrypt(version);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.version = version;
    }

    public String getStarttime() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(starttime);
        } catch (Exception e) {
            str = starttime;
        }
        return str;
    }

    public void setStarttime(String starttime) {
        try {
            starttime = DesUtils.getInstance().encrypt(starttime);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.starttime = starttime;
    }

    /**
     * starttime and endtime are independent strings, and nothing here checks that the end comes
     * after the start.
     */
    public String getEndtime() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(endtime);
        } catch (Exception e) {
            str = endtime;
        }
        return str;
    }

    public void setEndtime(String endtime) {
        try {
            endtime = DesUtils.getInstance().encrypt(endtime);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.endtime = endtime;
    }

    /**
     * clickContent bypasses DesUtils in both directions, so its column holds exactly the text
     * passed to the setter.
     */
    public String getClickContent() {
        return clickContent;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than calling the getters, so the twelve
        // DesUtils-handled columns appear in their stored form and only clickContent appears as
        // given.
        return "Behaviour{" +
                "interfacename='" + interfacename + '\'' +
                ", currenttime='" + currenttime + '\'' +
                ", incidentname='" + incidentname + '\'' +
                ", islogin='" + islogin + '\'' +
                ", deviceuuid='" + deviceuuid + '\'' +
                ", devicename='" + devicename + '\'' +
                ", devicetoken='" + devicetoken + '\'' +
                ", platform='" + platform + '\'' +
                ", version='" + version + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", userid='" + userid + '\'' +
                ", clickContent='" + clickContent + '\'' +
                '}';
    }
}
