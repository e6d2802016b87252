// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): converts between map points and
// pixels of the map's view with the Web Mercator projection of the camera at the time it was taken
// (256 dp world width at zoom 0; tilt and bearing are not applied).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = x(camera.target);
        this.centerY = y(camera.target);
        this.width = width;
        this.height = height;
    }

    private double x(LatLng point) {
        return (point.longitude + 180.0) / 360.0 * worldSize;
    }

    private double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location) - centerX + width / 2.0), (int) Math.round(y(location) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = centerX + point.x - width / 2.0;
        double worldY = centerY + point.y - height / 2.0;
        double n = Math.PI - 2.0 * Math.PI * worldY / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), worldX / worldSize * 360.0 - 180.0);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }
}
