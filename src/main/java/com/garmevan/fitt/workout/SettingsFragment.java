/*
 * Within BaseFragment's lifecycle, initLevel finds the rest time view, shows the stored value and
 * opens a WheelPickerDialog on tap.
 */
package com.garmevan.fitt.workout;

import android.view.View;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

/**
 * Settings page: shows the rest time between exercises and opens the wheel that changes it.
 */
public class SettingsFragment extends BaseFragment {
    public TextView restTimeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public String getExerciseName() {
        // Returns the fully qualified class name, com.garmevan.fitt.workout.SettingsFragment.
        return SettingsFragment.class.getName();
    }

    @Override
    public void initLevel() {
        super.initLevel();
        restTimeView = rootView.findViewById(R.id.settings_rest_time);
        showRestTime();
        restTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPickerDialog dialog = new WheelPickerDialog(getActivity());
                dialog.setListener(new PlansPickerDialog.ValueListener() {
                    @Override
                    public void onValueSelected(int count) {
                        // The picked count is ignored and the text rereads tag_rest_time from
                        // AppPrefs, so it shows whatever the dialog stored.
                        showRestTime();
                    }
                });
                dialog.show();
            }
        });
    }

    public void showRestTime() {
        // 20 is shown when no rest time has been stored.
        restTimeView.setText(getString(R.string.settings_rest_time, AppPrefs.getInstance().getInt("tag_rest_time", 20)));
    }
}
