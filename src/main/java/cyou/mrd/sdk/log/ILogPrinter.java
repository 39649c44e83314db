package cyou.mrd.sdk.log;

/**
 * @desc
 *         <p>
 *         日志打印者接口
 */
public interface ILogPrinter {

    /**
     * log4j打印日志到本地文件
     */
    public void print(String type, String msg);

}
