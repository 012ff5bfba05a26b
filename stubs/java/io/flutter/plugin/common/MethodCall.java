/*
 * Stand-in for Flutter's plugin API (io.flutter.plugin.common), written from the app's callers: a
 * call from Dart, its method name and its arguments (a map, or null). No engine makes one on this
 * machine.
 */
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}
