// Stand-in for the AppLog analytics SDK (not served by any registry): the logger AppLog writes to.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
