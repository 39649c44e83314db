package cyou.mrd.sdk.pay;

/**
 * @desc
 *         <p>
 *         充值验证回调接口
 */
public interface IPayListener {

    /**
     * @param code
     *            0: paid; 2: the billing request failed; 3: billing refused, or unpaid
     * @param data
     *            计费返回的data
     */
    public void onPayResult(int code, String data);

}
