/*
 * Launcher activity that only inflates the home layout and, on destroy, calls the static
 * onActivityDistroy hook before the framework's own teardown runs.
 */
package com.braderia.victers.app.home;

import android.os.Bundle;

import com.braderia.victers.R;
import com.braderia.victers.app.common.BaseActivity;

/**
 * The launcher: hosts HomeFragment, which registers itself on onActivityDistroy.
 */
public class HomeActivity extends BaseActivity {

    public static OnActivityDistroy onActivityDistroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void onDestroy() {
        // This call expects a listener to have been registered by the time the activity is
        // destroyed.
        onActivityDistroy.onActivityDistroy();
        super.onDestroy();
    }
}
