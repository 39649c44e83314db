package cyou.mrd.sdk.login;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener that keeps the last login result. onLoginResult logs and stores the code, uuid and
 * data, and the getters read them back once the synchronous doLogin returns. A later callback
 * overwrites an earlier one. Before any callback, ret is 0, the success code, and both strings are
 * null.
 */
public class DefaultLoginListener implements ILoginListener {

    protected static Logger log = LoggerFactory.getLogger("LoginSdk");

    private int ret;
    private String uid;
    private String billingJsonData;

    @Override
    public void onLoginResult(int code, String uuid, String data) {
        log.debug("DefaultLoginListener onLoginReult ret:" + code);
        log.debug("DefaultLoginListener onLoginReult uid:" + uuid);
        log.debug("DefaultLoginListener onLoginReult billingJsonData:" + data);
        ret = code;
        uid = uuid;
        billingJsonData = data;
    }

    public int getRet() {
        return ret;
    }

    public String getUid() {
        return uid;
    }

    public String getBillingJsonData() {
        return billingJsonData;
    }

}
