/*
 * Scheduled task that drains the shared StatisLogger queues. Each run polls at most one line from
 * every type's queue and prints it into that type's log through Log4jPrinter. Blank types or lines
 * are skipped. Any exception is logged and swallowed inside run.
 */
package cyou.mrd.sdk.log.daemon;

import cyou.mrd.sdk.log.Log4jPrinter;
import cyou.mrd.sdk.log.StatisLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         定时将队列里面的日志写道日志文件中
 */
public class StatisLogWorker implements Runnable {
    private static final Logger log = LoggerFactory.getLogger("LogSdk");

    @Override
    public void run() {
        // 列出所有log Map
        ConcurrentHashMap<String, ConcurrentLinkedQueue<String>> logQueues = StatisLogger.getLogQueues();

        Log4jPrinter printer = new Log4jPrinter();

        try {
            // One poll per type per run, so a busy type drains no faster than one line per
            // scheduling period.
            for (Map.Entry<String, ConcurrentLinkedQueue<String>> sub : logQueues.entrySet()) {

                String type = sub.getKey();
                // poll:移去队列的头元素，队列为空时返回null，不抛异常
                String msg = sub.getValue().poll();

                if (type == null || type.equals("") || msg == null || msg.equals("")) {
                    continue;
                }

                printer.print(type, msg);

                log.info("StatisticLogWorker print one line:{}", msg);
            }
        } catch (Exception e) {
            log.error("StatisticLogWorker run error:{}", e.getMessage());
        }
    }

}
