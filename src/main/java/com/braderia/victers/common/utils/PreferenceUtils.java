/*
 * Stores the selected class and subject positions as integers in encrypted preferences, reached
 * through one lazily created instance. Each getter and setter builds a fresh EncryptedPreferences
 * from the given Context.
 */
package com.braderia.victers.common.utils;

import android.content.Context;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

public class PreferenceUtils {

    private static PreferenceUtils instance = null;

    public static PreferenceUtils getInstance() {
        PreferenceUtils localInstance = instance;
        if (localInstance == null) {
            synchronized (PreferenceUtils.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PreferenceUtils();
                }
            }
        }
        return localInstance;
    }

    /**
     * Builds a new wrapper on every call; reads only decrypt correctly while the same password is
     * used as when the values were written.
     */
    public EncryptedPreferences getPreference(Context context){

       return new EncryptedPreferences.Builder(context).withEncryptionPassword("vectorPref").build();
    }


    public void setSelectedClassIndex(Context context, int classPos)
    {
        getPreference(context).edit().putInt("selectedClass",classPos).apply();

    }

    public void  setSelectedSubjectIndex(Context context, int subjectPos)
    {

        getPreference(context).edit().putInt("selectedSubject",subjectPos).apply();

    }

    public int getSelectedClassIndex(Context context)
    {
        // Returns 0, the first position, until a class index has been stored; the subject getter
        // below behaves the same.
        return getPreference(context).getInt("selectedClass",0);

    }
    public int getSelectedSubjectIndex(Context context)
    {
        return getPreference(context).getInt("selectedSubject",0);

    }
}
