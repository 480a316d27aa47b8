/*
 * Holds one shared instance with a timestamp and two task slots, plus the fixed list of preference
 * keys that clearPrefs removes in a single editor transaction.
 */
package firebase.auth.internal;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableList;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class AuthCache {
   public static final AuthCache INSTANCE = new AuthCache();
   /**
    * Only these eight keys are removed by clearPrefs; any other entries in the same preferences
    * are kept.
    */
   public static final ImmutableList<String> KEYS =
       ImmutableList.of(
           "firebaseAppName",
           "firebaseUserUid",
           "operation",
           "tenantId",
           "verifyAssertionRequest",
           "statusCode",
           "statusMessage",
           "timestamp");
   public long lastUpdated;
   public Task configTask;
   public Task tokenTask;

   public static final void clearPrefs(SharedPreferences prefs) {
      SharedPreferences.Editor editor = prefs.edit();

      List keys = KEYS;
      int size = keys.size();
      for (int i = 0; i < size; i++) {
         editor.remove((String) keys.get(i));
      }

      // commit writes synchronously and returns a success flag, which is ignored here.
      editor.commit();
   }
}
