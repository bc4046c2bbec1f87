/*
 * Logs two events under the tag UpscMarks, which HomePageTest reads back: handle at error level,
 * onExit at info level.
 */
package com.brimenex.upscmarks;

import android.util.Log;

/**
 * Logs the app's two exceptional events; neither ends the process.
 */
public final class ErrorHandler {
  public static final String TAG = "UpscMarks";

  // FinalStage was started without its data
  public static void handle() {
    Log.e(TAG, "Score card started without its data");
  }

  // HomePage is leaving the app
  public static void onExit() {
    Log.i(TAG, "Leaving the app");
  }
}
