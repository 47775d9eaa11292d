/*
 * Checks the manifest wiring of the app's background components and their basic callbacks under
 * Robolectric. Services are looked up by intent action through the PackageManager. Their meta-data
 * points at XML resources whose android-namespace attributes must match FreehandExercisProvider's
 * authority and account type. Each component is then started with Robolectric and one or two
 * callbacks are invoked. The tests share only the application and its PackageManager.
 */
package com.homeworkout.woman.muscle.sger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;

import com.garmevan.fitt.workout.JobIds;
import com.garmevan.fitt.workout.SyncScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import calf.spinning.anaerobictraining.ribbedinsert.functionallift.squatrack.DipStationHavyfService;
import cyretra.inclinetrainer.flatinclinedeclinebench.activity.DisplayStemService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.FreehandExercisProvider;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.HachSquatMachinService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.StandingBicepaService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.WabBoardbReceiver;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.adricepsFemorisService;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.picBenchDefaultReceiver;
import freed.legpressmachine.inanarc.fightingartsfightingtechniquescombatskill.tretchZoneUpperReceiver;
import inflight.combinationexercise.wellcoordinated.lathighrow.athOfMotionFlatService;
import key.rubberearringmoulding.armcurl.doubletierdumbbell.DraneRoKeyService;
import main.legpress.dualcablecolumn.binder.InFemoralTriangService;
import reffer.romanchairbackhyperextension.crunches.TakeoffFootService;
import seltenia.upperandlowerlimbs.hipabductor.filter.BarehandExercisService;
import seltenia.upperandlowerlimbs.hipabductor.filter.DipChinAbLessReceiver;
import seltenia.upperandlowerlimbs.hipabductor.filter.ssentialExercisService;
import seltenia.uptoshouderlevelshouderhigh.outerthighabductormachine.triceppressdownmachine.TricepsService;

/** The background components are declared as their types need, resolve, and run their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsBackgroundTest {
    /**
     * Namespace URI under which the android: attributes in the XML resources are read.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    private ResolveInfo byAction(String action) {
        // Asks only for services in this package that answer the action, with meta-data loaded.
        // Exactly one match is required, so the returned entry is unambiguous.
        List<ResolveInfo> found = pm.queryIntentServices(new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(action, 1, found.size());
        return found.get(0);
    }

    private static String xmlAttr(XmlResourceParser parser, String name) throws Exception {
        // The loop body is empty because next() itself advances the parser. It stops on the first
        // start tag, the root element, whose android: attribute is then read.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        return parser.getAttributeValue(ANDROID, name);
    }

    @Test
    public void jobServiceSchedulesItsNextRun() throws Exception {
        // JobScheduler binds only to job services guarded by BIND_JOB_SERVICE.
        assertEquals("android.permission.BIND_JOB_SERVICE",
                pm.getServiceInfo(new ComponentName(app, StandingBicepaService.class), 0).permission);
        // With null parameters onStartJob must still return true. Idling the looper then runs any
        // posted work, so the rescheduling checked below has happened.
        assertTrue(Robolectric.setupService(StandingBicepaService.class).onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(JobIds.scheduledJobId());
        assertEquals(StandingBicepaService.class.getName(), job.getService().getClassName());
        // The next run waits at least the sync interval and is persisted, so it survives a reboot.
        assertEquals(SyncScheduler.syncIntervalMillis, job.getMinLatencyMillis());
        assertTrue(job.isPersisted());
    }

    @Test
    public void syncAdapterServesTheProviderAuthorityAndNotifiesItsUri() throws Exception {
        ResolveInfo info = byAction("android.content.SyncAdapter");
        assertEquals(HachSquatMachinService.class.getName(), info.serviceInfo.name);
        assertEquals(R.xml.syncadapter, info.serviceInfo.metaData.getInt("android.content.SyncAdapter"));
        XmlResourceParser xml = app.getResources().getXml(R.xml.syncadapter);
        // xmlAttr leaves the parser on the root tag, so the next line reads accountType from the
        // same element.
        assertEquals(FreehandExercisProvider.getAuthority(app), xmlAttr(xml, "contentAuthority"));
        assertEquals(FreehandExercisProvider.getAccountType(app), xml.getAttributeValue(ANDROID, "accountType"));
        // A provider must be registered for the same authority the sync adapter names.
        assertNotNull(pm.resolveContentProvider(FreehandExercisProvider.getAuthority(app), 0));

        HachSquatMachinService service = Robolectric.setupService(HachSquatMachinService.class);
        assertNotNull(service.onBind(new Intent("android.content.SyncAdapter")));
        // onBind returning non-null shows the static syncAdapter is in place. A sync with a null
        // provider client must still notify the data URI.
        HachSquatMachinService.syncAdapter.onPerformSync(new Account("a", FreehandExercisProvider.getAccountType(app)),
                Bundle.EMPTY, FreehandExercisProvider.getAuthority(app), null, new SyncResult());
        // The shadow resolver records notifyChange calls, and the first one must be for the
        // provider's data URI.
        assertEquals(FreehandExercisProvider.getDataUri(app), shadowOf(app.getContentResolver()).getNotifiedUris().get(0).uri);
    }

    @Test
    public void authenticatorBindsForTheAccountType() throws Exception {
        ResolveInfo info = byAction("android.accounts.AccountAuthenticator");
        assertEquals(adricepsFemorisService.class.getName(), info.serviceInfo.name);
        assertEquals(R.xml.authenticator, info.serviceInfo.metaData.getInt("android.accounts.AccountAuthenticator"));
        assertEquals(FreehandExercisProvider.getAccountType(app),
                xmlAttr(app.getResources().getXml(R.xml.authenticator), "accountType"));

        adricepsFemorisService service = Robolectric.setupService(adricepsFemorisService.class);
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        // Checked by identity: addAccount must return the very Bundle.EMPTY instance.
        assertSame(Bundle.EMPTY, service.authenticator.addAccount(null, FreehandExercisProvider.getAccountType(app), null, null, null));
    }

    @Test
    public void providerAnswersOnItsAuthority() {
        // The provider is registered under its authority so the resolver routes the data URI to
        // it. It answers an empty type and a null cursor.
        Robolectric.setupContentProvider(FreehandExercisProvider.class, FreehandExercisProvider.getAuthority(app));
        assertEquals("", app.getContentResolver().getType(FreehandExercisProvider.getDataUri(app)));
        assertNull(app.getContentResolver().query(FreehandExercisProvider.getDataUri(app), null, null, null, null));
    }

    @Test
    public void plainServicesAndReceiversRunTheirCallbacks() throws Exception {
        Class<?>[] services = {TricepsService.class, DraneRoKeyService.class, InFemoralTriangService.class,
                TakeoffFootService.class, athOfMotionFlatService.class, DisplayStemService.class, DipStationHavyfService.class};
        for (Class<?> cls : services) {
            // getServiceInfo throws NameNotFoundException for an undeclared component, so this
            // call alone checks the manifest entry.
            pm.getServiceInfo(new ComponentName(app, cls), 0);
            @SuppressWarnings("unchecked")
            Service service = Robolectric.setupService((Class<? extends Service>) cls);
            // Each of these services refuses binding by returning null, and the class name labels
            // any failure.
            assertNull(cls.getSimpleName(), service.onBind(new Intent(app, cls)));
        }
        BarehandExercisService barehand = Robolectric.setupService(BarehandExercisService.class);
        // The "tricep" extra is stored as given, 5. Without the extra the value falls back to 98.
        barehand.onStartCommand(new Intent(app, BarehandExercisService.class).putExtra("tricep", 5L), 0, 1);
        assertEquals(5L, barehand.tricepValue);
        barehand.onStartCommand(new Intent(app, BarehandExercisService.class), 0, 2);
        assertEquals(98L, barehand.tricepValue);

        assertEquals(ssentialExercisService.class.getName(),
                byAction("android.service.notification.NotificationListenerService").serviceInfo.name);
        // A null notification must not throw.
        Robolectric.setupService(ssentialExercisService.class).onNotificationPosted(null);

        BroadcastReceiver[] receivers = {new WabBoardbReceiver(), new picBenchDefaultReceiver(),
                new tretchZoneUpperReceiver(), new DipChinAbLessReceiver()};
        for (BroadcastReceiver receiver : receivers) {
            pm.getReceiverInfo(new ComponentName(app, receiver.getClass()), 0);
            receiver.onReceive(app, new Intent(app, receiver.getClass()));
        }
        // Running every receiver sends no broadcast of its own.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
