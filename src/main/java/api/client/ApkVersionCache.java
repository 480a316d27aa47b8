/*
 * Caches the Google Play services availability code for each minimum APK version, so repeated
 * client checks can skip the resolver. resolveErrorCode first looks up the exact version in the
 * cache. It then tries to infer success from a higher cached version, and only then queries the
 * resolver. It records every answer it computes.
 */
package api.client;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;

public final class ApkVersionCache
{
	/**
	 * Maps a minimum APK version to its resolved availability code; -1 is used as the "not cached"
	 * sentinel in lookups.
	 */
	public final SparseIntArray cache;
	public GoogleApiAvailabilityLight resolver;

	public final int resolveErrorCode(Context activity, Api.Client apiConnection)
	{
		Preconditions.checkNotNull(activity);
		Preconditions.checkNotNull(apiConnection);
		int errorCode = 0;
		// Clients that don't need Play services always report 0 and are never added to the cache.
		if(!apiConnection.requiresGooglePlayServices()) return 0;

		int apkVersion = apiConnection.getMinApkVersion();
		int availability = cache.get(apkVersion, -1);

		if(availability == -1)
		{
			// Reuse a cached 0 recorded for any higher minimum version.
			int i = 0;
			int k = -1;
			for(; i < cache.size(); i++)
			{
				int key = cache.keyAt(i);
				// A cached success for a higher minimum version is reused for this lower one. For
				// example, a 0 cached for 12451000 answers a query for 12000000 without calling
				// the resolver.
				if(key > apkVersion && cache.get(key) == 0)
				{
					k = 0;
					break;
				}
			}
			if(k == -1)
			{
				errorCode = resolver.isGooglePlayServicesAvailable(activity, apkVersion);
			}
			else
			{
				errorCode = k;
			}

			// Both inferred and queried codes are stored, so nonzero error codes are cached too
			// and returned as-is on later calls for the same version.
			cache.put(apkVersion, errorCode);
			return errorCode;
		}
		return availability;
	}

	public ApkVersionCache()
	{
		GoogleApiAvailabilityLight defaultResolver = GoogleApiAvailability.getInstance();

		this.cache = new SparseIntArray();
		this.resolver = defaultResolver;
	}
}
