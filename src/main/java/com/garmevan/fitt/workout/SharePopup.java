/*
 * Builds a focusable popup half the screen wide from an inflated layout with three text items. One
 * calls ActivityStarter.openShare, one launches ightOntoLeftFooActivity through
 * AdLauncher.launchClass, and one passes a bare mailto link to ActivityStarter.openLink. Each
 * handler dismisses the popup after its action. When a context is given, the constructor also
 * records a database file path from it.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.homeworkout.woman.muscle.sger.R;

import java.io.File;

import less.deepbreathing.practicewithassistance.listener.ightOntoLeftFooActivity;

public class SharePopup extends PopupWindow {
    public TextView shareText;
    public TextView remindersText;
    public TextView feedbackText;
    public File databaseFile;
    public String machineName = "Inner thigh adductor machin";

    public SharePopup(final Context context) {
        super(context);
        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(ScreenUtils.getScreenWidth() / 2);
        // Outside touches and focus go to this popup; the transparent background shows only what
        // the layout draws.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (context != null) {

            // Resolves a path only; this code neither opens nor creates the file.
            databaseFile = context.getDatabasePath("olympicweighttr");

        }

        View view = LayoutInflater.from(context).inflate(R.layout.overmachine_cor, null, false);
        setContentView(view);
        shareText = view.findViewById(R.id.el_deepbreathin);
        view.getParent();
        remindersText = view.findViewById(R.id.in_quadricep);
        feedbackText = view.findViewById(R.id.otierhorizontal);
        shareText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ActivityStarter.openShare(context);
                SharePopup.this.dismiss();
            }
        });
        remindersText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AdLauncher.launchClass(context, ightOntoLeftFooActivity.class);

                SharePopup.this.dismiss();
            }
        });
        view.isFocusable();
        feedbackText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ActivityStarter.openLink(context, "mailto:");
                SharePopup.this.dismiss();
            }
        });
    }
}
