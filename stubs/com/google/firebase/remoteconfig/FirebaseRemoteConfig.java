/*
 * Stand-in for Firebase Remote Config, which no registry here serves, with only the members that
 * HomePage calls. In place of the console's server, fetch() reads key=value pairs from the
 * properties file named by the system property "upscmarks.remoteconfig" and fails its task when
 * there is none; activate() makes the fetched values the active ones.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private Properties fetched;

  private Properties active = new Properties();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if( instance == null ) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  /**
   * Completes at once from the file, unlike the library, whose fetch finishes later over the
   * network and can serve cached values within its minimum fetch interval.
   */
  public synchronized Task<Void> fetch() {
    String path = System.getProperty("upscmarks.remoteconfig");
    if( path == null ) {
      return Tasks.forException(new IOException("upscmarks.remoteconfig is not set"));
    }
    try( Reader in = new FileReader(path) ) {
      Properties values = new Properties();
      values.load(in);
      fetched = values;
      return Tasks.forResult(null);
    } catch( IOException e ) {
      return Tasks.forException(e);
    }
  }

  // true when fetched values were made active
  public synchronized Task<Boolean> activate() {
    if( fetched == null ) {
      return Tasks.forResult(false);
    }
    active = fetched;
    fetched = null;
    return Tasks.forResult(true);
  }

  // "" for a key that the active values lack
  public synchronized String getString( String key ) {
    return active.getProperty(key, "");
  }
}
