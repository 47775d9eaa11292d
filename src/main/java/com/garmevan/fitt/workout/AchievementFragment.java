/*
 * Shows a page with two workout counters and a grid of earned badges. initLevel binds both views
 * after the base class inflates rootView, and onResume calls showAchievements. That method writes
 * the two AppPrefs counters into the totals text, then rebuilds the grid from the badge table's
 * completed rows. Each badge id holds its kind in the ten-thousands and a count below that, which
 * pick the headline and fill in its number.
 */
package com.garmevan.fitt.workout;

import android.database.Cursor;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Achievement page: the workout totals the result screen stores and the badges it has earned.
 */
public class AchievementFragment extends BaseFragment {
    /**
     * Badge headline by badge id / 10000: streak days, workouts, trainings.
     */
    public final int[] badgeTitles = {R.string.chnicalcharacte, R.string.tail_footturmed, R.string.hyperextensio};
    public TextView totalsView;
    public GridLayout badgesView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public String getExerciseName() {
        // Returns the fully qualified class name of this fragment.
        return AchievementFragment.class.getName();
    }

    @Override
    public void initLevel() {
        super.initLevel();
        totalsView = rootView.findViewById(R.id.achievement_totals);
        badgesView = rootView.findViewById(R.id.achievement_badges);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return, since a finished workout may have changed both.
        showAchievements();
    }

    /**
     * Needs initLevel to have run first, because totalsView and badgesView stay null until then.
     */
    public void showAchievements() {
        totalsView.setText(getString(R.string.achievement_totals,
                AppPrefs.getInstance().getInt("tag_total_workouts", 0),
                AppPrefs.getInstance().getInt("tag_total_continuous_workouts", 0)));
        // Cleared first so that repeated onResume calls do not stack a second copy of every badge.
        badgesView.removeAllViews();
        // Only rows with isComplate = 1 are read, ordered by id, so badges of one kind appear
        // together.
        Cursor cursor = ProgressDao.getInstance(getActivity()).database.query("badge", new String[]{"id"},
                "isComplate = ?", new String[]{"1"}, null, null, "id");
        while (cursor.moveToNext()) {
            int badgeId = cursor.getInt(0);
            TextView badge = new TextView(getActivity());
            badge.setGravity(Gravity.CENTER_HORIZONTAL);
            badge.setPadding(8, 8, 8, 8);
            badge.setCompoundDrawablesWithIntrinsicBounds(0, WorkoutIcons.badgeIcons.get(badgeId), 0, 0);
            // Example: id 20030 gives index 20030 / 10000 - 1 = 1, the second headline, filled
            // with "30". Ids must lie from 10000 to 39999 or the index leaves the array.
            badge.setText(getString(badgeTitles[badgeId / 10000 - 1], String.valueOf(badgeId % 10000)));
            badgesView.addView(badge);
        }
        cursor.close();
    }
}
