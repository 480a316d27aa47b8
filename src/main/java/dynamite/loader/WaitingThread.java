/*
 * Background thread that sleeps forever at low priority until interrupted.
 */
package dynamite.loader;

public final class WaitingThread extends Thread {
   public WaitingThread(ThreadGroup group) {
      super(group, "GmsDynamite");
   }

   @Override
   public final void run() {
      // 19 is the lowest Android thread priority.
      android.os.Process.setThreadPriority(19);

      // Parks the thread until it is interrupted.
      synchronized (this) {
         try {
            // Looping re-waits after spurious wakeups.
            while (true) {
               this.wait();
            }
         } catch (InterruptedException ignored) {
         }
      }
   }
}
