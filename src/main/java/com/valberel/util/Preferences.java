/*
 * Wraps Android SharedPreferences for this app. The typed write and read helpers work on one
 * private file named by PREF_NAME; each call gets the preferences through getPreferences and, for
 * writes, an editor through getEditor. Lists of TypesModel.Data and the single UserModel.Data are
 * instead stored as Gson JSON under the key "myJson", each in its own file: a name chosen by the
 * caller for lists, and Constants.USER_DATA for the user. clearPreferences empties only the shared
 * file and leaves those JSON files in place.
 */
package com.valberel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valberel.model.TypesModel;
import com.valberel.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Preferences {


    /**
     * File used by the typed helpers and clearPreferences; saveTypes, getTypes and the user-data
     * methods use other files.
     */
    private static final String PREF_NAME = "fastpaper";
    private static final int MODE = Context.MODE_PRIVATE;


    /**
     * Store a boolean value in {@link SharedPreferences}
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored;
        // clearPreferences and the JSON savers use the asynchronous apply instead.
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * Get a boolean value in {@link SharedPreferences}
     */
    public static boolean readBoolean(Context context, String key,
                                      boolean defaultValue) {
        // Returns defaultValue when the key is missing; if the key was stored with another type,
        // the getter throws ClassCastException.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Store an int value in {@link SharedPreferences}
     */
    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    /**
     * Get an int value in {@link SharedPreferences}
     */
    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Store a String value in {@link SharedPreferences}
     */
    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    /**
     * Get a String value in {@link SharedPreferences}
     */
    public static String readString(Context context, String key,
                                    String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Store a float value in {@link SharedPreferences}
     */
    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    /**
     * Get a float value in {@link SharedPreferences}
     */
    public static float readFloat(Context context, String key,
                                  float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    /**
     * Store a Long value in {@link SharedPreferences}
     */
    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    /**
     * Get a Long value in {@link SharedPreferences}
     */
    public static long readLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }


    /**
     * Get shared preferences
     */
    private static SharedPreferences getPreferences(Context context) {
        // Fetched on every call; MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Get editor of {@link SharedPreferences}
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void clearPreferences(Context context) {
        // Clears only the PREF_NAME file, not the files written by saveTypes or saveUserData.
        getEditor(context).clear().apply();
    }

    public static void saveTypes(Context context, List<TypesModel.Data> typesList, String key) {
        // The key names a whole preferences file, so each list lives in its own file under the
        // same inner key "myJson", and saving again replaces the previous list.
        SharedPreferences mPrefs = context.getSharedPreferences(key, MODE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(typesList);
        prefsEditor.putString("myJson", json);
        prefsEditor.apply();
    }

    public static List<TypesModel.Data> getTypes(Context context, String key) {
        SharedPreferences mPrefs = context.getSharedPreferences(key, MODE);
        Gson gson = new Gson();
        String json = mPrefs.getString("myJson", "");
        List<TypesModel.Data> typesModel = new ArrayList<>();
        // An empty string means nothing was saved, and the method returns a new empty list.
        if(!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // List.class would lose, so Gson builds TypesModel.Data objects.
            Type type = new TypeToken<List<TypesModel.Data>>() {
            }.getType();
            // If a null list was saved, the stored text is "null", and this returns null instead
            // of an empty list.
            typesModel = gson.fromJson(json, type);
        }
        return typesModel;
    }

    public static void saveUserData(Context context, UserModel.Data userData) {
        // Uses Constants.USER_DATA as the file name, so the user lives apart from the PREF_NAME
        // file and survives clearPreferences.
        SharedPreferences mPrefs = context.getSharedPreferences(Constants.USER_DATA, MODE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userData);
        prefsEditor.putString("myJson", json);
        prefsEditor.apply();
    }

    public static UserModel.Data getUserData(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(Constants.USER_DATA, MODE);
        Gson gson = new Gson();
        String json = mPrefs.getString("myJson", "");
        // Before any save the stored text is empty, and Gson returns null for empty input, so
        // callers get null until saveUserData has run.
        return gson.fromJson(json, UserModel.Data.class);
    }
}
