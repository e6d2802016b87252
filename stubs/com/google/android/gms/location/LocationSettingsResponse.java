// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the answer of
// SettingsClient.checkLocationSettings when the device's location is on.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
