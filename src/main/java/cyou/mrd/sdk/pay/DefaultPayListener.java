/*
 * Pay listener that only logs the result code and the billing data at debug level.
 */
package cyou.mrd.sdk.pay;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPayListener implements IPayListener {

    protected static Logger log = LoggerFactory.getLogger("PaySdk");

    @Override
    public void onPayResult(int code, String data) {
        log.debug("DefaultPayListener onPayResult ret:" + code);
        log.debug("DefaultPayListener onPayResult billingJsonData:" + data);
    }

}
