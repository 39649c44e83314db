/*
 * Shared base for channel login handlers. It holds the listener and the request JSON that
 * subclasses set, sends that request to billing as a login operation under a channel tag, and
 * builds channel-scoped user ids. A failed billing call is reported to the listener as code 2 and
 * returned as null, so callers just stop.
 */
package cyou.mrd.sdk.login;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.util.BillingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//登陆模块的渠道接入处理部分基类
public abstract class BaseLoginProcess implements ILoginProcess {
    protected static final Logger log = LoggerFactory.getLogger("LoginSdk");

    protected ILoginListener mlistener;

    // 当前request json data
    protected String mRequest;

    protected String sendBilling(int tag) {
        // send request to billing...
        try {
            return BillingUtil.sendBilling(SdkConfig.BILLING_OP_LOGIN, tag, mRequest);
        } catch (Exception e) {
            log.error("BaseLoginProcess:login,: request login error {}", e.getMessage());
            mlistener.onLoginResult(2, null, null);
            return null;
        }
    }

    /**
     * @param channelId
     *            渠道id
     * @param juuid
     *            计费返回的juuid
     * @return 生成后的新uuid，可以保持一个渠道一个账号空间
     */
    protected String generateUuid(int channelId, String juuid) {
        // For example, channel 1001 and juuid abc give 1001-abc, so equal ids from different
        // channels stay distinct.
        return channelId + "-" + juuid;
    }
}
