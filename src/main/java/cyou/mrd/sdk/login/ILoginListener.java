package cyou.mrd.sdk.login;

/**
 * @desc
 *         <p>
 *         登陆结果回调接口
 */
public interface ILoginListener {

    /**
     * @param code
     *            0: logged in; 1: the input check failed; 2: the billing request failed; 3: billing
     *            refused
     * @param uuid
     *            渠道id加计费返回的userid，登陆成功时才有
     * @param data
     *            计费返回的data
     */
    public void onLoginResult(int code, String uuid, String data);

}
