package com.braderia.victers.app.home;

/**
 * AlaramReceiver tells HomeFragment through this when a program's reminder has fired.
 */
public interface OnNotification {
    void onNotificationSet(int programId);

    void onNotificationRemoved(int programId);
}
