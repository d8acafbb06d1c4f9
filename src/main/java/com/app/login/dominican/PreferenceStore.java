/*
 * Static helpers over SharedPreferences: ints and strings go to the private file "MyPrefsFile",
 * while station lists are turned into JSON by Gson and kept in the app's default preferences. The
 * two stores are separate, so a value must be read back with the getter that matches its setter.
 * Missing keys read as 0 for ints and null for strings.
 */
package com.app.login.dominican;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PreferenceStore {
    public static String storageBaseUrl = "https://storage.googleapis.com/myradiodata";

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        preferences.putInt(key, value);
        // commit writes synchronously, so the value is stored before the method returns.
        preferences.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        return settings.getInt(key, 0);
    }

    public static void putStationList(Context context, String key, ArrayList<Station> stationList) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        // The whole list becomes one JSON string under the key, replacing any earlier list.
        String json = gson.toJson(stationList);
        preferences.putString(key, json);
        preferences.commit();
    }


    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        return settings.getString(key, null);
    }

    public static ArrayList<Station> getStationList(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = preferences.getString(key, null);
        // The TypeToken carries the generic ArrayList<Station> type so Gson rebuilds Station
        // objects; when the key is absent json is null and Gson returns null rather than an empty
        // list.
        return gson.fromJson(json, new TypeToken<ArrayList<Station>>() {
        }.getType());
    }
}
