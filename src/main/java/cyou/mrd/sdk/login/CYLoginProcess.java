/*
 * Login handler that checks username, password, userip and deviceid, then forwards the client JSON
 * unchanged to billing with tag 1001. doLogin reports through the listener: 1 for bad input, 3 for
 * a non-200 state or nonzero status, and 0 with a 1001-prefixed uuid on success. Code 2 for a
 * failed request comes from sendBilling. Both the listener and the request data must be set before
 * doLogin is called.
 */
package cyou.mrd.sdk.login;

import net.sf.json.JSONObject;

//登陆模块的长游接入处理部分
public class CYLoginProcess extends BaseLoginProcess {

    @Override
    public void setRequestData(String jsonData) {
        // No channel credentials are added; billing receives exactly the client JSON, and its
        // contents are not logged here.
        mRequest = jsonData;
        // No need addtional data options.
        log.info("CYLoginProcess after setRequestData");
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

        // with {“username":"xxx","password":"xxx","userip":"x.x.x.x","deviceid":"xxx"}
        String billingReturnString = this.sendBilling(1001);

        // sendBilling has already reported code 2 in this case, so returning without a callback
        // avoids a duplicate.
        if (billingReturnString == null) {// when io exception
            return;
        }
        JSONObject returnJson = JSONObject.fromObject(billingReturnString);
        if (returnJson == null) {
            mlistener.onLoginResult(3, null, null);
            log.error("CYLoginProcess:billing return NULL");
        }
        JSONObject billingReturnJson = JSONObject.fromObject(billingReturnString);
        log.debug("billingReturnJson: {}", billingReturnJson.toString());
        log.info("CYLoginProcess:login,tag:{},opcode:{},returnState:{} ", billingReturnJson.getString("tag"),
                billingReturnJson.getString("opcode"), billingReturnJson.getString("state"));
        // State 200 means billing answered; the login verdict is status inside data, a JSON string
        // parsed separately.
        if (billingReturnJson.getString("state").equals("200")) {
            JSONObject returnDataJson = JSONObject.fromObject(billingReturnJson.getString("data"));
            int status = returnDataJson.getInt("status");
            log.info("CYLoginProcess:login,billing return string: status={}", status);
            log.info("CYLoginProcess:login,billing return string: data={}", billingReturnString);
            if (status == 0) {
                String uid = returnDataJson.getString("userid");
                // For example, userid 777 becomes 1001-777, and the raw data JSON is passed along
                // with it.
                mlistener.onLoginResult(0, generateUuid(1001, uid),
                        billingReturnJson.getString("data"));
            } else {
                // The channel refused the login: code 3, with data so the caller can see the
                // reason.
                mlistener.onLoginResult(3, null, billingReturnJson.getString("data"));
            }
        } else {
            // Non-200 billing state: code 3 with no data.
            mlistener.onLoginResult(3, null, null);
        }
    }

    /**
     * Checks username, password, userip and deviceid in that order; each must exist and be
     * non-empty, and an empty string fails like a missing key. The first failure logs and returns
     * false. The password value is never written to the log.
     */
    private boolean checkInput(String request) {
        JSONObject jsonRequest = JSONObject.fromObject(request);
        if (!jsonRequest.containsKey("username")) {
            log.error("CYLoginProcess setRequestData username must input! username:");
            return false;
        }
        String name = jsonRequest.getString("username");
        if ((name == null) || name.equals("")) {
            log.error("CYLoginProcess setRequestData username must input! username:");
            return false;
        }
        if (!jsonRequest.containsKey("password")) {
            log.error("CYLoginProcess setRequestData password must input! password:");
            return false;
        }
        String password = jsonRequest.getString("password");
        if ((password == null) || password.equals("")) {
            log.error("CYLoginProcess setRequestData password must input! password:");
            return false;
        }
        // 用户登陆IP地址，不允许为空
        if (!jsonRequest.containsKey("userip")) {
            log.error("CYLoginProcess setRequestData userip must input! userip:");
            return false;
        }
        String userip = jsonRequest.getString("userip");
        if ((userip == null) || userip.equals("")) {
            log.warn("CYLoginProcess setRequestData userip must input! userip:" + userip);
            return false;
        }
        if (!jsonRequest.containsKey("deviceid")) {
            log.error("CYLoginProcess setRequestData deviceid must input! deviceid:");
            return false;
        }
        String deviceid = jsonRequest.getString("deviceid");
        if ((deviceid == null) || deviceid.equals("")) {
            log.error("CYLoginProcess setRequestData deviceid must input! deviceid:");
            return false;
        }
        return true;
    }
}
