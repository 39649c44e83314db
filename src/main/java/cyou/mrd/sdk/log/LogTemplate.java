/*
 * Ordered field definitions for one log type, each a field name with its default value.
 * LogConfig.init fills the mutable list in place.
 */
package cyou.mrd.sdk.log;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc
 *         <p>
 *         日志模版：一种日志类型的字段及其默认值，按输出顺序
 */
public class LogTemplate {

    public static class FieldDef {
        public final String fieldName;
        public final String defaultValue;

        public FieldDef(String fieldName, String defaultValue) {
            this.fieldName = fieldName;
            this.defaultValue = defaultValue;
        }
    }

    private final List<FieldDef> fieldList = new ArrayList<FieldDef>();

    public List<FieldDef> getFieldList() {
        return fieldList;
    }

}
