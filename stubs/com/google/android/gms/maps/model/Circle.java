// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps): a circle kept by the stand-in
// GoogleMap (never drawn).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private final CircleOptions options;
    private double radius;

    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
