/*
 * Two-argument function whose apply may throw any checked Exception.
 */
package com.seldavel.lib_datastream.util.function;

public interface ThrowingBiFunction<R, T1, T2> {

    R apply(T1 param1, T2 param2) throws Exception;

}
