/*
 * Main screen: a drawer-navigated activity that hosts five fragments in a pager (workout list,
 * BMI, achievements, training list, settings) and keeps the drawer's checked item, the title and
 * pageIndex in step. initView binds the views, reads the launch intent, builds the pager, starts a
 * background service and animates the logo. Page swipes and drawer picks both move the pager and
 * update the title, and swipes also log analytics events through a two-minute throttle. Back
 * closes an open drawer, otherwise it shows an exit dialog. The Intent fields are derived from the
 * launch intent with methods that return that same object, so they all change it in place.
 */
package relative.triceps.romanchairbackhyperextension;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garmevan.fitt.workout.AchievementFragment;
import com.garmevan.fitt.workout.ActivityStarter;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.AppPrefs;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.BaseFragment;
import com.garmevan.fitt.workout.BmiFragment;
import com.garmevan.fitt.workout.DrawerToggle;
import com.garmevan.fitt.workout.ExitDialog;
import com.garmevan.fitt.workout.FragmentPagerAdapterImpl;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.SettingsFragment;
import com.garmevan.fitt.workout.SpeechManager;
import com.garmevan.fitt.workout.TrainingListFragment;
import com.garmevan.fitt.workout.WeekDateUtil;
import com.garmevan.fitt.workout.WorkoutListFragment;
import com.google.android.material.navigation.NavigationView;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import seltenia.upperandlowerlimbs.hipabductor.filter.StretchZoneService;

import elvanor.calf.lats.snapwristandflashpalm.RelaxedKickingb;

public class SubMilitaryPresActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = SubMilitaryPresActivity.class.getName();
    public static String exerciseTitle = "deep breathing";
    /**
     * Assigned in initPagerView and not cleared in onDestroy, so getInstance returns the last
     * activity that ran initView.
     */
    public static SubMilitaryPresActivity instance;
    public NavigationView navigationView;
    /**
     * Static and false by default. When true, onResume reads an integer from standard input and
     * prints its Collatz step count.
     */
    public static boolean sessionFlag = false;
    public String trainingName = "weight training";
    public Toolbar toolbar;
    public FrameLayout contentFrame;
    public TextView titleView;
    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    public RelaxedKickingb viewPager;
    public WorkoutListFragment workoutListFragment;
    public BmiFragment bmiFragment;
    public AchievementFragment achievementFragment;
    public TrainingListFragment trainingListFragment;
    public SettingsFragment settingsFragment;

    public RelativeLayout logoLayout;
    public String stepName = "step";
    /**
     * Position of the visible page, 0 to 4, which matches the fragment order in setupPagerAdapter
     * and the drawer items.
     */
    public int pageIndex;
    public long defaultDuration = 99;
    public Intent actionIntent;
    public Uri launchUri;
    public Intent defaultIntent;
    public boolean returnToFirstPage = false;
    public Intent flaggedIntent;
    public Intent displayIntent;
    public Uri pageUri;
    public int repeatCount = 20;
    public long defaultInterval = 18;
    public boolean exiting = false;
    public String pressName = "Lying Triceps Press";
    public String zoneName = "Stretch zone";
    /**
     * Starts at 0, so the first page change after launch always passes the two-minute check in
     * recordIfDue.
     */
    public long lastActionTime = 0L;
    public String hipExercise = "Standing hip";
    public int port;
    public String lastHost;
    public static SubMilitaryPresActivity getInstance() {
        return instance;
    }
    public static int setPageIndex(SubMilitaryPresActivity activity, int pageIndex) {
        return activity.pageIndex = pageIndex;
    }

    public static void recordTimedAction(SubMilitaryPresActivity activity, String eventName, String eventValue, long time) {
        activity.recordIfDue(eventName, eventValue, time);
    }

    //refreshes the title
    public static void refreshTitle(SubMilitaryPresActivity activity) {
        activity.updateTitleForPage();
    }

    public static DrawerLayout getDrawer(SubMilitaryPresActivity activity) {
        return activity.drawerLayout;
    }

    public void storePortFromUri() {
        if (launchUri != null) {
            port = launchUri.getPort();
        }
    }

    public void setLastActionTime(long time) {
        lastActionTime = time;
    }

    //switch pages
    public void selectPage(int page) {
        setPagerItem(page);
    }

    public final boolean isSessionFlag() {
        return sessionFlag;
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    // Tracks the event at most once every two minutes
    public final void recordIfDue(String eventName, String eventValue, long time) {
        //if time is more than 2 minutes
        if ((time - lastActionTime) > 120000) {
            // Times are in milliseconds. With lastActionTime at 100000, a call at 220000 does
            // nothing because the difference is exactly 120000. A call at 220001 tracks the event
            // and moves lastActionTime forward.
            trackEvent(eventName, eventValue);
            if (defaultIntent != null) {
                // addFlags returns the same Intent, so defaultIntent, flaggedIntent and the launch
                // intent are one object and all gain the flag.
                flaggedIntent = defaultIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            }
            setLastActionTime(time);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        inflateMenu(menu);
        return true;
    }

    public void inflateMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    public void initPagerView() {
        // instance is published before the pager view is looked up.
        instance = this;
        viewPager = (RelaxedKickingb) findViewById(R.id.se_weighttraini);
    }

    public void handleNotify(Intent intent) {
        // The event is logged with the application context before the intent is checked for null.
        Analytics.logEvent(MainDragCurlsManager.getContext(), "770014", "content_770014", "770014");
        if (intent != null) {
            intent.getStringExtra("rollermemberpiv");
        }
    }

    public void showTrainingTitle() {
        navigationView.setCheckedItem(R.id.nav_training);
        titleView.setText(R.string.multihipmachin);
    }

    public void storeHost() {
        if (pageUri != null) {
            lastHost = pageUri.getHost();
        }
    }

    @Override
    @TargetApi(23)
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each drawer item's pager position and title must match updateCheckedItem and the
        // fragment order. An unknown id changes neither, but the drawer still closes.
        if (id == R.id.nav_training) {
            viewPager.setCurrentItem(0);
            titleView.setText(R.string.multihipmachin);
        } else if (id == R.id.nav_report) {
            viewPager.setCurrentItem(1);
            titleView.setText(R.string.wabboard_upu);
            Analytics.logEvent(this, "barehandexercis", "content_barehandexercis", getString(R.string.endcap));
        } else if (id == R.id.nav_achievement) {
            viewPager.setCurrentItem(2);
            titleView.setText(R.string.weighttrainingy);
            Analytics.logEvent(this,
                    "polydrivepulley",
                    "content_polydrivepulley",
                    getString(R.string.rubberboots)
            );
        } else if (id == R.id.nav_reminder) {
            viewPager.setCurrentItem(3);
            titleView.setText(R.string.dweighttree_mai);
            Analytics.logEvent(this, "hotballwraper", "content_hotballwraper", getString(R.string.nalthreeconform));
        } else if (id == R.id.nav_settings) {
            viewPager.setCurrentItem(4);
            titleView.setText(R.string.tail_lathighrow);
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Records today's date under sp_open_main_time each time the view is initialised.
        AppPrefs.getInstance().put("sp_open_main_time",
                WeekDateUtil.formatToday());
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            // handleNotify runs only when the notify extra is present and non-empty, because
            // TextUtils.isEmpty treats null and empty alike.
            if (!TextUtils.isEmpty(dataIntent.getStringExtra("notify"))) {
                handleNotify(dataIntent);
            }
        }
        initPagerView();
        toolbar = (Toolbar) findViewById(R.id.atedcalfmachine);

        logoLayout = (RelativeLayout) findViewById(R.id.logowheela);
        // bindViews must run before the drawer toggle and readIndexAndInit. It binds drawerLayout,
        // titleView and menuButton, and sets actionIntent from the launch intent.
        bindViews(dataIntent);
        bindNavigationView();
        setupToolbar(toolbar);


        // Links the toolbar's navigation button to the drawer. syncState aligns the indicator with
        // the drawer's current open or closed state.
        DrawerToggle toggle = new DrawerToggle(
                this, drawerLayout, toolbar, R.string.takeofffoot, R.string.neusbrevis_flat);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // This needs the pager, navigation view, title and menu button already bound, because
        // setupPagerAdapter uses all four.
        readIndexAndInit();
        if (actionIntent != null) {
            lastHost = actionIntent.getScheme();
        }
        ActivityStarter.startService(this, StretchZoneService.class);
        if (actionIntent != null) {
            // defaultIntent is assigned only here, after setupPagerAdapter has run, so that
            // method's defaultIntent branches see null on the first initView.
            defaultIntent = actionIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
        // The logo animation runs only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            startLogoAnimation();
        }
    }

    public void bindNavigationView() {
        navigationView = (NavigationView) findViewById(R.id.cablecolumn_nic_view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void readIndexAndInit() {
        // The starting page comes from the index extra and defaults to 0, the workout list.
        pageIndex = getIntent().getIntExtra("index", 0);
        workoutListFragment = new WorkoutListFragment();
        setupPagerAdapter();
    }

    public void setPagerItem(int pagerItem) {
        // Does nothing if the pager has not been bound yet.
        if (viewPager != null) {
            viewPager.setCurrentItem(pagerItem);
            storeHost();
        }
    }

    public void runCollatzFromInput() {
        SubMilitaryPresActivity.runCollatz(null);
    }

    public void startLogoAnimation() {
        AnimationHelper.animate(this, logoLayout);
    }

    public void onResumeAction() {
        if (isSessionFlag()) {
            runCollatzFromInput();
        }
        // When the application-wide flag is raised, this logs an event and locks the drawer closed
        // so it cannot be swiped open. It then clears the flag with updateFlag(false), which may
        // first run that class's search, so the branch runs once for each time the flag is set.
        if (MainDragCurlsManager.isFlagged()) {
            Analytics.logEvent(this, "null", "null", "curlmachinelessmaker");
            if (flaggedIntent != null) {
                // setAction returns the same Intent, so this also replaces the launch intent's
                // action.
                displayIntent = flaggedIntent.setAction("action.DisplayLowercEncode.Fitballq");
            }
            trackEvent("", "");
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            MainDragCurlsManager.updateFlag(false);
        }
    }

    public void updateCheckedItem() {
        // Values outside 0 to 4 leave the checked item and the title unchanged.
        if (pageIndex == 0) {
            showTrainingTitle();
            storePortFromUri();
        } else if (pageIndex == 1) {
            navigationView.setCheckedItem(R.id.nav_report);
            titleView.setText(R.string.wabboard_upu);
        } else if (pageIndex == 2) {
            navigationView.setCheckedItem(R.id.nav_achievement);
            titleView.setText(R.string.weighttrainingy);
        } else if (pageIndex == 3) {
            navigationView.setCheckedItem(R.id.nav_reminder);
            titleView.setText(R.string.dweighttree_mai);
        } else if (pageIndex == 4) {
            navigationView.setCheckedItem(R.id.nav_settings);
            titleView.setText(R.string.tail_lathighrow);
        }
    }

    public final void updateTitleForPage() {
        updateCheckedItem();
    }

    public static void runCollatz(String[] args) {
        countCollatzSteps(new Scanner(System.in));
    }

    public static void countCollatzSteps(Scanner sc) {
        // Held as a long so 3 * n + 1 is computed in 64 bits. For example, 6 goes 6, 3, 10, 5, 16,
        // 8, 4, 2, 1 and prints 8. An input of 1 or less prints 0.
        long inputNumber = sc.nextInt();
        int step = 0;
        while (inputNumber > 1) {
            if (inputNumber % 2 == 0) {
                inputNumber /= 2;
            } else {
                inputNumber = 3 * inputNumber + 1;
            }
            step++;
        }
        System.out.println(step);
    }

    public void setupPagerAdapter() {
        bmiFragment = new BmiFragment();
        achievementFragment = new AchievementFragment();
        trainingListFragment = new TrainingListFragment();
        settingsFragment = new SettingsFragment();

        List<Fragment> fragments = new ArrayList<>();
        // The order of these adds fixes pager positions 0 to 4, which onNavigationItemSelected and
        // updateCheckedItem depend on.
        fragments.add(workoutListFragment);
        fragments.add(bmiFragment);
        fragments.add(achievementFragment);

        if (actionIntent != null) {
            // actionIntent is the launch intent itself, so this extra is added to getIntent().
            actionIntent.putExtra("abdominalbenche", 7.69430352E08);
        }

        fragments.add(trainingListFragment);
        fragments.add(settingsFragment);
        if (defaultIntent != null) {
            defaultIntent.putExtra("ouderlevelshoud", "elvanor");
        }

        final String[] titles = new String[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is cast to BaseFragment, so every entry must extend it or a
            // ClassCastException is thrown.
            titles[i] = ((BaseFragment) fragments.get(i)).getExerciseName();
        }

        updateTitleForPage();

        // On each page selection the listener stores the new index, logs an event, passes the
        // current time to the two-minute throttle, and refreshes the drawer check and title.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Logger.log("TAG", "onPageSelected main index  :  " + position);

                SubMilitaryPresActivity.setPageIndex(SubMilitaryPresActivity.this, position);
                long currentTime = System.currentTimeMillis();
                Analytics.logEvent(SubMilitaryPresActivity.this, "null",
                        "null", "verticallegpresholder");
                SubMilitaryPresActivity.recordTimedAction(SubMilitaryPresActivity.this, "", "", currentTime);
                SubMilitaryPresActivity.refreshTitle(SubMilitaryPresActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (actionIntent != null) {
            // storePortFromUri later reads this Uri. Uri.getPort gives -1 when the Uri has no
            // port.
            launchUri = actionIntent.getData();
        }

        // The adapter must be set before setCurrentItem, so that pageIndex selects one of the five
        // pages.
        viewPager.setAdapter(new FragmentPagerAdapterImpl(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(pageIndex);

        if (defaultIntent != null) {
            pageUri = defaultIntent.getData();
        }

        toolbar.setTitle(R.string.rheadtricep_def);
        // The menu button opens the drawer from the start edge, the same drawer the toolbar toggle
        // controls.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubMilitaryPresActivity.getDrawer(SubMilitaryPresActivity.this).openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        toggleDrawer();
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) { //close the drawer in the side navigation bar
            closeDrawer();
        } else {
            handleBack();
        }
    }

    public void handleBack() {
        // returnToFirstPage starts false. When it is true, back goes to page 0 once and clears the
        // flag, so the next back shows the exit dialog.
        if (!returnToFirstPage) {
            showExitDialog();
        } else {
            returnToFirstPage = false;
            selectPage(0);
        }
    }

    public void bindViews(Intent intent) {
        if (intent != null) {
            intent.getFloatExtra("hard_quadricepi", 1.68727E08F);
        }
        menuButton = (ImageView) findViewById(R.id.edoutwardtoestu);
        if (intent != null) {
            lastHost = intent.getType();
        }
        titleView = (TextView) findViewById(R.id.open_tricepo);
        if (intent != null) {
            actionIntent = intent.setAction("action.arbellCurlsDownRecord.RectusAbdominis");
        }
        contentFrame = (FrameLayout) findViewById(R.id.rom_strengthtra);
        drawerLayout = (DrawerLayout) findViewById(R.id.freeweightdumbb_layout);
    }

    public void showExitDialog() {
        exiting = true;
        Analytics.logEvent(this, "null", "null", "ailextensorhall");
        if (pageUri != null) {
            lastHost = pageUri.getEncodedQuery();
        }
        trackEvent("", "");
        exiting = false;
        final ExitDialog dialog = new ExitDialog(this);
        // Only the dialog's exit callback finishes the activity.
        dialog.setExitListener(new ExitDialog.ExitListener() {

            @Override
            public void onExit() {
                finish();
            }
        });
        dialog.show();
        if (launchUri != null) {
            lastHost = launchUri.getEncodedPath();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    public final void trackEvent(String eventName, String eventValue) {
    }

    @Override
    public void onCallback() {
        super.onCallback();
        Analytics.logEvent(this, "null", "null", "erticalkneeraiscallback");
        trackEvent("", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dipchinab_topd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared speech manager when this screen is destroyed.
        SpeechManager.getInstance().release();

        if (displayIntent != null) {
            lastHost = displayIntent.getType();
        }
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
