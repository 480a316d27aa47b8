/*
 * Returns the activity's default view-model factory each time it is invoked, with a null check on
 * the result; PrintActivity passes it to ViewModelLazy, which calls it only when building the view
 * model.
 */
package app.jalnovia.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }

   public DefaultFactoryGetter(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
