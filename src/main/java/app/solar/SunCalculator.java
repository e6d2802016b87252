/*
 * Computes, for a given moment and position, the two times that day when the sun crosses 6 degrees
 * below the horizon, and whether the moment falls between them. compute writes its results into
 * tRise, tSet and tState, which callers read after each call.
 */
package app.solar;

public final class SunCalculator {
    public static SunCalculator instance;
    public long tRise;
    public long tSet;
    public int tState;

    public final void compute(long timeMs, double latitude, double longitude) {
        // days since 2000-01-01 12:00 UTC
        float days = (timeMs - 946728000000L) / 8.64E07F;
        // mean anomaly of the sun in radians
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center;
        // ecliptic longitude of the sun
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        // Turns longitude in degrees into a fraction of a day with west positive, so a longitude
        // of 90 gives -0.25.
        double lngOffset = -longitude / 360.0;
        // Rounding picks the whole-day cycle nearest the given time, so the transit found is the
        // one closest to timeMs.
        double transit = Math.round(days - 0.0009F - lngOffset) + 0.0009F + lngOffset;
        double transit2 = Math.sin(anomaly) * 0.0053 + transit;
        // solar noon in days since 2000-01-01 12:00 UTC
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transit2;
        double sin = Math.sin(eclipticLongitude);
        // declination of the sun
        double declination = Math.asin(Math.sin(0.4092797040939331) * sin);
        double latRad = 0.01745329238474369 * latitude;
        // sun 6 degrees below the horizon
        double sin1 = Math.sin(-0.10471975803375244);
        double sin2 = Math.sin(latRad);
        double numerator = sin1 - Math.sin(declination) * sin2;
        double cos = Math.cos(latRad);
        // Near the poles the cosine of the latitude approaches zero, which pushes this value past
        // ±1 and into one of the branches below.
        double cosHourAngle = numerator / (Math.cos(declination) * cos);
        // The sun never rises as high as 6 degrees below the horizon on this day, so no times are
        // given and tState is 1.
        if (cosHourAngle >= 1.0) {
            tState = 1;
            tRise = -1L;
            tSet = -1L;
            return;
        }
        // The sun stays above that level all day, so tState is 0 and no times are given.
        if (cosHourAngle <= -1.0) {
            tState = 0;
            tRise = -1L;
            tSet = -1L;
            return;
        }
        // Dividing acos by 2π turns the half-width of the arc above the line into a fraction of a
        // day. At the equator with zero declination, acos(-0.1045) ≈ 1.676 rad, which gives about
        // 0.267 day, or roughly 6.4 hours.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // tRise is the transit plus the half-width, so it holds the later, evening crossing, and
        // tSet holds the earlier, morning one.
        tRise = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        tSet = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // tState 0 means timeMs lies between the morning and evening crossings, when the sun is
        // above the 6-degree line; any other time gives 1.
        if (tSet < timeMs && tRise > timeMs) {
            tState = 0;
        } else {
            tState = 1;
        }
    }
}
