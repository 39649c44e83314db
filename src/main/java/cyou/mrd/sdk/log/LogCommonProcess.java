/*
 * A placeholder ILogProcess that ignores the map and only logs begin, do-nothing and end lines.
 * LogSdk.getLogger attaches it to every logger it returns.
 */
package cyou.mrd.sdk.log;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         通用日志处理组件
 */
public class LogCommonProcess implements ILogProcess {

    private static final Logger log = LoggerFactory.getLogger("LogSdk");

    @Override
    public void process(Map<String, String> msg) {
        log.info("LogCommonProcess begin...");
        log.info("LogCommonProcess do nothing...");
        log.info("LogCommonProcess end...");
    }

}
