/*
 * Android activity that hosts Flutter content, inheriting all behavior from FlutterActivity
 * unchanged.
 */
package com.braderia.victers;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
