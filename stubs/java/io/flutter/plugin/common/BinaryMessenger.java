/*
 * Stand-in for Flutter's plugin API (io.flutter.plugin.common), written from the app's callers: the
 * engine's message channel, which can't run on this machine; it carries nothing.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
