/*
 * Tracks the activity now in the foreground by registering lifecycle callbacks on the application
 * in the constructor, so the holder must be built before the activities it should see are started.
 * Start and resume callbacks overwrite the shared reference field. Stop and destroy callbacks
 * clear it only when they concern the same instance it points to. getActivity reads that field for
 * ActivityProvider callers and may return null.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.activity.ActivityProvider;

/** Holds a weak reference to the last started or resumed activity until it is stopped or destroyed */
public final class CurrentActivityHolder
  implements ActivityProvider, DefaultLifecycleObserver {

  /**
   * Null until an activity starts, or after the tracked one stops; the weak reference lets a
   * finished activity be garbage collected, after which get() also yields null.
   */
  private WeakReference activityRef;

  public CurrentActivityHolder(Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    application.registerActivityLifecycleCallbacks(
      new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          Reference ref = CurrentActivityHolder.this.activityRef;
          if ((ref != null ? (Activity) ref.get() : null) == activity) {
            CurrentActivityHolder.this.activityRef = null;
          }
        }

        @Override
        public void onActivityPaused(Activity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityResumed(Activity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          CurrentActivityHolder.this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          Intrinsics.checkNotNullParameter(outState, "outState");
        }

        @Override
        public void onActivityStarted(Activity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          CurrentActivityHolder.this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          Reference ref = CurrentActivityHolder.this.activityRef;
          // Identity check: when A starts and then B starts, the field holds B, so A's later stop
          // leaves B in place instead of clearing it.
          if ((ref != null ? (Activity) ref.get() : null) == activity) {
            CurrentActivityHolder.this.activityRef = null;
          }
        }
      });
  }

  @Override
  public Activity getActivity() {
    Reference ref = this.activityRef;
    // A cleared field and a collected referent both come back as null.
    return (ref != null ? (Activity) ref.get() : null);
  }
}
