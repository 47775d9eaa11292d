/*
 * Parses four string keys of a JSON object into a new ScoreConfig, stores it in the static
 * instance and returns it; the numeric and flag fields keep their initial values.
 */
package com.garmevan.fitt.workout;

import org.json.JSONObject;

public class ScoreConfig {
    public String bodyWeight;
    public String basis;
    public String upperSwing;
    public String muscleGroup = "quadriceps";
    public String verScore;
    public boolean enabled = false;
    public int durationSeconds = 61;
    public long timeoutSeconds = 59;
    public int maxRetries = 5;
    public static ScoreConfig instance;

    public static void initialize() {
        initDefaults(null);
    }
    public static double currentScore;

    public static boolean isAboveLimit(){
        return currentScore > 121;
    }

    public static void initDefaults(String[] args) {
    }


    /**
     * Each non-null call replaces instance. optString turns a missing key into an empty string,
     * and any exception is swallowed, so the object may come back partly filled. A null argument
     * returns null and leaves the previous instance in place.
     */
    public static ScoreConfig fromJson(JSONObject json) {
        if (isAboveLimit()) initialize();
        if (json == null) return null;
        try {
            instance = new ScoreConfig();
            parseBasics(json);
            parseUpperSwing(json);
        } catch (Exception e) {
        }
        return instance;
    }

    public static void parseUpperSwing(JSONObject json) throws Exception {

        instance.upperSwing = json.optString("uprUjoSwi");
    }

    public static void parseBasics(JSONObject json) throws Exception {

        instance.verScore = json.optString("verScr");

        instance.bodyWeight = json.optString("bodWht");

        instance.basis = json.optString("bas");
    }
}
