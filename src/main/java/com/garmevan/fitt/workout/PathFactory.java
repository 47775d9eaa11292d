/*
 * Abstract source of android.graphics.Path shapes built from an origin point plus a width and
 * height.
 */
package com.garmevan.fitt.workout;

import android.graphics.Path;

public abstract class PathFactory {

    public abstract Path createPath(float originX, float originY, float width, float height);
}
