/*
 * Exposes a static composition local that reads null wherever no provider has set a value above
 * the caller.
 */
package defaults;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class DefaultsHolder {
    public static final ProvidableCompositionLocal defaultProvider = CompositionLocalKt.staticCompositionLocalOf(NullSupplier.instance);
}
