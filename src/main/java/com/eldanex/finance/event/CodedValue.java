/*
 * Mutable pair of an int code and a payload of type T; the one-argument constructor leaves the
 * payload null.
 */
package com.eldanex.finance.event;

public class CodedValue<T> {
    public int code;
    public T value;
    
    public CodedValue(int code) {
        this.code = code;
    }
    
    public CodedValue(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
