/*
 * Creates one shared TextToSpeech engine on first use and exposes it together with its init
 * status. The engine starts asynchronously, so state stays ERROR until onInit reports back, and
 * speaking before then may fail. release shuts the engine down and drops the shared instance, so
 * the next getInstance builds a fresh engine.
 */
package com.garmevan.fitt.workout;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * The app's one TextToSpeech engine, built on the application context. state is the engine's init
 * status: 0 (TextToSpeech.SUCCESS) once it can speak.
 */
public class SpeechManager {
    public static SpeechManager instance;
    public TextToSpeech tts;
    public int state = TextToSpeech.ERROR;

    public SpeechManager() {
        tts = new TextToSpeech(MainDragCurlsManager.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                state = status;
            }
        });
    }

    /**
     * synchronized, so two threads calling at once cannot each build an engine.
     */
    public static synchronized SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public TextToSpeech getTts() {
        return tts;
    }

    public void setCallback(UtteranceCallback callback) {
        tts.setOnUtteranceProgressListener(callback);
    }

    public void release() {
        tts.shutdown();
        instance = null;
    }

    public abstract static class UtteranceCallback extends UtteranceProgressListener {
    }
}
