/*
 * Stateless singleton Supplier whose get returns the result of zzqf.zzc(); FlagRegistry passes it
 * as the supplier for one boolean entry.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqf;

import java.util.List;

public final class DefaultValueSupplier implements Supplier {
	public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

	@Override
	public final Object get() {
		// Reading FlagRegistry.flags makes sure FlagRegistry's class initialization has run before
		// zzqf.zzc is called.
		List list = FlagRegistry.flags;
		return zzqf.zzc();
	}
}
