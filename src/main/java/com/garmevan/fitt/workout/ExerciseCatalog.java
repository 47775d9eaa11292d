/*
 * Holds one plan day and its exercises as public fields that PlanManager fills directly. The
 * getters only read them back, several under alias names: getId, getPid and getPlanId all return
 * id. Both the outer class and ExerciseInfo are Serializable because the whole object graph,
 * exercise list included, is written into the Intent extra. A field of a non-serializable type
 * would make that write throw.
 */
package com.garmevan.fitt.workout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a 30-day plan, built by PlanManager. It travels between screens as an Intent extra.
 * The id is the p_id of the day's row in the training table.
 */
public class ExerciseCatalog implements Serializable {
    public String id;
    public int day;
    /**
     * Sum of the exercises' durations in seconds, and 0 on a rest day, whose list is empty.
     */
    public int totalSeconds;
    public int kcal;
    public int repsPerSet;
    public ArrayList<ExerciseInfo> exercises = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getPid() {
        return id;
    }

    public String getPlanId() {
        return id;
    }

    /** Zero-based day, 0 to 29. */
    public int getDay() {
        return day;
    }

    public int getDayIndex() {
        return day;
    }

    public int getDuration() {
        return totalSeconds;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public int getKcal() {
        return kcal;
    }

    public int getRepsPerSet() {
        return repsPerSet;
    }

    /** The live list: the exercise list screen inserts its header row at index 0. */
    public List<ExerciseInfo> getExercises() {
        return exercises;
    }

    /**
     * One exercise of a day. Its key is the suffix of its resources: female_name_<key>,
     * female_desc_<key>, fitness_name_<key>, fitness_desc_<key>, mipmap female_<key> and raw
     * motion_<key>.
     */
    public static class ExerciseInfo implements Serializable {
        public String key;
        public int duration;
        /**
         * False for every exercise PlanManager builds; only the list screen's inserted header row
         * sets it.
         */
        public boolean header;

        public ExerciseInfo() {
        }

        public ExerciseInfo(String key, int duration) {
            this.key = key;
            this.duration = duration;
        }

        public String getKey() {
            return key;
        }

        /** The same resource suffix as getKey. */
        public String getId() {
            return key;
        }

        /** Seconds. */
        public int getDuration() {
            return duration;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }
}
