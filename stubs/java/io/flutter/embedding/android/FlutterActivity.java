/*
 * Stand-in for the Flutter embedding (io.flutter.embedding.android), written from the app's callers.
 * The Flutter engine can't run on this machine: a FlutterActivity is a plain, empty activity.
 */
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
