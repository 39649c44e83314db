/*
 * Entry point of the log SDK. startup loads LogConfig and then schedules a StatisLogWorker on the
 * platform scheduler. getLogger hands out loggers wired to the common process step. Any startup
 * failure is logged and rethrown as IllegalStateException, so callers cannot miss it.
 */
package cyou.mrd.sdk.log;

import cyou.mrd.Platform;
import cyou.mrd.sdk.config.LogConfig;
import cyou.mrd.sdk.log.daemon.StatisLogWorker;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         此类为日志SDK的入口类
 */
public class LogSdk {

    private static final Logger log = LoggerFactory.getLogger("LogSdk");

    /**
     * @desc
     *       <p>
     *       SDK的启动函数
     */
    public static void startup() {
        log.info("LogSdk startup begin...");

        try {
            LogConfig.init();

            // 启动日志处理调度器
            log.info("begin to startup LogWorker scheduler...");
            StatisLogWorker logWorker = new StatisLogWorker();
            // Runs the worker every 30 ms after a 30 ms delay. Each run prints at most one line
            // per type, so this period bounds how fast the queues drain.
            Platform.getScheduler().scheduleAtFixedRate(logWorker, 30, 30, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            log.error("LogSdk startup error:{}", e.getMessage());
            throw new IllegalStateException("LogSdk startup error", e);
        }

        log.info("LogSdk startup successfully...");
    }

    /**
     * @desc
     *       <p>
     *       返回当前的日志记录器
     */
    public static StatisLogger getLogger() {
        log.info("LogSdk getLogger...");
        // Each call builds a new StatisLogger, but all instances share the static queues, so only
        // the process hook differs per instance.
        StatisLogger logger = (StatisLogger) StatisLogger.getLogger();
        logger.setLogProcess(new LogCommonProcess());
        return logger;
    }

}
