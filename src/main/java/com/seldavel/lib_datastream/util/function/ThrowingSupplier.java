/*
 * Argument-free supplier whose apply may throw any checked Exception.
 */
package com.seldavel.lib_datastream.util.function;

public interface ThrowingSupplier<R> {

    R apply() throws Exception;

}
