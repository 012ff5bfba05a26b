/*
 * Declares the Android activity that hosts the Flutter UI, with all behavior inherited unchanged
 * from FlutterActivity.
 */
package com.eldanex.finance

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
