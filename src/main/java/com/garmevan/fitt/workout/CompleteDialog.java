/*
 * Shows a badge in the ierdumbbel_norm style. Callers set the icon, id, headline and description
 * and then show the dialog. onCreate puts them into the layout, and the OK button dismisses it.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.woman.muscle.sger.R;

/**
 * The badge earned on the result screen: its icon, a headline and a description.
 */
public class CompleteDialog extends Dialog {

    /**
     * These fields must be set before the dialog is first shown, because onCreate reads them only
     * once, when the dialog is created.
     */
    public String headline;
    public String description;
    public int badgeIcon;
    public int badgeId;

    public CompleteDialog(Context context) {
        super(context, R.style.ierdumbbel_norm);
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBadgeIcon(int badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_complete);
        ImageView icon = findViewById(R.id.player_badge_icon);
        icon.setImageResource(badgeIcon);
        // Attaches the badge id to the icon view as its tag.
        icon.setTag(badgeId);
        ((TextView) findViewById(R.id.player_badge_headline)).setText(headline);
        ((TextView) findViewById(R.id.player_badge_description)).setText(description);
        findViewById(R.id.player_badge_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
