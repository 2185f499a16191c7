/*
 * Category subclass whose only job is to pass a name to the log4j Category constructor.
 */
package unnamed;

import org.apache.log4j.Category;

/**
 * 日志分类
 */
public class LogCategory extends Category {
    public LogCategory(String name) {
        super(name);
    }
}
