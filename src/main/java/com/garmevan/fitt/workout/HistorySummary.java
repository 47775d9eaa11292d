/*
 * Carries the values one History row shows, plus the HistoryRecord they came from; sorting uses
 * that record, not the date string.
 */
package com.garmevan.fitt.workout;

/**
 * One row of the History list: a workout name with its record. Ordered by the record's time.
 */
public class HistorySummary implements Comparable<HistorySummary> {
    public int count;
    public int total;
    public String date;
    public String name;
    public HistoryRecord record;

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecord(HistoryRecord record) {
        this.record = record;
    }

    @Override
    public int compareTo(HistorySummary other) {
        // Both records must be set. Example: dateIds 5 and 9 give a negative result, so the row
        // with 5 sorts first.
        return Long.compare(record.dateId, other.record.dateId);
    }
}
