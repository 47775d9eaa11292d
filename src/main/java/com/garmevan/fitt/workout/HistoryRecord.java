/*
 * Plain data filled through setters. The four getters serve the History list, mapping getDate,
 * getName, getCount and getTotal onto ymdId, typeName, kcal and min, and dateId is the field
 * HistorySummary sorts by.
 */
package com.garmevan.fitt.workout;

/**
 * One row of the history table: a workout played to its end.
 */
public class HistoryRecord {
    public int cid;
    /**
     * HistorySummary.compareTo orders rows by this value with Long.compare, so a smaller value
     * sorts first.
     */
    public long dateId;
    public long totalTime;
    public String typeName;
    public String ymdId;
    public int kcal;
    public int min;
    public int cosIndex;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setYmdId(String ymdId) {
        this.ymdId = ymdId;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setCosIndex(int cosIndex) {
        this.cosIndex = cosIndex;
    }

    /** The day played, yyyy-MM-dd. */
    public String getDate() {
        return ymdId;
    }

    public String getName() {
        return typeName;
    }

    /** kcal burned. */
    public int getCount() {
        return kcal;
    }

    /** Minutes played. */
    public int getTotal() {
        return min;
    }
}
