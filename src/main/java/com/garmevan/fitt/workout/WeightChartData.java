/*
 * Builds a hellocharts LineChartData in steps. First labels and values are filled. Then
 * preparePoints and prepareAxisValues turn each list index i into x coordinate i. Then the
 * prepareAxis methods and setLines attach the axes and lines to lineData. The prepare methods
 * append rather than replace, so calling one twice adds duplicate points or labels.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Line chart data of the weight log: one point per value, the dates as x axis labels.
 */
public class WeightChartData {
    public List<String> labels = new ArrayList<>();
    public List<Float> values = new ArrayList<>();
    public List<PointValue> points = new ArrayList<>();
    public List<AxisValue> axisValues = new ArrayList<>();
    public LineChartData lineData = new LineChartData();

    public void preparePoints() {
        for (int i = 0; i < values.size(); i++) {
            points.add(new PointValue(i, values.get(i)));
        }
    }

    public void prepareAxisValues() {
        for (int i = 0; i < labels.size(); i++) {
            // labels and values are paired by index, so each point gets its date label only when
            // both lists have the same length.
            axisValues.add(new AxisValue(i).setLabel(labels.get(i)));
        }
    }

    public void prepareAxisX() {
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
    }

    public void prepareAxisY() {
        lineData.setAxisYLeft(new Axis().setHasLines(true));
    }

    public Line createLine(int color) {
        return new Line(points).setColor(color);
    }

    public void setLines(List<Line> lines) {
        lineData.setLines(lines);
    }
}
