/*
 * Builds a record of a payload object, an int operation code, a callback object and a source from
 * one of three inputs. The inputs are an application context with a scheduled executor, four
 * explicit values, or a zzaed response whose type string is mapped to an operation code. Only
 * operation and callback can be reassigned after construction, and callers read all fields
 * directly.
 */
package app.ipc;

import android.content.Context;

import com.google.android.gms.internal.firebase_auth_api.zzaed;

import java.util.concurrent.ScheduledExecutorService;

import firebase.auth.internal.TaggedString;
import firebase.auth.internal.AuthStatusException;

import app.core.AppContext;
import app.coroutines.CoroutineContext;
import app.results.ResultHolder;
import app.view.BorderCellView;

public final class ActionCodeResult {

  public static ActionCodeResult defaultInstance;

  public final Object payload;
  public int operation;
  public Object callback;
  public final Object source;

  /**
   * Stores the application context rather than the passed context as payload, starts operation at
   * 1 and binds a new ResourceUtil to this instance as callback.
   */
  public ActionCodeResult(Context context, ScheduledExecutorService executor) {
    this.callback = new ResourceUtil(this);
    this.operation = 1;
    this.source = executor;
    this.payload = context.getApplicationContext();
  }

  public ActionCodeResult(int operation, CoroutineContext continuation, BorderCellView nextState, ResultHolder resultHolder) {
    this.payload = resultHolder;
    this.operation = operation;
    this.source = nextState;
    this.callback = continuation;
  }

  public ActionCodeResult(zzaed response) {
    this.payload = response.zzh() ? response.zzd() : response.zzc();
    this.source = response.zzc();
    // When zzi() is false no type string is read: operation becomes 3 and callback stays null.
    if (!response.zzi()) {
      this.operation = 3;
      this.callback = null;
      return;
    }
    String type = response.zze();
    int resultType;
    // Unknown type strings also map to 3, and no named type uses 3, so 3 marks both an absent and
    // an unrecognised type; for example "EMAIL_SIGNIN" gives 4.
    switch (type) {
      case "PASSWORD_RESET":
        resultType = 0;
        break;
      case "VERIFY_EMAIL":
        resultType = 1;
        break;
      case "RECOVER_EMAIL":
        resultType = 2;
        break;
      case "EMAIL_SIGNIN":
        resultType = 4;
        break;
      case "VERIFY_AND_CHANGE_EMAIL":
        resultType = 5;
        break;
      case "REVERT_SECOND_FACTOR_ADDITION":
        resultType = 6;
        break;
      default:
        resultType = 3;
        break;
    }
    this.operation = resultType;
    Object errorCallback;
    // Codes 3 and 4 get no callback; for the rest, the first true check among zzg(), zzh() and
    // zzf() chooses what is built, and none true leaves null.
    if (resultType == 4 || resultType == 3) {
      this.callback = null;
    } else {
      if (response.zzg()) {
        errorCallback = new TaggedString(response.zzc(), AppContext.fromToken(response.zzb()));
      } else if (response.zzh()) {
        errorCallback = new TaggedString(response.zzd(), response.zzc());
      } else if (response.zzf()) {
        errorCallback = new AuthStatusException(response.zzc());
      } else {
        errorCallback = null;
      }
      this.callback = errorCallback;
    }
  }
}
