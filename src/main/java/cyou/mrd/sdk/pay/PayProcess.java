/*
 * Verifies one charge. The caller sets a listener and the request JSON, then verifyCharge posts
 * that JSON to billing with the charge opcode and the constructor's channel, and reports the
 * outcome once.
 */
package cyou.mrd.sdk.pay;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.util.BillingUtil;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//充值验证：把充值数据交给计费验证
public class PayProcess implements IPayProcess {

    protected static final Logger log = LoggerFactory.getLogger("PaySdk");

    private final int channel;

    private IPayListener mlistener;

    private String mRequest;

    public PayProcess(int channel) {
        this.channel = channel;
    }

    @Override
    public void setPayListener(IPayListener listener) {
        mlistener = listener;
    }

    @Override
    public void setRequestData(String jsonData) {
        mRequest = jsonData;
    }

    @Override
    public void verifyCharge() {
        String billingReturnString;
        try {
            billingReturnString = BillingUtil.sendBilling(SdkConfig.BILLING_OP_CHARGE, channel, mRequest);
        } catch (Exception e) {
            log.error("PayProcess:verify charge error {}", e.getMessage());
            // A transport failure reports code 2 with no data. The listener must be set
            // beforehand, or this call throws a NullPointerException.
            mlistener.onPayResult(2, null);
            return;
        }
        JSONObject billingReturnJson = JSONObject.fromObject(billingReturnString);
        // resultCode gives 0 only for state "200" with status 0 in data, else 3. The data value
        // goes on as JSON text, or as null when the reply has none.
        mlistener.onPayResult(BillingUtil.resultCode(billingReturnJson), billingReturnJson.optString("data", null));
    }

}
