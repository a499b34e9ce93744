/*
 * Pairs each Activity lifecycle state with the name of its Android callback method; for example,
 * PAUSED gives "onPause" from getActivityState().
 */
package com.cymelia.printeradding.enums;

public enum ActivityState {


    CREATE ("onCreate"),
    START ( "onStart"),
    RESUMED ( "onResume"),
    PAUSED ("onPause"),
    STOPPED ("onStop"),
    DESTROY ("onDestroy");

    private final String activityState;

    private ActivityState(String activityState){
        this.activityState = activityState;

    }

    public String getActivityState(){
        return activityState;
    }

}
