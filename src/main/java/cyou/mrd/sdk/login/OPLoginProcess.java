/*
 * Builds a login request for the platform with code 3011, checks that it carries the required
 * client fields, sends it through the inherited sendBilling, and reports one outcome to the
 * listener. The caller must call setLoginListener and setRequestData before doLogin, because
 * doLogin reads the inherited fields mlistener and mRequest that these two methods fill. Result
 * codes passed to onLoginResult are 0 on success, 1 on missing input and 3 on a rejected or failed
 * response.
 */
package cyou.mrd.sdk.login;

import cyou.mrd.sdk.config.SdkConfig;

import net.sf.json.JSONObject;

public class OPLoginProcess extends BaseLoginProcess {
	@Override
	public void setRequestData(String requestData) {
		log.info("OPLoginProcess before setRequestData:{}", requestData);
		// Because put overwrites, any caller values under appid, oppo_appkey, oppo_appsecret or
		// flag are replaced by the configured values and flag 0.
		JSONObject jsonObject = JSONObject.fromObject(requestData);
		jsonObject.put("oppo_appkey", SdkConfig.getOPAppKey());
		jsonObject.put("flag", 0);
		jsonObject.put("oppo_appsecret", SdkConfig.getOPAppSecret());
		jsonObject.put("appid", SdkConfig.getOPAppId());
		mRequest = jsonObject.toString();
		log.info("OPLoginProcess after setRequestData:{}", mRequest);
	}

	@Override
	public void setLoginListener(ILoginListener loginListener) {
		mlistener = loginListener;
	}

	@Override
	public void doLogin() {

		// The check runs on the merged mRequest, so only fields the caller supplied can fail it;
		// code 1 is reported with no uid and no data.
		if (!this.checkInput(mRequest)) {
			mlistener.onLoginResult(1, null, null);
			return;
		}

		// The same platform code 3011 is passed to generateUuid below, so the uuid is tied to this
		// platform.
		String billingReturn = sendBilling(3011);
		// Null means sendBilling has already reported code 2, so no second callback is made.
		if (billingReturn == null) {
			return;
		}
		JSONObject billingReturnJson = JSONObject.fromObject(billingReturn);
		log.info("billingReturnJson: {}", billingReturnJson.toString());
		log.info("OPLoginProcess:login,tag:{},opcode:{},returnState:{} ", billingReturnJson.getString("tag"), billingReturnJson.getString("opcode"), billingReturnJson.getString("state"));
		// State is compared as the string "200"; any other state reports code 3 with no data at
		// all.
		if (billingReturnJson.getString("state").equals("200")) {
			// The data field holds a JSON string of its own, so it is parsed a second time to read
			// status.
			JSONObject authJson = JSONObject.fromObject(billingReturnJson.getString("data"));
			int result = authJson.getInt("status");
			log.info("OPLoginProcess:login,billing return string: status={}", result);
			log.info("OPLoginProcess:login,billing return string: data={}", billingReturn);
			if (result == 0) {
				String uid = authJson.getString("userid");
				// For example, userid "u1" yields the uuid that generateUuid builds from 3011 and
				// "u1", and the raw data string is passed along with it.
				mlistener.onLoginResult(0, generateUuid(3011, uid), billingReturnJson.getString("data"));
			} else {
				// A nonzero status still passes the raw data, so the listener can inspect the
				// reason.
				mlistener.onLoginResult(3, null, billingReturnJson.getString("data"));
			}
		} else {
			mlistener.onLoginResult(3, null, null);
		}

	}

	/**
	 * Requires userip, deviceid, token_key and token_secret to be present and non-empty, checked
	 * in that order; the first one that fails logs and returns false. A missing key is logged as
	 * an error and an empty value as a warning.
	 */
	private boolean checkInput(String requestString) {
		JSONObject jsonObject = JSONObject.fromObject(requestString);
		String value;
		if (!jsonObject.containsKey("userip")) {
			log.error("OPLoginProcess setRequestData userip must input! userip:");
			return false;
		}
		value = jsonObject.getString("userip");
		if (value == null || value.equals("")) {
			log.warn("OPLoginProcess setRequestData userip must input! userip:" + value);
			return false;
		}
		if (!jsonObject.containsKey("deviceid")) {
			log.error("OPLoginProcess setRequestData deviceid must input! deviceid:");
			return false;
		}
		value = jsonObject.getString("deviceid");
		if (value == null || value.equals("")) {
			log.warn("OPLoginProcess setRequestData deviceid must input! deviceid:" + value);
			return false;
		}
		if (!jsonObject.containsKey("token_key")) {
			log.error("OPLoginProcess setRequestData token_key  must input! token_key:");
			return false;
		}
		value = jsonObject.getString("token_key");
		if (value == null || value.equals("")) {
			log.warn("OPLoginProcess setRequestData token_key must input! token_key:" + value);
			return false;
		}
		if (!jsonObject.containsKey("token_secret")) {
			log.error("OPLoginProcess setRequestData token_secret  must input! token_secret:");
			return false;
		}
		value = jsonObject.getString("token_secret");
		if (value == null || value.equals("")) {
			log.warn("OPLoginProcess setRequestData token_secret must input! token_secret:" + value);
			return false;
		}
		return true;
	}

}
