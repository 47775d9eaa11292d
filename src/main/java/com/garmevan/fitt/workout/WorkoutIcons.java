/*
 * Fills the map once, when the class loads. Every badge of one kind shares one drawable, so the id
 * only decides which of three icons shows. get returns null for any id outside these 27.
 */
package com.garmevan.fitt.workout;

import com.homeworkout.woman.muscle.sger.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge id to badge icon, for every id the result screen's thresholds make: 10000 + streak days,
 * 20000 + workouts, 30000 + trainings.
 */
public class WorkoutIcons {

    public static final Map<Integer, Integer> badgeIcons = new HashMap<>();

    static {
        // For example, a 7-day streak gives key 10007.
        for (int days : new int[]{1, 3, 5, 7, 14, 21, 30, 60, 100}) {
            badgeIcons.put(10000 + days, R.drawable.player_badge_streak);
        }
        for (int workouts : new int[]{3, 10, 30, 60, 100, 200, 365, 730, 1000}) {
            badgeIcons.put(20000 + workouts, R.drawable.player_badge_workouts);
        }
        for (int trainings : new int[]{3, 7, 10, 30, 60, 100, 150, 200, 500}) {
            badgeIcons.put(30000 + trainings, R.drawable.player_badge_exercises);
        }
    }
}
