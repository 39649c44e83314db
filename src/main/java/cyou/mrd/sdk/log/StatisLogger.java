/*
 * Turns a field map into one separator-delimited line, using the template configured for its type,
 * and queues it per type in a static map shared by all instances. addLog only queues, and
 * StatisLogWorker later polls one line per type per run. addLogAndPrint queues and then drains
 * that type's whole queue at once through Log4jPrinter. Before formatting, the attached
 * ILogProcess, if any, receives the raw map.
 */
package cyou.mrd.sdk.log;

import cyou.mrd.sdk.config.LogConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc
 *         <p>
 *         使用Log4j进行日志统计打印
 */
public class StatisLogger implements ILogger {

    private static final Logger log = LoggerFactory.getLogger("LogSdk");

    /**
     * log队列，持有当前的所有未处理log
     * Key：日志类型;
     * Value:日志队列;
     * Holds one queue per type name. The map and its queues are static, so every StatisLogger
     * instance and the worker share them.
     */
    private static ConcurrentHashMap<String, ConcurrentLinkedQueue<String>> logQueues;

    /**
     * 字段分隔符，目前写死用‘\1’
     * Each field value is followed by this char, the last one included.
     */
    private static final char _separator = 1;

    /**
     * Optional per-instance hook run on each map before formatting; null skips it.
     */
    private ILogProcess logProcess;

    static {
        logQueues = new ConcurrentHashMap<String, ConcurrentLinkedQueue<String>>();
    }

    public static ConcurrentHashMap<String, ConcurrentLinkedQueue<String>> getLogQueues() {
        return logQueues;
    }

    @Override
    public void setLogProcess(ILogProcess _logProcess) {
        this.logProcess = _logProcess;
    }

    public static ILogger getLogger() {
        return new StatisLogger();
    }

    @Override
    public void addLog(String type, Map<String, String> msg) {
        // Queue creation tolerates races: putIfAbsent keeps whichever queue got in first.
        // Re-reading the map makes this thread add to that same queue rather than to its own
        // discarded one.
        ConcurrentLinkedQueue<String> logQueue = logQueues.get(type);
        if (logQueue == null) {
            logQueue = new ConcurrentLinkedQueue<String>();
            logQueues.putIfAbsent(type, logQueue);
            logQueue = logQueues.get(type);
        }

        // 将当前日志转换成String
        String str = convertMap2String(type, msg);

        // 放入日志队列
        logQueue.add(str);

        log.info("logQueue addLog type:{},msg:{}", type, str);
    }

    @Override
    public void addLogAndPrint(String type, Map<String, String> msg) {
        addLog(type, msg);
        // Drains every queued line of this type, including lines queued earlier by other callers,
        // not just the one just added. The worker may poll the same queue concurrently, so each
        // line is printed by whichever side polls it first.
        printLog(type, logQueues.get(type));
        log.info("logQueue printLog type:{},msg:{}", type, logQueues.get(type));
    }

    private void printLog(String type, ConcurrentLinkedQueue<String> logQueue) {
        Log4jPrinter printer = new Log4jPrinter();
        log.info("queue.size:{}", logQueue.size());
        while (!logQueue.isEmpty()) {
            // poll:移去队列的头元素，队列为空时返回null，不抛异常
            String msg = logQueue.poll();
            // poll can return null if another consumer empties the queue between isEmpty and poll.
            // An empty line, which a template with no fields would produce, is dropped.
            if (msg != null && !msg.equals("")) {
                printer.print(type, msg);
            }
        }
    }

    private String convertMap2String(String type, Map<String, String> msg) {
        // 提前进行处理
        if (logProcess != null) {
            log.debug("convertMap2String logProcess begin...");
            logProcess.process(msg);
            log.debug("convertMap2String logProcess end...");
        } else {
            log.debug("convertMap2String ignore logProcess ...");
        }

        // The template's field list fixes the column order; map keys not named in the template are
        // left out of the line.
        LogTemplate logTemplate = LogConfig.getLogTemplate(type);
        List<LogTemplate.FieldDef> fieldList = logTemplate.getFieldList();
        StringBuilder sb = new StringBuilder();
        for (LogTemplate.FieldDef field : fieldList) {
            String str = msg.get(field.fieldName);

            log.debug("convertMap2String log print field:{},value:{},default-value:{}", field.fieldName, str,
                    field.defaultValue);

            if (str == null || str.equals("")) {
                // A missing or empty value falls back to the template default, and to the literal
                // text null when the default is empty too. For example, fields uid (no default)
                // and lv (default 1) with map {lv: ""} give null, SOH, 1, SOH.
                str = field.defaultValue.equals("") ? "null" : field.defaultValue;
                log.warn("convertMap2String can not find field:{} from msgMap,use DefaultValue:{}", field.fieldName, str);
            }
            // The separator follows every value, the last one included, so a line with n fields
            // holds n separators.
            sb.append(str).append(_separator);
        }
        return sb.toString();
    }

}
