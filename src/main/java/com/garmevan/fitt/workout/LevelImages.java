/*
 * Maps each course type name to its mipmap header image.
 */
package com.garmevan.fitt.workout;

import com.homeworkout.woman.muscle.sger.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Header image of each course, by type name.
 */
public class LevelImages {
    public static final Map<String, Integer> imageMap = new HashMap<>();

    static {
        // Filled once when the class loads. The keys match PlanManager.COURSES, and any other name
        // gets null from get.
        imageMap.put("abs_workout", R.mipmap.courses_abs_workout);
        imageMap.put("full_body", R.mipmap.courses_full_body);
        imageMap.put("gluteus_workout", R.mipmap.courses_gluteus_workout);
        imageMap.put("legs_workout", R.mipmap.courses_legs_workout);
    }

    public static Map<String, Integer> getImageMap() {
        return imageMap;
    }
}
