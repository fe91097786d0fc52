/*
 * Callback contract that gives MMKV recovery strategies for an id, reports whether it is enabled,
 * and receives log messages.
 */
package quaromex.bridge;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface QuaroMexDelegate {

    MMKVRecoverStrategic getRecoverStrategic(String id);

    MMKVRecoverStrategic getFallbackRecoverStrategic(String id);

    boolean isEnabled();

    void log(MMKVLogLevel logLevel, String id, int line, String function, String message);
}
