/*
 * Shows a message dialog with a single OK button and reports the tap to a callback.
 */
package com.braderia.victers.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.braderia.victers.common.Callback;

public class DialogUtils {

    public static void showOKWithAction(Activity activity, String message, final Callback<Boolean> callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button calls back, and always with true; dismissing the
                        // dialog any other way calls nothing.
                        callback.execute(true);
                    }
                })
                .show();
    }
}
