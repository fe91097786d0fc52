package quaromex.bridge;

/**
 * Simple holder for a long value and an int value.
 */
public final class LongIntPair {
    /**
     * The holder exposes mutable public fields, so any code holding a reference can change both
     * values.
     */
    public long stamp;
    public int count;

    public LongIntPair(long stamp, int count) {
        this.stamp = stamp;
        this.count = count;
    }
}
