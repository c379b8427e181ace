/*
 * Plays the game engine's part under Robolectric: its player activity starts the plug-in and
 * forwards each lifecycle call, and its scripts set a listener on the user and pay modules.
 * Start it with: mvn -q test -Dtest=GameExample
 */
package com.ixvivia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixvivia.lib.Util;
import com.ixvivia.plugin.CsSdkListener;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.user.CsUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /** Stands for the engine's player activity. */
    public static class PlayerActivity extends Activity {
        /**
         * Util and PluginManager get the activity before the saved state is forwarded and InitSDK
         * runs; PluginManagerTest expects an adapter added beforehand to hold this activity, to
         * have received Init, and to record OnCreate.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Util.Init(this);
            PluginManager.Init(this);
            PluginManager.OnCreate(savedInstanceState);
            PluginManager.InitSDK();
        }
        /**
         * This and each override below call the framework method first and then forward the same
         * call and arguments to PluginManager, which PluginManagerTest shows reaching an adapter
         * even when it was added after onCreate.
         */
        @Override
        protected void onStart() { super.onStart(); PluginManager.OnStart(); }
        @Override
        protected void onResume() { super.onResume(); PluginManager.OnResume(); }
        @Override
        protected void onPause() { super.onPause(); PluginManager.OnPause(); }
        @Override
        protected void onStop() { super.onStop(); PluginManager.OnStop(); }
        @Override
        protected void onRestart() { super.onRestart(); PluginManager.OnRestart(); }
        @Override
        protected void onDestroy() { super.onDestroy(); PluginManager.OnDestroy(); }
        @Override
        protected void onNewIntent(Intent intent) { super.onNewIntent(intent); PluginManager.OnNewIntent(intent); }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PluginManager.OnActivityResult(requestCode, resultCode, data);
        }
        @Override
        public void onBackPressed() { super.onBackPressed(); PluginManager.OnBackPressed(); }
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            PluginManager.OnConfigurationChanged(newConfig);
        }
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Each event is printed as it arrives, so the console shows module callbacks interleaved
        // with the Log.d lines that ShadowLog echoes to standard output.
        CsSdkListener listener = (module, event, data) ->
                System.out.println("Callback module:" + module + " event:" + event + " data:" + data);
        // Events raised before a listener is set are kept and delivered once SetListener is
        // called, as PluginHelpersTest checks, so setting both listeners first only makes their
        // events print right away.
        CsUser.GetInstance().SetListener(listener);
        CsPay.GetInstance().SetListener(listener);
        // Drives create, start, resume, pause, stop and destroy in that order, so each forwarded
        // lifecycle call in that sequence reaches PluginManager once; restart, new intent, back
        // press, activity result and configuration change are never triggered here.
        Robolectric.buildActivity(PlayerActivity.class).create().start().resume().pause().stop().destroy();
    }
}
