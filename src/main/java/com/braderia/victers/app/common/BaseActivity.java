/*
 * Shared parent for the app's activities; it adds nothing to AppCompatActivity yet.
 */
package com.braderia.victers.app.common;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
