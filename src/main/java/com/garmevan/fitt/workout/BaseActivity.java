/*
 * Fixes the order in which every screen builds itself: the layout is inflated, then six empty
 * hooks run in a set order for subclasses to override.
 */
package com.garmevan.fitt.workout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens. getLayoutId() is read once, before setContentView, because some
 * screens request window features in it. The view hooks run next, then the data hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the hooks, because the views they look up exist only after inflation.
        setContentView(getLayoutId());
        initView();
        initViews();
        onSetup();
        setupContent();
        initData();
        loadExtras();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void onSetup() {
    }

    public void setupContent() {
    }

    public void initData() {
    }

    public void loadExtras() {
    }

    /**
     * onCreate never calls this hook; it runs only where a subclass or caller calls it.
     */
    public void onCallback() {
    }

    /**
     * The screen shows its own title view, so the toolbar shows no title of its own.
     */
    public void setupToolbar(Toolbar toolbar) {
        // setSupportActionBar must come first, because getSupportActionBar returns null until an
        // action bar exists.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
