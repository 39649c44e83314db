/*
 * Login handler for one channel. setRequestData adds the channel's app key and secret from
 * SdkConfig to the client JSON. doLogin validates that JSON, sends it to billing with tag 3010,
 * and reports the outcome through the listener. The codes are 1 for bad input, 2 for a failed
 * billing request (raised in sendBilling), 3 for a non-200 state or nonzero status, and 0 with a
 * 3010-prefixed uuid on success. setLoginListener and setRequestData must both run before doLogin,
 * since doLogin reads mRequest and calls mlistener.
 */
package cyou.mrd.sdk.login;

import cyou.mrd.sdk.config.SdkConfig;

import net.sf.json.JSONObject;

//登陆模块的安智接入处理部分
public class AZLoginProcess extends BaseLoginProcess {

    @Override
    public void setRequestData(String jsonData) {
        log.info("AZLoginProcess before setRequestData:{}", jsonData);
        // 追加appkey appsecret
        JSONObject requstJson = JSONObject.fromObject(jsonData);
        requstJson.put("anzhi_appkey", SdkConfig.getAZAppKey());
        requstJson.put("anzhi_appsecret", SdkConfig.getAZAppSecret());
        // mRequest is captured before the secret is masked, so only the logged copy shows
        // asterisks. Swapping these two lines would send the mask to billing.
        mRequest = requstJson.toString();
        requstJson.put("anzhi_appsecret", "******");
        log.info("AZLoginProcess after setRequestData:{}", requstJson.toString());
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
        // 3010 is both the billing tag and the uuid prefix used below; the two must stay equal to
        // keep this channel's account space consistent.
        String billingReturnString = this.sendBilling(3010);

        // null means sendBilling failed and has already reported code 2, so no second callback is
        // made.
        if (billingReturnString == null) {
            return;
        } else {
            JSONObject billingReturnJson = JSONObject.fromObject(billingReturnString);
            log.debug("billingReturnJson: {}", billingReturnJson.toString());
            log.info("AZLoginProcess:login,tag:{},opcode:{},returnState:{} ", billingReturnJson.getString("tag"),
                    billingReturnJson.getString("opcode"), billingReturnJson.getString("state"));
            // State 200 only says billing handled the request. The channel's verdict is status
            // inside data, which is itself a JSON string and is parsed a second time.
            if (billingReturnJson.getString("state").equals("200")) {
                JSONObject returnDataJson = JSONObject.fromObject(billingReturnJson.getString("data"));
                int status = returnDataJson.getInt("status");
                log.info("AZLoginProcess:login,billing return string: status={}", status);
                log.info("AZLoginProcess:login,billing return string: data={}", billingReturnString);
                if (status == 0) {
                    String uid = returnDataJson.getString("userid");
                    // On success the uuid is channel-scoped, for example userid 12345 becomes
                    // 3010-12345, and the raw data JSON is passed along too.
                    mlistener.onLoginResult(0, generateUuid(3010, uid),
                            billingReturnJson.getString("data"));
                } else {
                    // The channel refused the login: code 3, with data so the caller can inspect
                    // the reason.
                    mlistener.onLoginResult(3, null, billingReturnJson.getString("data"));
                }
            } else {
                // Non-200 billing state: code 3 with no data.
                mlistener.onLoginResult(3, null, null);
            }
        }
    }

    /**
     * Requires sid, userip, deviceid and account, each present and non-empty, checked in that
     * order. The first failure logs and returns false, which doLogin reports as code 1. The key
     * and secret added in setRequestData are not checked here.
     */
    private boolean checkInput(String request) {
        JSONObject jsonRequest = JSONObject.fromObject(request);
        if (!jsonRequest.containsKey("sid")) {
            log.error("AZLoginProcess setRequestData sessionid must sid! sid:");
            return false;
        }
        String sessionId = jsonRequest.getString("sid");
        if ((sessionId == null) || sessionId.equals("")) {
            log.error("AZLoginProcess setRequestData sid must input! sid:" + sessionId);
            return false;
        }

        // 用户登陆IP地址，不允许为空
        if (!jsonRequest.containsKey("userip")) {
            log.error("AZLoginProcess setRequestData userip must input! userip:");
            return false;
        }
        String userip = jsonRequest.getString("userip");
        if ((userip == null) || userip.equals("")) {
            log.warn("AZLoginProcess setRequestData userip must input! userip:" + userip);
            return false;
        }
        if (!jsonRequest.containsKey("deviceid")) {
            log.error("AZLoginProcess setRequestData deviceid must input! deviceid:");
            return false;
        }
        String deviceid = jsonRequest.getString("deviceid");
        if ((deviceid == null) || deviceid.equals("")) {
            log.warn("AZLoginProcess setRequestData deviceid must input! deviceid:" + deviceid);
            return false;
        }
        if (!jsonRequest.containsKey("account")) {
            log.error("AZLoginProcess setRequestData account must input! account:");
            return false;
        }
        String account = jsonRequest.getString("account");
        if ((account == null) || account.equals("")) {
            log.warn("AZLoginProcess setRequestData accountId must input! account:" + account);
            return false;
        }
        return true;
    }
}
