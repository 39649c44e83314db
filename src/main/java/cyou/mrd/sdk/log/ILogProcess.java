package cyou.mrd.sdk.log;

import java.util.Map;

/**
 * @desc
 *         <p>
 *         日志处理接口，对日志进行相关处理，耗时操作
 */
public interface ILogProcess {

    /**
     * 日志处理函数，对日志进行相关处理，耗时操作
     * 用户可根据具体需求实现具体的日志处理逻辑，如调用其他接口等
     * 也可以使用其中已有的实现类：
     * LogCommonProcess
     */
    public void process(Map<String, String> msg);

}
