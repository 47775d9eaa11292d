/*
 * Inflates the preview layout and fills it from the ExerciseInfo given through setExerciseInfo,
 * which must be called before the dialog is shown. Both the name string and the video are looked
 * up by name from the exercise key.
 */
package com.garmevan.fitt.workout;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.homeworkout.woman.muscle.sger.R;

import elvanor.calf.lats.snapwristandflashpalm.TakeoffFootView;

/**
 * Previews the current exercise: its name and its motion video, raw/motion_&lt;key&gt;.
 */
public class PreviewDialog extends DialogFragment {

    public ExerciseCatalog.ExerciseInfo exerciseInfo;

    public void setExerciseInfo(ExerciseCatalog.ExerciseInfo exerciseInfo) {
        this.exerciseInfo = exerciseInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_preview, container, false);
        String pkg = requireContext().getPackageName();
        int nameId = getResources().getIdentifier("female_name_" + exerciseInfo.getKey(), "string", pkg);
        // getIdentifier returns 0 when no such string exists, and the layout's own text then
        // stays.
        if (nameId != 0) {
            ((TextView) view.findViewById(R.id.player_preview_name)).setText(getString(nameId));
        }
        TakeoffFootView video = view.findViewById(R.id.player_preview_video);
        video.setVideoURI(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + pkg
                + "/raw/motion_" + exerciseInfo.getKey()));
        return view;
    }
}
