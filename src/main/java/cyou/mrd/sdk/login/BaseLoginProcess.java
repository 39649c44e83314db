package cyou.mrd.sdk.login;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.util.SignUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//登陆模块的渠道接入处理部分基类
public abstract class BaseLoginProcess implements ILoginProcess {
    /**
     * Shared by all channel subclasses. setRequestData and setLoginListener must run before
     * doLogin, since sendBilling reads mRequest and mlistener.
     */
    protected static final Logger log = LoggerFactory.getLogger("LoginSdk");

    protected ILoginListener mlistener;

    // 当前request json data
    protected String mRequest;

    /**
     * curl -X POST -d "data=xxxxx" http://host:port/uri
     */
    protected String sendBilling(int tag) {
        // send request to billing...
        String billingReturn = null;
        // 请求参数
        String sign = null;
        { // 创建签名
            // The signature covers opcode, request JSON, app key, app secret, request tag and
            // channel tag, joined with no separators. The body below carries the same mRequest
            // string.
            String str = SdkConfig.BILLING_OP_LOGIN + mRequest + SdkConfig.BILLING_AppKey + SdkConfig.BILLING_AppSecret
                    + SdkConfig.BILLING_REQ_TAG + tag;
            // If signing fails, sign stays null and the request is still sent.
            try {
                sign = SignUtil.createSign(str);
                log.info(
                        "BaseLoginProcess:login,create sign ok,opcode:{},appkey:{},appsecret:{},tag:{},sign:{}",
                        SdkConfig.BILLING_OP_LOGIN, SdkConfig.BILLING_AppKey, "******",
                        SdkConfig.BILLING_REQ_TAG, sign);
            } catch (Exception e) {
                log.error(
                        "BaseLoginProcess:login,create sign ok,opcode:{},appkey:{},appsecret:{},tag:{},sign:{}",
                        SdkConfig.BILLING_OP_LOGIN, SdkConfig.BILLING_AppKey, "******",
                        SdkConfig.BILLING_REQ_TAG, sign);
                e.printStackTrace();
            }
        }
        {
            URL realUrl = null;
            HttpURLConnection conn = null;
            try {
                // create http connect
                realUrl = new URL(SdkConfig.BILLING_URL);
                conn = (HttpURLConnection) realUrl.openConnection();
                conn.setRequestProperty("opcode", String.valueOf(SdkConfig.BILLING_OP_LOGIN));// 操作类型;
                // The appkey header comes from getGameAppKey, while the signature uses
                // BILLING_AppKey.
                String realAppkey = SdkConfig.getGameAppKey();
                conn.setRequestProperty("appkey", realAppkey);// appkey
                conn.setRequestProperty("sign", sign);// 签名
                conn.setRequestProperty("tag", String.valueOf(SdkConfig.BILLING_REQ_TAG));// 内部交互标识;
                conn.setRequestProperty("channelId", String.valueOf(tag));
                conn.setConnectTimeout(SdkConfig.HTTP_CONNECT_TIME);// 设置连接超时时间
                conn.setReadTimeout(SdkConfig.HTTP_READ_TIME);// 设置读取数据超时时间
                conn.setRequestMethod("POST");// 设置发送方式
                conn.setDoInput(true);// 设置输入流
                conn.setDoOutput(true);// 设置输出流
                // Send request
                PrintWriter writer = new PrintWriter(conn.getOutputStream());
                log.debug("send the data to billing, tag:{}", tag);
                // The body is "data=" followed by the raw JSON, without URL encoding.
                writer.print("data=" + mRequest);
                writer.flush();
                writer.close();
                // Get return string
                StringBuffer responseContent = new StringBuffer();
                InputStream inStream = conn.getInputStream();
                InputStreamReader iReader = new InputStreamReader(inStream, "UTF-8");
                BufferedReader buffReader = new BufferedReader(iReader);
                String templine = null;
                // readLine drops line breaks, so a multi-line response is joined into one string.
                while ((templine = buffReader.readLine()) != null) {
                    responseContent.append(templine);
                }
                billingReturn = responseContent.toString();
                log.info("BaseLoginProcess:login,billing return string:{}", billingReturn);
            } catch (Exception e) {
                log.error("BaseLoginProcess:login,: request login error {}", e.getMessage());
                mlistener.onLoginResult(2, null, null);
                return null;
            }
        }
        return billingReturn;
    }

    /**
     * @param channelId
     *            渠道id
     * @param juuid
     *            计费返回的juuid
     * @return 生成后的新uuid，可以保持一个渠道一个账号空间
     */
    protected String generateUuid(int channelId, String juuid) {
        // For example, generateUuid(3007, "u1") gives "3007-u1". The prefix keeps equal ids from
        // different channels apart.
        return channelId + "-" + juuid;
    }
}
