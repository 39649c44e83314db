/*
 * Reads log templates from logtemplate.properties on the classpath into a static map keyed by log
 * type. Each property's value is a comma-separated field list in output order, and getLogTemplate
 * reads the map afterwards.
 */
package cyou.mrd.sdk.config;

import cyou.mrd.sdk.log.LogTemplate;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc
 *         <p>
 *         日志模版配置，由init()从logtemplate.properties读取
 */
public class LogConfig {

    private static final Map<String, LogTemplate> templates = new ConcurrentHashMap<String, LogTemplate>();

    public static void init() throws IOException {
        Properties properties = new Properties();
        // getResourceAsStream gives null when the file is absent, and the reader constructor then
        // throws, so init fails instead of loading nothing.
        try (Reader reader = new InputStreamReader(
                LogConfig.class.getClassLoader().getResourceAsStream("logtemplate.properties"),
                StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        for (String type : properties.stringPropertyNames()) {
            LogTemplate template = new LogTemplate();
            // Each field is "name" or "name:default".
            for (String field : properties.getProperty(type).split(",")) {
                // The limit of 2 keeps later colons in the default: "a:b:c" gives name "a" and
                // default "b:c", while a bare "a" gets an empty default.
                String[] nameAndDefault = field.trim().split(":", 2);
                template.getFieldList().add(new LogTemplate.FieldDef(nameAndDefault[0],
                        nameAndDefault.length > 1 ? nameAndDefault[1] : ""));
            }
            // put replaces a template of the same type, so a second init overwrites types still in
            // the file and keeps types that were dropped from it.
            templates.put(type, template);
        }
    }

    public static LogTemplate getLogTemplate(String type) {
        // Null for a type missing from the file or before init has run.
        return templates.get(type);
    }

}
