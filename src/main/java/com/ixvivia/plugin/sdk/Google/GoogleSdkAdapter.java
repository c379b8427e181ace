/*
 * Stand-in for the adapter to Google's sign-in and billing services, which are not rebuilt here.
 * It keeps the activity through BaseSdkAdapter and logs each lifecycle call that it is forwarded,
 * reaching no Google library.
 */
package com.ixvivia.plugin.sdk.Google;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ixvivia.plugin.BaseSdkAdapter;

public class GoogleSdkAdapter extends BaseSdkAdapter {
    static String TAG = "GoogleSdkAdapter";

    @Override
    public void OnCreate(Bundle savedInstanceState) {
        Log.d(TAG, "OnCreate");
    }

    @Override
    public void Init(Activity activity) {
        Log.d(TAG, "Init");
    }

    @Override
    public void OnResume() {
        Log.d(TAG, "OnResume");
    }

    @Override
    public void OnStart() {
        Log.d(TAG, "OnStart");
    }

    @Override
    public void OnStop() {
        Log.d(TAG, "OnStop");
    }

    @Override
    public void OnPause() {
        Log.d(TAG, "OnPause");
    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    @Override
    public void OnRestart() {
        Log.d(TAG, "OnRestart");
    }

    @Override
    public void OnBackPressed() {
        Log.d(TAG, "OnBackPressed");
    }

    @Override
    public void OnDestroy() {
        Log.d(TAG, "OnDestroy");
    }

    @Override
    public void OnNewIntent(Intent intent) {
        Log.d(TAG, "OnNewIntent");
    }

    @Override
    public void OnConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "OnConfigurationChanged");
    }
}
