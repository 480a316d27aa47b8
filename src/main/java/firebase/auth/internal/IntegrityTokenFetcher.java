/*
 * Continuation that turns the result of a project-config task into a Play Integrity token request.
 * On success it stores the returned project number in the given helper, hashes the request data
 * with SHA-256, Base64-encodes the digest as the nonce and asks the IntegrityManager for a token.
 * On failure it logs the error and passes the original exception on as a failed task.
 */
package firebase.auth.internal;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzadq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.security.MessageDigest;

public final class IntegrityTokenFetcher implements Continuation {
   public final String requestData;
   public final IntegrityHelper projectConfig;
   public final IntegrityManager integrityManager;

   public IntegrityTokenFetcher(IntegrityHelper projectConfigVal, String requestDataVal, IntegrityManager integrityManagerVal) {
      this.projectConfig = projectConfigVal;
      this.requestData = requestDataVal;
      this.integrityManager = integrityManagerVal;
   }

   @Override
   public final Object then(Task task) throws Exception {
      Task<IntegrityTokenResponse> result;
      if (task.isSuccessful()) {
         // The same zzb() value is parsed as a long below; a non-numeric value makes
         // Long.parseLong throw NumberFormatException, which fails this continuation.
         this.projectConfig.projectNumber = ((zzadq) task.getResult()).zzb();
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] digestData = digest.digest(this.requestData.getBytes("UTF-8"));
         // URL-safe, unpadded, single-line Base64
         byte[] encodedData = Base64.encode(digestData, 11);
         // Base64 output is plain ASCII, so decoding it with the default charset gives the same
         // characters.
         String encodedString = new String(encodedData);
         result =
             this.integrityManager.requestIntegrityToken(
                 IntegrityTokenRequest.builder()
                     .setCloudProjectNumber(Long.parseLong(((zzadq) task.getResult()).zzb()))
                     .setNonce(encodedString)
                     .build());
      } else {
         IntegrityHelper defaultHelper = IntegrityHelper.DEFAULT;
         String errorMessage = String.valueOf(task.getException().getMessage());
         Log.e("o00OOO0", "Problem retrieving Play Integrity producer project:  ".concat(errorMessage));
         // Returning a failed task keeps the result a Task, so later continuations see the
         // original exception.
         result = Tasks.forException(task.getException());
      }

      return result;
   }
}
