/*
 * Hides the on-screen keyboard by asking the InputMethodManager to hide input for a view's window.
 * hideSoftKeyInAction attaches a touch or click listener that triggers the hide, and hideSoftKey
 * performs it directly. Exceptions while attaching the listener or inside hideSoftKey are
 * swallowed, so a failure leaves the keyboard as it was.
 */
package com.braderia.victers.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;

/**
 * Utility class to handle keyboard visibility
 *
 */
public class KeyboardUtils {

    public static void hideSoftKeyInAction(final Activity activity, final View mainLayout) {
        try
        {
            // A Spinner gets a touch listener because AdapterView, which Spinner extends, throws
            // if setOnClickListener is called on it.
            if(mainLayout instanceof Spinner)
            {
                mainLayout.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
                        // Returning false leaves the touch unconsumed, so the Spinner still opens
                        // its dropdown.
                        return false;
                    }
                });
            }else {
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKey(activity,mainLayout);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static void hideSoftKey(Activity activity, View view)
    {
        try
        {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex){
        }
    }

}
