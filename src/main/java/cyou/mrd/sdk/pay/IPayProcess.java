package cyou.mrd.sdk.pay;

/**
 * @desc
 *         <p>
 *         充值验证处理接口
 */
public interface IPayProcess {

    public void setPayListener(IPayListener listener);

    /**
     * @param jsonData
     *            the charge to verify, as JSON text
     */
    public void setRequestData(String jsonData);

    /**
     * Asks billing whether the charge is paid and reports to the listener before it returns.
     */
    public void verifyCharge();

}
