/*
 * Builds a signed POST to the billing URL and returns billing's reply text, and turns a parsed
 * reply into a result code. sendBilling MD5-signs the opcode, the request JSON, the app key and
 * secret, the request tag and the channel tag. It sends the opcode, signature, tags and channel as
 * headers, with the request as the body, and reads the whole response back as one string. The
 * caller parses that string into a JSONObject and passes it to resultCode, which collapses
 * billing's answer to 0 or 3.
 */
package cyou.mrd.sdk.util;

import cyou.mrd.sdk.config.SdkConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         与计费的交互：签名、请求头、POST data=，读取返回；登陆、商品列表和充值验证共用
 */
public class BillingUtil {

    private static final Logger log = LoggerFactory.getLogger("LoginSdk");

    /**
     * curl -X POST -d "data=xxxxx" http://host:port/uri
     */
    public static String sendBilling(int opcode, int tag, String request) throws Exception {
        String billingReturn = null;
        // 请求参数
        String sign = null;
        { // 创建签名
            // The signature covers opcode, request JSON, app key, app secret, request tag and
            // channel tag, joined with no separators. The body below carries the same request
            // string.
            String str = opcode + request + SdkConfig.BILLING_AppKey + SdkConfig.BILLING_AppSecret
                    + SdkConfig.BILLING_REQ_TAG + tag;
            try {
                sign = SignUtil.createSign(str);
                log.info(
                        "BaseLoginProcess:login,create sign ok,opcode:{},appkey:{},appsecret:{},tag:{},sign:{}",
                        opcode, SdkConfig.BILLING_AppKey, "******",
                        SdkConfig.BILLING_REQ_TAG, sign);
            } catch (Exception e) {
                log.error(
                        "BaseLoginProcess:login,create sign ok,opcode:{},appkey:{},appsecret:{},tag:{},sign:{}",
                        opcode, SdkConfig.BILLING_AppKey, "******",
                        SdkConfig.BILLING_REQ_TAG, sign);
                e.printStackTrace();
            }
        }
        {
            // create http connect
            URL realUrl = new URL(SdkConfig.BILLING_URL);
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            conn.setRequestProperty("opcode", String.valueOf(opcode));// 操作类型;
            conn.setRequestProperty("appkey", SdkConfig.getGameAppKey());// appkey
            conn.setRequestProperty("sign", sign);// 签名
            conn.setRequestProperty("tag", String.valueOf(SdkConfig.BILLING_REQ_TAG));// 内部交互标识;
            // The channel tag also ends the signed string, so the receiver can rebuild the same
            // string from these headers and the body.
            conn.setRequestProperty("channelId", String.valueOf(tag));
            // A connect or read timeout throws out of sendBilling, so the caller gets an exception
            // instead of a reply string.
            conn.setConnectTimeout(SdkConfig.HTTP_CONNECT_TIME);// 设置连接超时时间
            conn.setReadTimeout(SdkConfig.HTTP_READ_TIME);// 设置读取数据超时时间
            conn.setRequestMethod("POST");// 设置发送方式
            conn.setDoInput(true);// 设置输入流
            conn.setDoOutput(true);// 设置输出流
            // Send request
            PrintWriter writer = new PrintWriter(conn.getOutputStream());
            log.debug("send the data to billing, tag:{}", tag);
            // The body is "data=" followed by exactly the request text that was signed.
            writer.print("data=" + request);
            writer.flush();
            writer.close();
            // Get return string
            StringBuffer responseContent = new StringBuffer();
            // getInputStream completes the exchange and waits for the reply; an HTTP error status
            // makes it throw an IOException instead of returning a stream.
            InputStream inStream = conn.getInputStream();
            InputStreamReader iReader = new InputStreamReader(inStream, "UTF-8");
            BufferedReader buffReader = new BufferedReader(iReader);
            String templine = null;
            // readLine strips line breaks, so a reply spread over several lines comes back joined
            // into one line.
            while ((templine = buffReader.readLine()) != null) {
                responseContent.append(templine);
            }
            billingReturn = responseContent.toString();
            log.info("BaseLoginProcess:login,billing return string:{}", billingReturn);
        }
        return billingReturn;
    }

    /**
     * @return 0 when billing answered state "200" with status 0 in its data, else 3
     */
    public static int resultCode(JSONObject billingReturnJson) {
        // The data object is read only when state is "200". {"state":"200","data":{"status":0}}
        // gives 0, while state "403" gives 3 without reading data.
        if (billingReturnJson.getString("state").equals("200")
                && billingReturnJson.getJSONObject("data").getInt("status") == 0) {
            return 0;
        }
        return 3;
    }

}
