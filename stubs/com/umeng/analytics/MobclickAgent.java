/*
 * Plain stand-in for the Umeng analytics service (com.umeng.analytics.MobclickAgent), which no
 * reachable registry serves. It keeps the calls the app makes and does nothing: no data is
 * collected or sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** The kinds of app the analytics service distinguishes. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        // Nothing is recorded or sent.
    }

    public static void onResume(Context context) {
        // Nothing is recorded or sent.
    }

    public static void onPause(Context context) {
        // Nothing is recorded or sent.
    }
}
