/*
 * Persists a whole map as one JSON string under the key JsonString, in a private SharedPreferences
 * file named by collection, and reads it back through Tools.
 */
package com.ixvivia.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class DataStorage {
    public static boolean SaveMap(Context context,String collection,HashMap<String,Object> map){
        SharedPreferences preferences = context.getSharedPreferences(collection, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("JsonString", Tools.MapToJsonString(map));
        // commit writes synchronously before true is returned.
        editor.commit();
        return true;
    }
    public static HashMap<String,Object> ReadMap(Context context,String collection){
        SharedPreferences preferences = context.getSharedPreferences(collection, context.MODE_PRIVATE);
        return Tools.JsonStringToMap(preferences.getString("JsonString", ""));
    }
}
