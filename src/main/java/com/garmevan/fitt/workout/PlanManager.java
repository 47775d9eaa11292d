/*
 * Builds the 30 ExerciseCatalog days of one course in memory. In the same pass it queues training
 * rows for days that have none yet and inserts them together at the end. Repeated load calls
 * rebuild items from scratch and insert only the rows still missing.
 */
package com.garmevan.fitt.workout;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 30-day plans of the four courses. Every fourth day ((day + 1) % 4 == 0) is a rest day with
 * no exercises. load() also seeds the course's rows in the training table, which TrainingDao only
 * updates afterwards.
 */
public class PlanManager {
    public static final String[] COURSES = {"abs_workout", "full_body", "gluteus_workout", "legs_workout"};
    // The exercises each course repeats on its workout days, in COURSES order.
    public static final String[][] EXERCISES = {
            {"jumping_jacks", "crunches", "plank"},
            {"jumping_jacks", "squats", "crunches", "plank"},
            {"squats", "glute_bridge", "lunges"},
            {"squats", "lunges", "glute_bridge"},
    };
    public Context context;
    public String typeName;
    public List<ExerciseCatalog> items = new ArrayList<>();

    public PlanManager(Context context, String typeName) {
        this.context = context;
        this.typeName = typeName;
    }

    public void load() {
        // typeName must be one of COURSES: indexOf returns -1 otherwise, and EXERCISES[-1] throws
        // on day 0, the first workout day.
        int course = Arrays.asList(COURSES).indexOf(typeName);
        items.clear();
        List<ContentValues> newRows = new ArrayList<>();
        for (int day = 0; day < 30; day++) {
            ExerciseCatalog item = new ExerciseCatalog();
            item.id = typeName + "_" + day;
            item.day = day;
            // Rest days are 3, 7, 11, 15, 19, 23 and 27; their items keep zero totals and an empty
            // exercise list.
            if ((day + 1) % 4 != 0) {
                // Each eight-day block adds 5 seconds per exercise and 2 reps per set.
                int seconds = 20 + day / 8 * 5;
                for (String key : EXERCISES[course]) {
                    item.exercises.add(new ExerciseCatalog.ExerciseInfo(key, seconds));
                    item.totalSeconds += seconds;
                }
                // Integer division: full_body on day 29 has 4 exercises of 35 seconds, 140 in all,
                // so kcal is 23 and repsPerSet is 16.
                item.kcal = item.totalSeconds / 6;
                item.repsPerSet = 10 + day / 8 * 2;
            }
            items.add(item);
            // findByPlanId leaves pId unset when the row does not exist yet.
            if (TrainingDao.getInstance(context).findByPlanId(item.id).getPId() == null) {
                ContentValues values = new ContentValues();
                values.put("p_id", item.id);
                values.put("curr_position", day);
                values.put("group_id", course);
                values.put("is_complete", "0");
                newRows.add(values);
            }
        }
        // One insertAll after the loop covers all missing days; rows that already exist keep their
        // is_complete value.
        TrainingDao.getInstance(context).insertAll(newRows);
    }

    /** The 30 days in day order. */
    public List<ExerciseCatalog> getItems() {
        return items;
    }
}
