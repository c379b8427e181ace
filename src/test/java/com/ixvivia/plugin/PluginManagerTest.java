/*
 * Checks how PluginManager binds adapters and forwards lifecycle calls, using a Recorder adapter
 * that logs every call it receives. An adapter added before the activity is created gets the
 * activity, Init and OnCreate, and both modules share one GoogleSdkAdapter. An adapter added after
 * creation gets the later calls but no activity. RunInGuiThread is checked by posting from a
 * worker thread.
 */
package com.ixvivia.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.ixvivia.GameExample.PlayerActivity;
import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.sdk.Google.GoogleSdkAdapter;
import com.ixvivia.plugin.user.CsUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    static class Recorder extends BaseSdkAdapter {
        List<String> calls = new ArrayList<>();
        Activity initActivity;
        /**
         * Init stores its activity instead of logging, so calls lists only lifecycle events;
         * OnActivityResult appends both codes, giving OnActivityResult12 for 1 and 2.
         */
        @Override public void Init(Activity activity) { initActivity = activity; }
        @Override public void OnCreate(Bundle b) { calls.add("OnCreate"); }
        @Override public void OnResume() { calls.add("OnResume"); }
        @Override public void OnStart() { calls.add("OnStart"); }
        @Override public void OnStop() { calls.add("OnStop"); }
        @Override public void OnPause() { calls.add("OnPause"); }
        @Override public void OnActivityResult(int req, int res, Intent data) { calls.add("OnActivityResult" + req + res); }
        @Override public void OnRestart() { calls.add("OnRestart"); }
        @Override public void OnBackPressed() { calls.add("OnBackPressed"); }
        @Override public void OnDestroy() { calls.add("OnDestroy"); }
        @Override public void OnNewIntent(Intent intent) { calls.add("OnNewIntent"); }
        @Override public void OnConfigurationChanged(Configuration c) { calls.add("OnConfigurationChanged"); }
    }

    static Object adapterOf(BaseModule module) throws Exception {
        // The private field is read by its exact name on the module's own class, so renaming
        // m_SdkAdapter in CsUser or CsPay breaks these tests.
        Field field = module.getClass().getDeclaredField("m_SdkAdapter");
        field.setAccessible(true);
        return field.get(module);
    }

    @Test
    public void initBindsGoogleAdapterAndInitSdkRunsEachAdapter() throws Exception {
        Recorder earlier = new Recorder();
        PluginManager.AddSdk(earlier);
        // create() alone runs onCreate, so the earlier adapter's log holds only OnCreate.
        Activity activity = Robolectric.buildActivity(PlayerActivity.class).create().get();

        GoogleSdkAdapter google = (GoogleSdkAdapter) adapterOf(CsUser.GetInstance());
        assertSame(google, adapterOf(CsPay.GetInstance()));
        assertSame(activity, google.GetActivity());
        assertSame(activity, earlier.GetActivity());
        assertSame(activity, earlier.initActivity);
        assertEquals("[OnCreate]", earlier.calls.toString());
    }

    @Test
    public void lifecycleReachesAdapterAddedLater() {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).create();
        Recorder later = new Recorder();
        PluginManager.AddSdk(later);
        controller.start().resume().newIntent(new Intent()).configurationChange(new Configuration());
        controller.get().onBackPressed();
        PluginManager.OnActivityResult(1, 2, null);
        controller.pause().stop().restart().destroy();

        // Added after onCreate, this adapter never gets the activity or OnCreate, yet it receives
        // every later call; restart() produces OnRestart followed by a second OnStart.
        assertNull(later.GetActivity());
        assertEquals("[OnStart, OnResume, OnNewIntent, OnConfigurationChanged, OnBackPressed, OnActivityResult12,"
                + " OnPause, OnStop, OnRestart, OnStart, OnDestroy]", later.calls.toString());
    }

    @Test
    public void runInGuiThreadRunsOnTheActivityThread() throws Exception {
        // An activity is built first because the runnable is expected on the activity's thread,
        // which here is the main looper.
        Robolectric.buildActivity(PlayerActivity.class).create();
        List<Looper> ranOn = new ArrayList<>();
        Thread worker = new Thread(() -> PluginManager.RunInGuiThread(() -> ranOn.add(Looper.myLooper())));
        worker.start();
        worker.join();
        // The worker only posts the runnable; idle() runs it on the main looper, where it must run
        // exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ranOn.size());
        assertSame(Looper.getMainLooper(), ranOn.get(0));
    }
}
