/*
 * Three-argument function whose apply may throw any checked Exception.
 */
package com.seldavel.lib_datastream.util.function;

public interface ThrowingTriFunction<R, T1, T2, T3> {

    R apply(T1 param1, T2 param2, T3 param3) throws Exception;
}
