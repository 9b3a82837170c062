/*
 * Robolectric checks that MainActivity reaches the resumed state, that PreferenceUtils stores the
 * class and subject indexes separately, and that KeyboardUtils hides the soft keyboard on a click
 * of a plain view and on a touch of a spinner.
 */
package com.braderia.victers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.braderia.victers.common.utils.KeyboardUtils;
import com.braderia.victers.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAndUtilsTest {

    @Test
    public void mainActivityStartsOnFlutterStandIn() {
        // setup drives create, start and resume, so RESUMED means the launch completed without
        // throwing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
    }

    @Test
    public void selectedIndexesRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test gets a fresh application, so the class index starts at its default of 0.
        assertEquals(0, PreferenceUtils.getInstance().getSelectedClassIndex(context));
        PreferenceUtils.getInstance().setSelectedClassIndex(context, 3);
        // Writing the subject index after the class index and reading both back shows that the two
        // values don't overwrite each other.
        PreferenceUtils.getInstance().setSelectedSubjectIndex(context, 5);
        assertEquals(3, PreferenceUtils.getInstance().getSelectedClassIndex(context));
        assertEquals(5, PreferenceUtils.getInstance().getSelectedSubjectIndex(context));
    }

    @Test
    public void clickOrSpinnerTouchHidesKeyboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager keyboard = shadowOf(manager);
        View view = new View(activity);
        Spinner spinner = new Spinner(activity);
        // Installed before the keyboard is shown, so the later click and touch go through the
        // installed handling.
        KeyboardUtils.hideSoftKeyInAction(activity, view);
        KeyboardUtils.hideSoftKeyInAction(activity, spinner);

        // Marks the keyboard visible on the shadow, giving a known starting state before each
        // action.
        manager.showSoftInput(view, 0);
        assertTrue(keyboard.isSoftInputVisible());
        view.performClick();
        assertFalse(keyboard.isSoftInputVisible());

        manager.showSoftInput(spinner, 0);
        // The spinner is driven by a touch down event rather than a click; the arguments are down
        // time, event time, action, x, y and meta state, all zero except the action.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(keyboard.isSoftInputVisible());
    }
}
