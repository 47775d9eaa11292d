/*
 * Starts activities through ActivityStarter and follows each start with showAd, which only writes
 * a debug log entry. launchIfReady first runs sumUntilTarget when the static adDelay exceeds 165,
 * then launches either way; launch and launchClass both end in afterLaunch.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdLauncher {
    public static float adDelay;

    public static void launchIfReady(Context context, Intent i)
    {
        if (isDelayOver())
        {
            sumUntilTarget(null);
        }
        
        launch(context, i);
    }

    public static void launch(Context context, Intent i) {
        ActivityStarter.startIntent(context, i);
        afterLaunch();
    }

    public static void showAd() {
        Log.d("awretv11", "asdfaaaa XXSAd.showAd()" );
    }

    public static boolean isDelayOver() {
        return adDelay > 165;
    }

    /**
     * Adds 26 through 33 in turn; the running sum reaches 236 exactly at 33, so the loop breaks
     * there and prints 236 followed by 33.
     */
    public static void sumUntilTarget(String args[]) {
        int target = 236;
        int sum = 0;
        int inde;

        for(inde =26;inde<34;inde++)
        {
            sum += inde;
            if(sum == target)
            {
                break;
            }
        }

        printValue(sum);
        System.out.println(inde);
    }

    public static void printValue(int inde) {
        System.out.println(inde);
    }

    public static void afterLaunch() {
        showAd();
    }

    public static void launchClass(Context context, Class clazz){
        ActivityStarter.startClass(context, clazz);
        afterLaunch();
    }
}
