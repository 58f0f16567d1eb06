package com.jalrevo.counselor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The README's start command: brings up stubs/server, launches MainActivity as the launcher would and prints
 * what the screen it leads to shows. Left out of the test run.
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        System.out.println("stubs/server at " + server.baseUrl());
        Activity shown = open(MainActivity.class);
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        while (shown.isFinishing() && next != null) {
            System.out.println(shown.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            shown = open(activityClass(next), next);
            next = Shadows.shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("== " + shown.getClass().getSimpleName() + " ==");
        System.out.println(texts(shown.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
