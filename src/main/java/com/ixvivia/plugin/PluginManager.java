/*
 * Static registry that loads SDK adapters, binds them to the main activity, and forwards every
 * activity lifecycle event to each adapter in the order added. Init must be called first with the
 * activity: it stores the activity, loads the adapters and gives each one the activity. InitSDK
 * later runs every adapter's Init, and RunInGuiThread posts work to the stored activity's UI
 * thread.
 */
package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.sdk.Google.GoogleSdkAdapter;
import com.ixvivia.plugin.user.CsUser;

import java.util.ArrayList;

public class PluginManager{

    private static ArrayList<BaseSdkAdapter> g_SdkLists = new ArrayList<>();
    private static Activity g_Activity = null;

    /**
     * 运行在主线程
     * @param runnable
     */
    public static void RunInGuiThread(Runnable runnable)
    {
        // Needs Init to have stored the activity first; otherwise g_Activity is null.
        g_Activity.runOnUiThread(runnable);
    }

    //InitSDK
    public static void InitSDK()
    {
        OnInit(g_Activity);
    }

    public static void Init(Activity activity)
    {
        // Each Init call loads a new set of adapters and appends it to the list.
        g_Activity = activity;

        LoadSdks();

        // Only adapters already in the list at this point receive the activity; any added later
        // through AddSdk are not given it here.
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.SetActivity(activity);
        }
    }

    public static void AddSdk(BaseSdkAdapter adapter)
    {
        g_SdkLists.add(adapter);
    }

    public static void OnInit(Activity activity){
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.Init(activity);
        }
    }

    /**
     * Every adapter sees every result, whatever its requestCode.
     */
    public static void OnActivityResult(int requestCode, int resultCode, Intent data){
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnActivityResult(requestCode, resultCode, data);
        }
    }

    public static void OnResume()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnResume();
        }
    }

    public static void OnPause()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnPause();
        }
    }

    public static void OnDestroy()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnDestroy();
        }
    }

    public static void OnNewIntent(Intent intent)
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnNewIntent(intent);
        }
    }

    public static void OnCreate(Bundle savedInstanceState)
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnCreate(savedInstanceState);
        }
    }

    public static void OnStop()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnStop();
        }
    }

    public static void OnStart()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnStart();
        }
    }

    public static void OnBackPressed()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnBackPressed();
        }
    }

    public static void OnRestart()
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnRestart();
        }
    }

    public static void OnConfigurationChanged(Configuration newConfig)
    {
        for (BaseSdkAdapter adapter : g_SdkLists)
        {
            adapter.OnConfigurationChanged(newConfig);
        }
    }

    public static void LoadSdks()
    {
        // One Google adapter is shared. It is registered for lifecycle events and also passed to
        // the CsUser and CsPay singletons, so all three work through the same instance.
        GoogleSdkAdapter sdkAdapter = new GoogleSdkAdapter();
        AddSdk(sdkAdapter);
        //初始化Google
        CsUser.GetInstance().Init(sdkAdapter);
        CsPay.GetInstance().Init(sdkAdapter);
    }
}
