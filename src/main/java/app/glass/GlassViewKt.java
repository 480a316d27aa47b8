/*
 * Hosts a GlassView inside Compose. GlassView wraps it with AndroidView, whose factory creates the
 * view and applies the given plan and the global font percentage. After composing, it registers a
 * restart lambda so the runtime can call it again with the same plan, modifier and flags when the
 * scope is invalidated.
 */
package app.glass;

import android.content.Context;

import com.pritaria.jalnovia.widget.GlassView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.glass2.GlassSettings;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.model.PlanResult;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Modifier;

public final class GlassViewKt {
	public static final void GlassView(PlanResult scheme, Modifier modifier, Composer $composer, int changed, int defaultsChanged) {
		Intrinsics.checkNotNull(scheme, "scheme");
		final Modifier modifier2;
		Composer startRestartGroup = $composer.startRestartGroup(1548152983);
		// Bit 2 of defaultsChanged marks the modifier as omitted, and in that case the empty
		// Modifier.Companion is used instead of the passed value.
		int i = defaultsChanged & 2;
		if (i != 0) {
			modifier2 = Modifier.Companion;
		} else {
			modifier2 = modifier;
		}
		Composer.Companion factory = Composer.Companion;
		final Modifier resolved = Modifier.Companion.then(modifier2);
		// builds the wrapped GlassView for the given context
		final class CreateView extends Lambda implements Function1 {
			@Override
			public final Object invoke(Object obj) {
				Context context = (Context) obj;
				Intrinsics.checkNotNull(context, "context");
				GlassView view = new GlassView(context);
				PlanResult plan = scheme;
				// Settings keep the font size as a percentage, so 80 becomes a factor of 0.8; this
				// and the plan are read only when the factory builds the view.
				view.setFontPercent(GlassSettings.instance.percent / 100.0f);
				view.setGlassScheme(plan);
				return view;
			}

			public CreateView() {
				super(1);
			}
		}
		AndroidView_androidKt.AndroidView(new CreateView(), resolved, null, startRestartGroup, 0, 4);
		ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
		// endRestartGroup returns null when there is no scope to restart, and then no restart
		// lambda is registered.
		if (endRestartGroup != null) {
			final Modifier modifier3 = modifier2;
			// re-runs this composable when the scope is invalidated
			final class Restart extends Lambda implements Function2 {
				@Override
				public final Object invoke(Object obj, Object obj2) {
					Composer composer = (Composer) obj;
					((Number) obj2).intValue();
					GlassViewKt.GlassView(scheme, modifier3, composer, changed | 1, defaultsChanged);
					return Unit.INSTANCE;
				}

				public Restart() {
					super(2);
				}
			}
			endRestartGroup.updateScope(new Restart());
		}
	}
}
