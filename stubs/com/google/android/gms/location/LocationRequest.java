// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location, which needs Google Play
// services): how often and how precisely the stand-in FusedLocationProviderClient is asked for fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private boolean fastestIntervalSet;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        if (!fastestIntervalSet) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalSet = true;
        fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

}
