/*
 * Writes one message at info level to the SLF4J logger named by the type, after a debug trace on
 * the shared LogSdk logger.
 */
package cyou.mrd.sdk.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         使用Log4j进行日志打印
 */
public class Log4jPrinter implements ILogPrinter {

    private static Logger log = LoggerFactory.getLogger("LogSdk");

    @Override
    public void print(String type, String msg) {
        Logger logger = LoggerFactory.getLogger(type);
        log.debug("log print one line to the {}.log files,message:{}", type, msg);
        logger.info(msg);
    }

}
