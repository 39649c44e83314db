/*
 * Static settings of the SDK: init reads sdk.properties with Commons Configuration and copies the
 * billing URL, key, secret, request tag and HTTP timeouts into public static fields. It keeps the
 * configuration object so the channel getters look their keys up on each call. The fields stay
 * writable; tests overwrite them and call init again to restore the file's values. The three
 * opcodes tell billing whether a request is a login, a product list or a charge check.
 */
package cyou.mrd.sdk.config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * @desc
 *         <p>
 *         SDK的配置，由init()从sdk.properties读取
 */
public class SdkConfig {

    // 计费操作类型
    public static final int BILLING_OP_LOGIN = 1000;
    public static final int BILLING_OP_PRODUCT_LIST = 1001;
    public static final int BILLING_OP_CHARGE = 1002;

    /**
     * BillingUtil reads these on every request, so an assignment takes effect on the next call
     * without running init again.
     */
    public static String BILLING_URL;
    public static String BILLING_AppKey;
    public static String BILLING_AppSecret;
    public static int BILLING_REQ_TAG;
    /**
     * Passed straight to HttpURLConnection as milliseconds, where 0 means no time limit.
     */
    public static int HTTP_CONNECT_TIME;
    public static int HTTP_READ_TIME;

    private static PropertiesConfiguration config;

    /**
     * getInt throws when a numeric key is missing or not a number, so init fails on those, while a
     * missing string key just leaves its field null.
     */
    public static void init() throws ConfigurationException {
        config = new PropertiesConfiguration("sdk.properties");
        BILLING_URL = config.getString("billing.url");
        BILLING_AppKey = config.getString("billing.appkey");
        BILLING_AppSecret = config.getString("billing.appsecret");
        BILLING_REQ_TAG = config.getInt("billing.reqtag");
        HTTP_CONNECT_TIME = config.getInt("http.connect.time");
        HTTP_READ_TIME = config.getInt("http.read.time");
    }

    /**
     * This is the same field the signature uses, so the appkey header and the signed key agree
     * unless one of them is reassigned separately.
     */
    public static String getGameAppKey() {
        return BILLING_AppKey;
    }

    public static String getGameId() {
        // The channel getters read the kept configuration and throw a NullPointerException if init
        // has not run.
        return config.getString("game.id");
    }

    public static String getAZAppKey() {
        return config.getString("az.appkey");
    }

    public static String getAZAppSecret() {
        return config.getString("az.appsecret");
    }

    public static String getDKAppKey() {
        return config.getString("dk.appkey");
    }

    public static String getDKAppSecret() {
        return config.getString("dk.appsecret");
    }

    public static String getDKAppId() {
        return config.getString("dk.appid");
    }

    public static String getOPAppId() {
        return config.getString("op.appid");
    }

    public static String getOPAppKey() {
        return config.getString("op.appkey");
    }

    public static String getOPAppSecret() {
        return config.getString("op.appsecret");
    }

}
