/*
 * Callback with a single method that receives one string value.
 */
package quaromex.bridge;

public interface StringSink {
    void write(String value);
}
