/*
 * API options with no settings, exposed as a shared INSTANCE. The only field, tag, is always null,
 * so every NoOpOptions equals every other one and all share one hash code.
 */
package api.client;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

public final class NoOpOptions
	implements Api.ApiOptions.Optional
{
	public static final NoOpOptions INSTANCE = new NoOpOptions();

	public final String tag = null;

	@Override
	public final boolean equals(Object other)
	{
		if(other == this) return true;
		if(!(other instanceof NoOpOptions)) return false;
		NoOpOptions other$tag = (NoOpOptions) other;
		return ObjectUtils.objectsEqual(tag, other$tag.tag);
	}

	@Override
	public final int hashCode()
	{
		return Arrays.hashCode(new Object[] { tag });
	}
}
