/*
 * Single-method hook through which HomeFragment is told to release pending work.
 */
package com.braderia.victers.app.home;

public interface OnActivityDistroy {
    void onActivityDistroy();
}
