/*
 * Supplies the activity's default view-model creation extras when invoked, failing fast if they
 * come back null; PrintActivity hands it to ViewModelLazy so the lookup waits until the view model
 * is first needed.
 */
package app.jalnovia.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }

   public CreationExtrasGetter(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
