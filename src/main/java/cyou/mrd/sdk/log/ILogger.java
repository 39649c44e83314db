package cyou.mrd.sdk.log;

import java.util.Map;

/**
 * @desc
 *         <p>
 *         日志接口
 */
public interface ILogger {
    /**
     * The processor runs inside every addLog before the map becomes a line. With null it is
     * skipped.
     */
    public void setLogProcess(ILogProcess _logProcess);

    /**
     * @param type
     *            日志类型，根据不同类型打印在不同的日志文件中;
     * @param msg
     *            日志内容，K-V需要和日志模版中字段名字一致;
     * @desc 将日志放到日志队列中，随后由日志线程输出到日志文件
     */
    public void addLog(String type, Map<String, String> msg);

    /**
     * @param type
     *            日志类型，根据不同类型打印在不同的日志文件中;
     * @param msg
     *            日志内容，K-V需要和日志模版中字段名字一致;
     * @desc 将日志放到日志队列中，并立即输出到日志文件
     */
    public void addLogAndPrint(String type, Map<String, String> msg);

}
