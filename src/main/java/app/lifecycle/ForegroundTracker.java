/*
 * Tracks whether the app is in the background using two signals: a memory-trim callback at the
 * UI-hidden level marks it backgrounded, and the next activity creation or resume marks it
 * foregrounded again. The application is registered with the shared instance once. Registered
 * listeners hear each flip, with true meaning backgrounded. Compare-and-set on the atomic flag
 * gives one notification per transition. The listener list and the registered flag are guarded by
 * the shared instance's monitor.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForegroundTracker
  implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2
{

  public static final ForegroundTracker instance = new ForegroundTracker();
  /**
   * True while the app counts as backgrounded; it starts false, so the first activity created at
   * launch sends no notification.
   */
  public final AtomicBoolean wasBackgrounded = new AtomicBoolean();
  public final AtomicBoolean hasStarted = new AtomicBoolean();

  public final ArrayList listeners = new ArrayList();
  public boolean registered = false;

  public static void register(Application application)
  {
    ForegroundTracker listener = instance;
    synchronized (listener)
    {
      // Guards against registering twice, which would deliver every lifecycle and trim callback
      // twice.
      if (!listener.registered)
      {
        application.registerActivityLifecycleCallbacks(listener);
        application.registerComponentCallbacks(listener);
        listener.registered = true;
      }
    }

  }

  // listener notification

  public final void addListener(ForegroundListener listener)
  {
    synchronized (instance)
    {
      listeners.add(listener);
    }
  }

  public final void notifyListeners(final boolean isBackgrounded)
  {
    synchronized (instance)
    {
      // Listeners run while the lock is held. A listener that calls addListener from its callback
      // re-enters the lock, and the list change then breaks the ongoing iteration with
      // ConcurrentModificationException.
      for (ForegroundListener listener : (ArrayList<ForegroundListener>) listeners)
        listener.onForegroundChanged(isBackgrounded);
    }
  }

  // activity lifecycle

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
  {
    // Only a true-to-false change notifies. When several activities are created or resumed after a
    // return, only the first sends false.
    boolean wasJustForegrounded = wasBackgrounded.compareAndSet(true, false);
    hasStarted.set(true);
    if (wasJustForegrounded)
      notifyListeners(false);
  }

  @Override
  public final void onActivityStarted(Activity activity)
  {
  }

  @Override
  public final void onActivityResumed(Activity activity)
  {
    // Same transition as creation. Resume also covers returning to an existing activity that is
    // not recreated.
    boolean wasJustForegrounded = wasBackgrounded.compareAndSet(true, false);
    hasStarted.set(true);
    if (wasJustForegrounded)
      notifyListeners(false);
  }

  @Override
  public final void onActivityPaused(Activity activity)
  {
  }

  @Override
  public final void onActivityStopped(Activity activity)
  {
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
  {
  }

  @Override
  public final void onActivityDestroyed(Activity activity)
  {
  }

  // component callbacks

  @Override
  public final void onTrimMemory(int level)
  {
    // the UI became hidden: the app went to the background
    if (level == TRIM_MEMORY_UI_HIDDEN && wasBackgrounded.compareAndSet(false, true))
    {
      // The false-to-true check stops repeated UI-hidden trims from notifying again until a
      // foreground event resets the flag.
      hasStarted.set(true);
      notifyListeners(true);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig)
  {
  }

  @Override
  public final void onLowMemory()
  {
  }

  /**
   * Receives true on moving to the background and false on returning.
   */
  public interface ForegroundListener
  {
    public void onForegroundChanged(boolean backgrounded);
  }
}
