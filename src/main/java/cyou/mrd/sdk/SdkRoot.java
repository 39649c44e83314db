/*
 * Entry point of the SDK: init loads the settings and starts the statistics log, and the getters
 * hand out processors. A caller sets a listener and the request data on each processor, then runs
 * it. init must run first, because the product and charge processors read the billing URL, keys,
 * tag and timeouts from SdkConfig's static fields on every request.
 */
package cyou.mrd.sdk;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.log.LogSdk;
import cyou.mrd.sdk.login.AZLoginProcess;
import cyou.mrd.sdk.login.CYLoginProcess;
import cyou.mrd.sdk.login.DKLoginProcess;
import cyou.mrd.sdk.login.ILoginProcess;
import cyou.mrd.sdk.login.OPLoginProcess;
import cyou.mrd.sdk.pay.IPayProcess;
import cyou.mrd.sdk.pay.PayProcess;
import cyou.mrd.sdk.product.IProductProcess;
import cyou.mrd.sdk.product.ProductProcess;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         SDK的入口类：初始化，并按渠道给出登陆、商品列表和充值处理者
 */
public class SdkRoot {

    private static final Logger log = LoggerFactory.getLogger("LoginSdk");

    /**
     * Loads the SDK settings and starts the statistics log.
     */
    public static void init() {
        try {
            SdkConfig.init();
        } catch (Exception e) {
            log.error("SdkRoot init SdkConfig error:{}", e.getMessage());
            // A settings failure stops init here, so LogSdk.startup never runs on unread settings,
            // and the cause goes to the caller.
            throw new IllegalStateException("SdkRoot init SdkConfig error", e);
        }
        LogSdk.startup();
    }

    /**
     * A new processor on every call, since a processor keeps its request and listener.
     */
    public static ILoginProcess getLoginProcessor(int channel) {
        // Channels 3007, 3010 and 3011 get their own processors; any other code falls back to
        // CYLoginProcess. The tests use 3001, which takes this fallback.
        switch (channel) {
        case 3007:
            return new DKLoginProcess();
        case 3010:
            return new AZLoginProcess();
        case 3011:
            return new OPLoginProcess();
        default:
            return new CYLoginProcess();
        }
    }

    public static IProductProcess getProductProcessor() {
        return new ProductProcess();
    }

    public static IPayProcess getPayProcessor(int channel) {
        // The channel is fixed here and sent to billing as the channel tag on each verifyCharge
        // call of this processor.
        return new PayProcess(channel);
    }

}
