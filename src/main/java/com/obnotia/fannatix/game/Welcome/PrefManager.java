package com.obnotia.fannatix.game.Welcome;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the first-launch tutorial (WelcomeActivity) has been seen. Its own file, so
 * that logging out (SessionManager.BorrarInfo) does not show the tutorial again.
 */
public class PrefManager {
    private static final String PREF_NAME = "welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).commit();
    }

    /** True until the tutorial has been seen. */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
