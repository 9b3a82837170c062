package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for the Flutter engine's activity, which no registry here serves: a plain Activity, so
 * that MainActivity builds and starts. It runs no Flutter engine.
 */
public class FlutterActivity extends Activity {
}
