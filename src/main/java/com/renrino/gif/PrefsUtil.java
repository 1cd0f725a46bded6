/*
 * Reads and writes int values in a named private SharedPreferences file, using the context that
 * ContextHolder supplies.
 */
package com.renrino.gif;

import android.content.Context;
import android.content.SharedPreferences;

import listen5.tech.util.ContextHolder;

public final class PrefsUtil
{
  public static int getInt(String name, String key, int defaultValue)
  {
    // Returns defaultValue when the key is absent.
    return ContextHolder.get().getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultValue);
  }
  
  public static void putInt(String name, String key, int value)
  {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    // commit writes synchronously, so the value is stored by the time putInt returns.
    editor.commit();
  }
}
