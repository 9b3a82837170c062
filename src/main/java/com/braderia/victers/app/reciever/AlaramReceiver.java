package com.braderia.victers.app.reciever;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.braderia.victers.app.database.DatabaseHandler;
import com.braderia.victers.app.home.OnNotification;

/**
 * Fired by the alarm that ScheduleAdapter sets at a program's start: posts the reminder, then
 * tells the listener that the program's reminder is done, or drops it from the database itself when
 * no home screen is open.
 */
public class AlaramReceiver extends BroadcastReceiver {

    public static final String PROGRAM_ID = "programId";
    public static final String PROGRAM = "program";
    private static final String CHANNEL_ID = "reminders";
    public static OnNotification notificationListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        int programId = intent.getIntExtra(PROGRAM_ID, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(programId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra(PROGRAM))
                .setContentText("The program starts now")
                .setAutoCancel(true)
                .build());
        if (notificationListener != null) {
            notificationListener.onNotificationRemoved(programId);
        } else {
            new DatabaseHandler(context).deleteNotification(programId);
        }
    }
}
