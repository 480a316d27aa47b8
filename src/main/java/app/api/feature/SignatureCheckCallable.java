/*
 * Builds a diagnostic message about a package's signing certificate when called. The status prefix
 * depends on allowTestKeys and on KnownCertificates.evaluate. The rest lists the package name, the
 * certificate's SHA-256 digest in hex, the allowTestKeys flag and a fixed version tag.
 */
package app.api.feature;

import util.HexUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

import com.google.android.gms.common.internal.Preconditions;

public final class SignatureCheckCallable implements Callable {
   public final boolean allowTestKeys;
   public final String packageName;
   public final CertificateBase certificate;

   public SignatureCheckCallable(boolean allowTestKeys, String packageName, CertificateBase certificate) {
      this.allowTestKeys = allowTestKeys;
      this.packageName = packageName;
      this.certificate = certificate;
   }

   @Override
   public final Object call() {
      // The debug-cert prefix is used only when test keys are disallowed and evaluate with flags
      // true, false passes; every other case gets "not allowed".
      String status = !this.allowTestKeys && KnownCertificates.evaluate(this.packageName, this.certificate, true, false).passed
         ? "debug cert rejected"
         : "not allowed";

      // Up to two attempts to obtain a SHA-256 digest.
      MessageDigest digest = null;
      // A second getInstance runs only if the first throws; if both throw, checkNotNull fails.
      for (int attempt = 0; attempt < 2; attempt++) {
         try {
            digest = MessageDigest.getInstance("SHA-256");
            if (digest != null) {
               break;
            }
         } catch (NoSuchAlgorithmException e) {
         }
      }
      Preconditions.checkNotNull(digest);
      byte[] hash = digest.digest(this.certificate.getBytes());

      // Hex-encode the hash, two characters per byte.
      int length = hash.length;
      // Two hex digits per byte, e.g. 64 characters for the 32-byte SHA-256 digest.
      char[] hexChars = new char[length + length];
      int pos = 0;
      for (int index = 0; index < hash.length; index++) {
         int value = hash[index] & 0xff;
         // High nibble first: byte value 171 takes the digits at index 10, then 11.
         hexChars[pos++] = HexUtils.HEX_DIGITS[value >>> 4];
         hexChars[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
      }

      return String.format(
         "%s: pkg=%s, sha256=%s, atk=%s, ver=%s",
         status,
         this.packageName,
         new String(hexChars),
         this.allowTestKeys,
         "12451000.false"
      );
   }
}
