/*
 * Loads the SDK configuration, takes the login processor for code 3001 and runs one login with
 * fixed username, userip, deviceid and password values. The listener is set before setRequestData
 * and doLogin, since the processor reports through it.
 */
package test.login;

import cyou.mrd.sdk.SdkRoot;
import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.login.DefaultLoginListener;
import cyou.mrd.sdk.login.ILoginProcess;

import net.sf.json.JSONObject;

import org.apache.commons.configuration.ConfigurationException;

public class TestLoginSDK {

	public static void main(String[] args) throws ConfigurationException {
		
		SdkConfig.init();
		// SdkConfig.init must run first, since processors read their settings from it.
		ILoginProcess loginProcessor =SdkRoot.getLoginProcessor(3001);
		loginProcessor.setLoginListener(new DefaultLoginListener());
		JSONObject requestJson = new JSONObject();
		requestJson.put("username", "username");
		requestJson.put("userip", "localhost");
		requestJson.put("deviceid", "12");
		requestJson.put("password", "username");
		loginProcessor.setRequestData(requestJson.toString());
		loginProcessor.doLogin();
	}

}
