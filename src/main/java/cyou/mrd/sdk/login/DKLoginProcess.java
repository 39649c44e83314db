/*
 * Login handler that adds the channel's app key, secret and app id from SdkConfig to the client
 * JSON, then sends it to billing with tag 3007. doLogin checks uid, sessionid, userip and deviceid
 * first, then reports through the listener. The codes are 1 for bad input, 3 for a non-200 state
 * or nonzero status, and 0 with a 3007-prefixed uuid on success. Code 2 for a failed request comes
 * from sendBilling.
 */
package cyou.mrd.sdk.login;

import cyou.mrd.sdk.config.SdkConfig;

import net.sf.json.JSONObject;

//登陆模块的多酷接入处理部分
public class DKLoginProcess extends BaseLoginProcess {

    @Override
    public void setRequestData(String jsonData) {
        log.info("DKLoginProcess before setRequestData:{}", jsonData);
        JSONObject requstJson = JSONObject.fromObject(jsonData);
        // put replaces client-supplied keys of the same names, so these configured values always
        // win.
        requstJson.put("appkey_duoku", SdkConfig.getDKAppKey());
        requstJson.put("appsecret_duoku", SdkConfig.getDKAppSecret());
        requstJson.put("appid", SdkConfig.getDKAppId());
        // The request string is fixed before the secret is masked, so billing gets the real secret
        // and only the log shows asterisks.
        mRequest = requstJson.toString();
        requstJson.put("appsecret_duoku", "******");
        log.info("DKLoginProcess after setRequestData:{}", requstJson.toString());
    }

    @Override
    public void setLoginListener(ILoginListener listener) {
        mlistener = listener;
    }

    @Override
    public void doLogin() {
        if (!checkInput(mRequest)) {
            mlistener.onLoginResult(1, null, null);
            return;
        }

        String billingReturnString = this.sendBilling(3007);

        // sendBilling has already reported code 2 in this case, so no further callback is made.
        if (billingReturnString == null) {// when io exception
            return;
        }
        JSONObject billingReturnJson = JSONObject.fromObject(billingReturnString);
        log.debug("billingReturnJson: {}", billingReturnJson.toString());
        log.info("DKLoginProcess:login,tag:{},opcode:{},returnState:{} ", billingReturnJson.getString("tag"),
                billingReturnJson.getString("opcode"), billingReturnJson.getString("state"));
        // State 200 only means billing answered; the channel verdict is status inside data, which
        // is parsed as its own JSON.
        if (billingReturnJson.getString("state").equals("200")) {
            JSONObject returnDataJson = JSONObject.fromObject(billingReturnJson.getString("data"));
            int status = returnDataJson.getInt("status");
            log.info("DKLoginProcess:login,billing return string: status={}", status);
            log.info("DKLoginProcess:login,billing return string: data={}", billingReturnString);
            if (status == 0) {
                String uid = returnDataJson.getString("userid");
                // The uuid uses the userid billing returns, not the uid the client sent. For
                // example, userid 42 becomes 3007-42.
                mlistener.onLoginResult(0, generateUuid(3007, uid),
                        billingReturnJson.getString("data"));
            } else {
                // The channel refused the login: code 3, with data passed on so the caller can
                // read the reason.
                mlistener.onLoginResult(3, null, billingReturnJson.getString("data"));
            }
        } else {
            // Non-200 billing state: code 3 with no data.
            mlistener.onLoginResult(3, null, null);
        }
    }

    /**
     * Checks uid, sessionid, userip and deviceid in that order, each present and non-empty. The
     * first failure logs and returns false, which doLogin turns into code 1.
     */
    private boolean checkInput(String request) {
        JSONObject jsonRequest = JSONObject.fromObject(request);
        if (!jsonRequest.containsKey("uid")) {
            log.error("DKLoginProcess setRequestData uid must input! uid:");
            return false;
        }
        String uid = jsonRequest.getString("uid");
        if ((uid == null) || uid.equals("")) {
            log.error("DKLoginProcess setRequestData uid must input! uid:" + uid);
            return false;
        }

        if (!jsonRequest.containsKey("sessionid")) {
            log.error("DKLoginProcess setRequestData sessionid must input! sessionid:");
            return false;
        }
        String sessionId = jsonRequest.getString("sessionid");
        if ((sessionId == null) || sessionId.equals("")) {
            log.error("DKLoginProcess setRequestData sessionid must input! sessionid:" + sessionId);
            return false;
        }

        // 用户登陆IP地址，不允许为空
        if (!jsonRequest.containsKey("userip")) {
            log.error("DKLoginProcess setRequestData userip must input! userip:");
            return false;
        }
        String userip = jsonRequest.getString("userip");
        if ((userip == null) || userip.equals("")) {
            log.warn("DKLoginProcess setRequestData userip must input! userip:" + userip);
            return false;
        }
        if (!jsonRequest.containsKey("deviceid")) {
            log.error("DKLoginProcess setRequestData deviceid must input! deviceid:");
            return false;
        }
        String deviceid = jsonRequest.getString("deviceid");
        if ((deviceid == null) || deviceid.equals("")) {
            log.error("DKLoginProcess setRequestData deviceid must input! deviceid:");
            return false;
        }
        return true;
    }
}
