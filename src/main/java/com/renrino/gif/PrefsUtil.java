package com.renrino.gif;

import android.content.Context;
import android.content.SharedPreferences;

import listen5.tech.util.ContextHolder;

public final class PrefsUtil
{
  public static int getInt(String paramString1, String paramString2, int paramInt)
  {
    return ((Context)ContextHolder.get()).getSharedPreferences(paramString1, Context.MODE_PRIVATE).getInt(paramString2, paramInt);
  }
  
  public static void putInt(String paramString1, String paramString2, int paramInt)
  {
    SharedPreferences.Editor localEditor = ((Context)ContextHolder.get()).getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    localEditor.putInt(paramString2, paramInt);
    // commit writes synchronously, so the value is stored before this returns.
    localEditor.commit();
  }
}
