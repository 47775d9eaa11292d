/*
 * Binds a DrawerLayout to a Toolbar through ActionBarDrawerToggle and adds no behaviour of its
 * own.
 */
package com.garmevan.fitt.workout;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main screen's drawer toggle: the toolbar's navigation icon opens and closes the drawer.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                        int openDescription, int closeDescription) {
        // The two ids are string resources that accessibility services read when the drawer opens
        // and closes.
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
    }
}
