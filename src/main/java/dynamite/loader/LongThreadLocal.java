/*
 * Gives each thread its own value, starting at boxed Long zero.
 */
package dynamite.loader;

public final class LongThreadLocal extends ThreadLocal {

   @Override
   public final Object initialValue() {
      return 0L;
   }
}
