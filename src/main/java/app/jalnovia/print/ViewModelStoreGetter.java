package app.jalnovia.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;
import app.runtime.Lambda;

/**
 * Supplies the activity's ViewModelStore to PrintActivity's ViewModelLazy. The store is read only
 * when this is invoked.
 */
public final class ViewModelStoreGetter extends Lambda implements ActionCallback {
   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
      return store;
   }

   /**
    * Keeps the activity so the store is fetched at call time.
    */
   public ViewModelStoreGetter(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
