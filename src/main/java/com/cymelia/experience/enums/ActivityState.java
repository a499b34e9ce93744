/*
 * Pairs each lifecycle state with its Android Activity callback name; RESUMED.getActivityState()
 * returns "onResume", and DESTROY returns "onDestroy".
 */
package com.cymelia.experience.enums;

public enum ActivityState {
    CREATE("onCreate"),
    START("onStart"),
    RESUMED("onResume"),
    PAUSED("onPause"),
    STOPPED("onStop"),
    DESTROY("onDestroy");

    final private String activityState;

    ActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getActivityState() {
        return activityState;
    }
}
