/*
 * Base for SDK adapters driven by PluginManager. It holds the activity given through SetActivity
 * and declares the activity lifecycle callbacks that each adapter must handle.
 */
package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class BaseSdkAdapter {
    protected Activity m_MainActivity = null;

    public void SetActivity(Activity activity){
        m_MainActivity = activity;
    }

    public Activity GetActivity(){
        return m_MainActivity;
    }

    /**
     * OnCreate and Init are optional hooks with empty defaults; every other callback must be
     * implemented by the subclass.
     */
    public void OnCreate(Bundle savedInstanceState){

    }

    public void Init(Activity activity){

    }

    public abstract void OnResume();
    public abstract void OnStart();
    public abstract void OnStop();
    public abstract void OnPause();
    public abstract void OnActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void OnRestart();
    public abstract void OnBackPressed();

    public abstract void OnDestroy();

    public abstract void OnNewIntent(Intent intent);

    public abstract void OnConfigurationChanged(Configuration newConfig);
}
