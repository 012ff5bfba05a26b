/*
 * One-argument function whose apply may throw any checked Exception.
 */
package com.seldavel.lib_datastream.util.function;

public interface ThrowingFunction<R, T> {

    R apply(T param) throws Exception;

}
