package less.deepbreathing.practicewithassistance.listener;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.homeworkout.woman.muscle.sger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from its launcher through the real Application class and prints, screen by
 * screen, the texts that the user sees. Run with: mvn -q test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void tour() throws Exception {
        // The user grants the start screen's permissions and the notification access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", RuntimeEnvironment.getApplication().getPackageName()
                        + "/seltenia.upperandlowerlimbs.hipabductor.filter.ssentialExercisService");

        Activity start = Robolectric.buildActivity(lingExeriseCommActivity.class).setup().get();
        print(start);
        Thread.sleep(3500); // the start screen opens the next screen after 3 s on its timer
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = follow(start);

        NavigationView navigation = main.findViewById(R.id.cablecolumn_nic_view);
        int[] pages = {R.id.nav_report, R.id.nav_achievement, R.id.nav_reminder, R.id.nav_settings, R.id.nav_training};
        for (int page : pages) {
            navigation.getMenu().performIdentifierAction(page, 0);
            shadowOf(Looper.getMainLooper()).idle();
            print(main);
        }
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
        }
        Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + out);
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or off the screen (a pager's other pages, a closed drawer)
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
