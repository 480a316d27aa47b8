package app.jalnovia.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;
import app.runtime.Lambda;

/**
 * Supplies the activity's default CreationExtras to PrintActivity's ViewModelLazy. The extras are
 * read only when this is invoked.
 */
public final class CreationExtrasGetter extends Lambda implements ActionCallback {
   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }

   /**
    * Keeps the activity so the extras are fetched at call time.
    */
   public CreationExtrasGetter(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
