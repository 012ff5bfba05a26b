/*
 * Mutable pair of a long timestamp and a boolean flag, both given at construction.
 */
package com.eldanex.finance.event.model;

public class TimedFlag {
    public long timestamp;
    public boolean enabled;
    
    public TimedFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
