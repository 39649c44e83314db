package cyou.mrd.sdk.login;

/**
 * @desc
 *         <p>
 *         登陆处理接口，每个渠道一个实现
 */
public interface ILoginProcess {

    /**
     * @param jsonData
     *            客户端发来的登陆数据，JSON格式
     */
    public void setRequestData(String jsonData);

    public void setLoginListener(ILoginListener listener);

    /**
     * Checks the input, asks billing and reports the result to the listener before it returns.
     */
    public void doLogin();

}
