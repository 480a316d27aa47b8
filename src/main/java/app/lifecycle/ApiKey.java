/*
 * Builds a map key from an Api, its options and an instance id, and caches the hash at
 * construction. Equality compares all three fields through ObjectUtils.objectsEqual.
 */
package app.lifecycle;

import java.util.Arrays;

import api.client.ObjectUtils;
import com.google.android.gms.common.api.Api;

/**
 * Identifies an Api together with its options and an instance id. The hash is computed once on
 * construction.
 */
public final class ApiKey<O extends Api.ApiOptions> {
	public final Api.ApiOptions options;
	public final Api api;
	public final String instanceId;
	public final int hash;

	public ApiKey(Api api, Api.ApiOptions options, String instanceId) {
		this.api = api;
		this.options = options;
		this.instanceId = instanceId;
		// Arrays.hashCode counts a null element as zero, so any field may be null. The fields are
		// final, so the cached value stays valid.
		hash = Arrays.hashCode(new Object[]{this.api, this.options, this.instanceId});
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		// O is erased, so two keys that differ only in O compare equal.
		if (!(obj instanceof ApiKey)) return false;
		ApiKey<?> other = (ApiKey<?>) obj;
		return ObjectUtils.objectsEqual(this.api, other.api) && ObjectUtils.objectsEqual(this.options, other.options)
				&& ObjectUtils.objectsEqual(this.instanceId, other.instanceId);
	}

	@Override
	public final int hashCode() {
		return hash;
	}
}
