/*
 * Stand-in for Flutter's plugin API (io.flutter.plugin.common), written from the app's callers. The
 * Flutter engine can't run on this machine: the channel keeps its handler, and no call from Dart
 * reaches it.
 */
package io.flutter.plugin.common;

public class MethodChannel {

    final BinaryMessenger messenger;
    final String name;
    MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {

        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {

        void success(Object result);

        void notImplemented();
    }
}
