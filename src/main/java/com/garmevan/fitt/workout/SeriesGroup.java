/*
 * Groups hellocharts Line series so one animator drives them together: update passes the fraction
 * to every line, and stop tells each line to finish. createSample builds a group with one line
 * through the points (0,2), (1,4), (2,3) and (3,4).
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

public class SeriesGroup extends Animator2{

    public List<Line> items;
    public float progress;

    public static SeriesGroup createSample(){

        SeriesGroup group = new SeriesGroup();
        List<PointValue> points = new ArrayList(4);
        points.add(new PointValue(0,2));
        points.add(new PointValue(1,4));
        points.add(new PointValue(2,3));
        points.add(new PointValue(3,4));

        Line curv = new Line(points);
        List<Line> items = new ArrayList(1);
        items.add(curv);

        group.setItems(items);
        return group;
    }

    public SeriesGroup() {
        items = new ArrayList();
        progress = 0;
    }

    @Override
    public void update(float f) {
        for (Line vals : items)
            vals.update(f);
    }

    @Override
    public void stop() {
        for (Line vals : items)
            vals.finish();
    }

    public float getProgress() {
        return progress;
    }

    public List<Line> getItems() {
        return items;
    }

    /**
     * A null list is swapped for an empty one, so update and stop can loop without a null check;
     * returns this for chaining.
     */
    public SeriesGroup setItems(List<Line> items) {
        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        return this;
    }

}
