package quaromex.bridge;

import com.quaromex.QuaroMexLogLevel;
import com.quaromex.QuaroMexRecoverStrategic;

/**
 * Callback from the native store that supplies recovery strategies per id, an on/off switch and a
 * log sink.
 */
public interface QuaroMexDelegate {

    QuaroMexRecoverStrategic getRecoverStrategic(String id);

    /**
     * Recovery strategy used for the given id instead of the one from getRecoverStrategic.
     */
    QuaroMexRecoverStrategic getFallbackRecoverStrategic(String id);

    boolean isEnabled();

    /**
     * Receives a log entry together with the id, source line and function where it was raised.
     */
    void log(QuaroMexLogLevel logLevel, String id, int line, String function, String message);
}
