package com.mireren.global;

import com.mireren.bean.LoginUserinfo;
import com.mireren.utils.LCSharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Addresses and shared state of the program. The server address comes from the setting
 * {@code server.properties} on the class path ({@code server.host}, {@code server.port}); the
 * system properties of the same names override it.
 */
public class AppConfig {

    private static final String HOST;

    static {
        Properties setting = new Properties();
        InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("server.properties");
        if (in != null) {
            try {
                setting.load(in);
                in.close();
            } catch (IOException ignored) {
            }
        }
        String host = System.getProperty("server.host", setting.getProperty("server.host", "127.0.0.1"));
        String port = System.getProperty("server.port", setting.getProperty("server.port", "18090"));
        HOST = "http://" + host.trim() + ":" + port.trim() + "/";
    }

    /**
     * Base of every interface address.
     */
    public static final String API = HOST + "api/";
    /**
     * Base of the interfaces that carry their own version in the address.
     */
    public static final String APP_VERSION = API;
    /**
     * Base of the H5 pages.
     */
    public static final String BASEURL_HTML = HOST;
    /**
     * Root of the site; also the picture shown where an item has none.
     */
    public static final String BASEURL = HOST;
    /**
     * Base of picture addresses.
     */
    public static final String IMGEURL = HOST;
    /**
     * True for the release build.
     */
    public static final boolean ISZENGSHI = true;
    /**
     * Name of the preferences file the program keeps its flags in: the same file that screens
     * open as LCSharedPreferencesHelper.MIREREN.
     */
    public static final String SHARED_PATH = LCSharedPreferencesHelper.MIREREN;
    /**
     * Share codes the server knows: the app itself, and the invitation to register.
     */
    public static final String UNICODE = "app_share";
    public static final String UNICODE_NEW = "new_user_register";
    /**
     * Labels of a car-wash comment; a shop's "sign" lists their 1-based numbers.
     */
    public static final String[] strings = {"服务热情", "干净卫生", "性价比高", "高大上", "经济实惠", "没有异味", "交通便利", "停车方便"};
    /**
     * Labels of a repair shop; 1-based like {@link #strings}.
     */
    public static final String[] strings2 = {"技术专业", "服务周到", "配件正品", "价格透明", "环境整洁", "交车准时"};

    /**
     * Push registration id of this device, filled in at start.
     */
    public static String DEVICE_TOKEN = "";
    /**
     * Signs the requests of a visitor; a logged-in user signs with his own token.
     */
    public static String token = "cymebex-visitor";
    /**
     * The logged-in user, or null.
     */
    public static LoginUserinfo loginUserinfo;
}
