/*
 * Builds a fixed registry of configuration entries when the class loads. Each entry has a
 * measurement.* key, two default values and a supplier for the current value. The static block
 * calls createFlag once per key, and createFlag builds a ConfigEntry and appends it to the shared
 * synchronized flags list, so the list keeps the order of the calls. Most entries are also kept in
 * named public static fields for direct access, while the rest can be reached only through flags.
 * The first access to any static member runs the whole initializer, and that initializer needs
 * flags to exist first.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public final class FlagRegistry {
	/**
	 * Holds every created entry in creation order. It must be declared above the static block,
	 * because createFlag appends to it during class initialization, and a later declaration would
	 * still be null at that point.
	 */
	public static final List flags = Collections.synchronizedList(new ArrayList());
	/**
	 * Synchronized wrapper: single add, remove and contains calls are serialized, but iterating
	 * over it still needs the caller to hold its lock.
	 */
	public static final Set flagKeys = Collections.synchronizedSet(new HashSet());
	/**
	 * Named entries all use the ConfigEntry type whatever their value is, and the static block
	 * assigns each one exactly once, as final requires.
	 */
	public static final ConfigEntry adIdCacheTime;
	public static final ConfigEntry appUninstalledAdIdCacheTime;
	public static final ConfigEntry monitoringSamplePeriod;
	public static final ConfigEntry configCacheTime;
	public static final ConfigEntry configUrlScheme;
	public static final ConfigEntry configUrlAuthority;
	public static final ConfigEntry maxBundles;
	public static final ConfigEntry maxBatchSize;
	public static final ConfigEntry maxBundleSize;
	public static final ConfigEntry maxEventsPerBundle;
	public static final ConfigEntry maxEventsPerDay;
	public static final ConfigEntry maxErrorEventsPerDay;
	public static final ConfigEntry maxPublicEventsPerDay;
	public static final ConfigEntry maxConversionsPerDay;
	public static final ConfigEntry maxRealtimeEventsPerDay;
	public static final ConfigEntry maxStoredEventsPerApp;
	public static final ConfigEntry uploadUrl;
	public static final ConfigEntry uploadBackoffPeriod;
	public static final ConfigEntry uploadWindowInterval;
	public static final ConfigEntry uploadInterval;
	public static final ConfigEntry realtimeUploadInterval;
	public static final ConfigEntry debugUploadInterval;
	public static final ConfigEntry minimumDelay;
	public static final ConfigEntry alarmManagerMinimumInterval;
	public static final ConfigEntry staleDataDeletionInterval;
	public static final ConfigEntry refreshBlacklistedConfigInterval;
	public static final ConfigEntry initialUploadDelayTime;
	public static final ConfigEntry retryTime;
	public static final ConfigEntry retryCount;
	public static final ConfigEntry maxQueueTime;
	public static final ConfigEntry maxCurrencyTracked;
	public static final ConfigEntry filterResultMaxCount;
	public static final ConfigEntry maxPublicUserProperties;
	public static final ConfigEntry maxEventNameCardinality;
	public static final ConfigEntry maxPublicEventParams;
	public static final ConfigEntry serviceIdleDisconnectMillis;
	public static final ConfigEntry testBooleanFlag;
	public static final ConfigEntry testStringFlag;
	public static final ConfigEntry testLongFlag;
	public static final ConfigEntry testIntFlag;
	public static final ConfigEntry testDoubleFlag;
	public static final ConfigEntry experimentMaxIds;
	public static final ConfigEntry maxItemScopedCustomParameters;
	public static final ConfigEntry maxBundlesPerIteration;
	public static final ConfigEntry attributionCacheTtl;
	public static final ConfigEntry appInstanceIdTtl;
	public static final ConfigEntry qualityChecksum;
	public static final ConfigEntry useBundleEndTimestampForNonSequencePropertyFilters;
	public static final ConfigEntry refreshEventCountFiltersTimestamp;
	public static final ConfigEntry useBundleTimestampForEventCountFilters;
	public static final ConfigEntry retrieveDeeplinkFromBow2;
	public static final ConfigEntry lastDeepLinkReferrerCampaign2;
	public static final ConfigEntry appInBackgroundParameter;
	public static final ConfigEntry disableFirebaseInstanceId;
	public static final ConfigEntry updateWithAnalyticsFix;
	public static final ConfigEntry firebaseFeatureRollout;
	public static final ConfigEntry sessionsCheckOnResetAndEnable2;
	public static final ConfigEntry storageConsentSupportVersion;
	public static final ConfigEntry storeNullSafelist;
	public static final ConfigEntry storeSafelist;
	public static final ConfigEntry sessionStitchingFirstOpenFix;
	public static final ConfigEntry sessionStitchingClientDev;
	public static final ConfigEntry sessionStitchingTokenEnabled;
	public static final ConfigEntry sgtmService;
	public static final ConfigEntry retainMajorOsVersion;
	public static final ConfigEntry clearGlobalParamsOnUninstall;
	public static final ConfigEntry enableClientSessionId;
	public static final ConfigEntry sfmcClient;
	public static final ConfigEntry gmscoreFeatureTracking;
	public static final ConfigEntry fixHealthMonitorStackTrace;
	public static final ConfigEntry itemScopedCustomParametersClient;
	public static final ConfigEntry itemScopedCustomParametersService;
	public static final ConfigEntry removeAppBackgroundClient;
	public static final ConfigEntry collectionClientLogTargetApiVersion;
	public static final ConfigEntry collectionServiceLogTargetApiVersion;
	public static final ConfigEntry clientDeepLinkReferrerFix;
	public static final ConfigEntry clientSessionsEnableFixBackgroundEngagement;
	public static final ConfigEntry linkSstToSid;
	public static final ConfigEntry clientAdIdConsentFix;

	static {
		// Literals with an L suffix box to Long and plain integers box to Integer, so this entry
		// and maxBundles below have different default types even though both are numbers.
		adIdCacheTime = createFlag("measurement.ad_id_cache_time", 10000L, 10000L, zzoj::zzb);
		appUninstalledAdIdCacheTime = createFlag("measurement.app_uninstalled_additional_ad_id_cache_time", 3600000L, 3600000L, zzoj::zzc);
		// The key says millis, so 86400000 is 24 × 60 × 60 × 1000, one day.
		monitoringSamplePeriod = createFlag("measurement.monitoring.sample_period_millis", 86400000L, 86400000L, MonitoringSamplePeriodSupplier.INSTANCE);
		// This is the only entry whose two defaults differ: 86400000 first and 3600000 second, a
		// factor of 24. Every other call passes the same value twice.
		configCacheTime = createFlag("measurement.config.cache_time", 86400000L, 3600000L, ConfigCacheTimeSupplier.INSTANCE);
		// The scheme and the authority are String entries kept under separate keys.
		configUrlScheme = createFlag("measurement.config.url_scheme", "https", "https", ConfigUrlSchemeSupplier.INSTANCE);
		configUrlAuthority = createFlag("measurement.config.url_authority", "app-measurement.com", "app-measurement.com", ConfigUrlAuthoritySupplier.INSTANCE);
		// Upload limits follow, all with Integer defaults; batch size and bundle size both use
		// 65536, which is 2^16.
		maxBundles = createFlag("measurement.upload.max_bundles", 100, 100, IntConfigSupplier.INSTANCE);
		maxBatchSize = createFlag("measurement.upload.max_batch_size", 65536, 65536, ZeroIntSupplier.INSTANCE);
		maxBundleSize = createFlag("measurement.upload.max_bundle_size", 65536, 65536, MinIntSupplier.INSTANCE);
		maxEventsPerBundle = createFlag("measurement.upload.max_events_per_bundle", 1000, 1000, MaxIntSupplier.INSTANCE);
		// Daily caps: 100000 in total, 50000 public (half of that), 1000 error, 10000 conversions,
		// and 10 realtime in the entry after these.
		maxEventsPerDay = createFlag("measurement.upload.max_events_per_day", 100000, 100000, MaxEventsPerDaySupplier.INSTANCE);
		maxErrorEventsPerDay = createFlag("measurement.upload.max_error_events_per_day", 1000, 1000, MaxErrorEventsPerDaySupplier.INSTANCE);
		maxPublicEventsPerDay = createFlag("measurement.upload.max_public_events_per_day", 50000, 50000, MaxPublicEventsPerDaySupplier.INSTANCE);
		maxConversionsPerDay = createFlag("measurement.upload.max_conversions_per_day", 10000, 10000, MaxConversionsPerDaySupplier.INSTANCE);
		maxRealtimeEventsPerDay = createFlag("measurement.upload.max_realtime_events_per_day", 10, 10, IntLimitSupplier.INSTANCE);
		// Same default as maxEventsPerDay, 100000, but under a store key rather than an upload
		// key.
		maxStoredEventsPerApp = createFlag("measurement.store.max_stored_events_per_app", 100000, 100000, IntFlagSupplier.INSTANCE);
		// Its default literal starts with the same scheme and authority as the two config URL
		// entries, but it is a separate entry, so changing those entries does not change it.
		uploadUrl = createFlag("measurement.upload.url", "https://app-measurement.com/a", "https://app-measurement.com/a", EmptyLongSupplier.INSTANCE);
		// 43200000 is half of 86400000; Long defaults continue from here through maxQueueTime.
		uploadBackoffPeriod = createFlag("measurement.upload.backoff_period", 43200000L, 43200000L, DefaultFlagSupplier.INSTANCE);
		// Method references act as suppliers here, so each referenced zzoj method must fit
		// Supplier's single no-argument get.
		uploadWindowInterval = createFlag("measurement.upload.window_interval", 3600000L, 3600000L, zzoj::zzJ);
		// Same default as uploadWindowInterval, 3600000, but under its own key, so each can be
		// changed alone.
		uploadInterval = createFlag("measurement.upload.interval", 3600000L, 3600000L, zzoj::zzw);
		realtimeUploadInterval = createFlag("measurement.upload.realtime_upload_interval", 10000L, 10000L, zzoj::zzo);
		// 1000 is a tenth of the realtime interval's 10000 and twice the minimum delay's 500.
		debugUploadInterval = createFlag("measurement.upload.debug_upload_interval", 1000L, 1000L, zzoj::zzf);
		minimumDelay = createFlag("measurement.upload.minimum_delay", 500L, 500L, zzoj::zzm);
		alarmManagerMinimumInterval = createFlag("measurement.alarm_manager.minimum_interval", 60000L, 60000L, zzoj::zzl);
		staleDataDeletionInterval = createFlag("measurement.upload.stale_data_deletion_interval", 86400000L, 86400000L, zzoj::zzr);
		// 604800000 equals 7 × 86400000, seven times the stale data deletion interval.
		refreshBlacklistedConfigInterval = createFlag("measurement.upload.refresh_blacklisted_config_interval", 604800000L, 604800000L, zzoj::zzp);
		initialUploadDelayTime = createFlag("measurement.upload.initial_upload_delay_time", 15000L, 15000L, InitialUploadDelayTimeSupplier.INSTANCE);
		// 1800000 is half of the upload interval's 3600000; retryCount below is a plain Integer 6,
		// not a Long.
		retryTime = createFlag("measurement.upload.retry_time", 1800000L, 1800000L, RetryTimeSupplier.INSTANCE);
		retryCount = createFlag("measurement.upload.retry_count", 6, 6, RetryCountSupplier.INSTANCE);
		// 2419200000 is 4 × 604800000 and is larger than Integer.MAX_VALUE (2147483647), so this
		// literal needs the L suffix to compile.
		maxQueueTime = createFlag("measurement.upload.max_queue_time", 2419200000L, 2419200000L, MaxQueueTimeSupplier.INSTANCE);
		maxCurrencyTracked = createFlag("measurement.lifetimevalue.max_currency_tracked", 4, 4, MaxCurrencyTrackedSupplier.INSTANCE);
		filterResultMaxCount = createFlag("measurement.audience.filter_result_max_count", 200, 200, FilterResultMaxCountSupplier.INSTANCE);
		// These three pass null as the supplier, unlike most entries.
		maxPublicUserProperties = createFlag("measurement.upload.max_public_user_properties", 25, 25, null);
		maxEventNameCardinality = createFlag("measurement.upload.max_event_name_cardinality", 500, 500, null);
		maxPublicEventParams = createFlag("measurement.upload.max_public_event_params", 25, 25, null);
		// 5000 milliseconds per the key, which is five seconds.
		serviceIdleDisconnectMillis = createFlag("measurement.service_client.idle_disconnect_millis", 5000L, 5000L, IdleDisconnectMillisSupplier.INSTANCE);
		// Test entries cover one default type each: Boolean false, String, Long -1, Integer -2 and
		// Double -3.0.
		testBooleanFlag = createFlag("measurement.test.boolean_flag", false, false, TestBooleanFlagSupplier.INSTANCE);
		testStringFlag = createFlag("measurement.test.string_flag", "---", "---", TestStringFlagSupplier.INSTANCE);
		testLongFlag = createFlag("measurement.test.long_flag", -1L, -1L, TestLongFlagSupplier.INSTANCE);
		testIntFlag = createFlag("measurement.test.int_flag", -2, -2, TestIntFlagSupplier.INSTANCE);
		testDoubleFlag = createFlag("measurement.test.double_flag", -3.0, -3.0, TestDoubleFlagSupplier.INSTANCE);
		experimentMaxIds = createFlag("measurement.experiment.max_ids", 50, 50, ExperimentMaxIdsSupplier.INSTANCE);
		maxItemScopedCustomParameters = createFlag("measurement.upload.max_item_scoped_custom_parameters", 27, 27, MaxItemScopedCustomParametersSupplier.INSTANCE);
		// Same default as maxBundles, 100, under a different key.
		maxBundlesPerIteration = createFlag("measurement.max_bundles_per_iteration", 100, 100, MaxBundlesPerIterationSupplier.INSTANCE);
		// Same 604800000 default as refreshBlacklistedConfigInterval.
		attributionCacheTtl = createFlag("measurement.sdk.attribution.cache.ttl", 604800000L, 604800000L, AttributionCacheTtlSupplier.INSTANCE);
		appInstanceIdTtl = createFlag("measurement.redaction.app_instance_id.ttl", 7200000L, 7200000L, AppInstanceIdTtlSupplier.INSTANCE);
		// The returned entry is discarded, but createFlag has already appended it to flags, so
		// this key is registered and can be reached only through that list. The same holds for
		// every unassigned call below.
		createFlag("measurement.collection.log_event_and_bundle_v2", true, true, DefaultValueSupplier.INSTANCE);
		// Boolean entries begin here; qualityChecksum also passes a null supplier.
		qualityChecksum = createFlag("measurement.quality.checksum", false, false, null);
		useBundleEndTimestampForNonSequencePropertyFilters = createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false, false, EmptyListSupplier.INSTANCE);
		refreshEventCountFiltersTimestamp = createFlag("measurement.audience.refresh_event_count_filters_timestamp", false, false, RefreshEventCountFiltersTimestampSupplier.INSTANCE);
		useBundleTimestampForEventCountFilters = createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false, false, UseBundleTimestampForEventCountFiltersSupplier.INSTANCE);
		retrieveDeeplinkFromBow2 = createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true, true, RetrieveDeeplinkFromBowSupplier.INSTANCE);
		lastDeepLinkReferrerCampaign2 = createFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false, false, ListSupplier.INSTANCE);
		appInBackgroundParameter = createFlag("measurement.lifecycle.app_in_background_parameter", false, false, AppInBackgroundParameterSupplier.INSTANCE);
		disableFirebaseInstanceId = createFlag("measurement.integration.disable_firebase_instance_id", false, false, DisableFirebaseInstanceIdSupplier.INSTANCE);
		updateWithAnalyticsFix = createFlag("measurement.collection.service.update_with_analytics_fix", false, false, UpdateWithAnalyticsFixSupplier.INSTANCE);
		firebaseFeatureRollout = createFlag("measurement.client.firebase_feature_rollout.v1.enable", true, true, FirebaseFeatureRolloutSupplier.INSTANCE);
		sessionsCheckOnResetAndEnable2 = createFlag("measurement.client.sessions.check_on_reset_and_enable2", true, true, SessionsCheckOnResetSupplier.INSTANCE);
		createFlag("measurement.collection.synthetic_data_mitigation", false, false, SyntheticDataMitigationSupplier.INSTANCE);
		// Integer default, 203600, placed among Boolean entries.
		storageConsentSupportVersion = createFlag("measurement.service.storage_consent_support_version", 203600, 203600, StorageConsentSupportVersionSupplier.INSTANCE);
		// Client and service variants of one setting are separate keys, each with its own entry.
		createFlag("measurement.client.click_identifier_control.dev", false, false, ClickIdentifierControlDevSupplier.INSTANCE);
		createFlag("measurement.service.click_identifier_control", false, false, ClickIdentifierControlSupplier.INSTANCE);
		storeNullSafelist = createFlag("measurement.service.store_null_safelist", true, true, ProtoSupplier.INSTANCE);
		storeSafelist = createFlag("measurement.service.store_safelist", true, true, StoreSafelistSupplier.INSTANCE);
		sessionStitchingFirstOpenFix = createFlag("measurement.collection.enable_session_stitching_token.first_open_fix", true, true, SessionStitchingFirstOpenFixSupplier.INSTANCE);
		sessionStitchingClientDev = createFlag("measurement.collection.enable_session_stitching_token.client.dev", true, true, SessionStitchingClientDevSupplier.INSTANCE);
		sessionStitchingTokenEnabled = createFlag("measurement.session_stitching_token_enabled", false, false, SessionStitchingTokenEnabledSupplier.INSTANCE);
		createFlag("measurement.sgtm.client.dev", false, false, SgtmClientDevSupplier.INSTANCE);
		sgtmService = createFlag("measurement.sgtm.service", false, false, SgtmServiceSupplier.INSTANCE);
		retainMajorOsVersion = createFlag("measurement.redaction.retain_major_os_version", true, true, RetainMajorOsVersionSupplier.INSTANCE);
		createFlag("measurement.redaction.scion_payload_generator", true, true, ConfigFlagSupplier.INSTANCE);
		clearGlobalParamsOnUninstall = createFlag("measurement.service.clear_global_params_on_uninstall", true, true, ClearGlobalParamsOnUninstallSupplier.INSTANCE);
		enableClientSessionId = createFlag("measurement.sessionid.enable_client_session_id", true, true, ClientSessionIdSupplier.INSTANCE);
		sfmcClient = createFlag("measurement.sfmc.client", true, true, SfmcClientSupplier.INSTANCE);
		createFlag("measurement.sfmc.service", true, true, EmptyRecordSupplier.INSTANCE);
		gmscoreFeatureTracking = createFlag("measurement.gmscore_feature_tracking", true, true, GmscoreFeatureTrackingSupplier.INSTANCE);
		fixHealthMonitorStackTrace = createFlag("measurement.fix_health_monitor_stack_trace", true, true, ConfigSupplier.INSTANCE);
		itemScopedCustomParametersClient = createFlag("measurement.item_scoped_custom_parameters.client", true, true, DefaultFlagSupplier2.INSTANCE);
		itemScopedCustomParametersService = createFlag("measurement.item_scoped_custom_parameters.service", false, false, EmptyPayloadSupplier.INSTANCE);
		removeAppBackgroundClient = createFlag("measurement.remove_app_background.client", false, false, DefaultDescriptorSupplier.INSTANCE);
		createFlag("measurement.rb.attribution.service", false, false, EmptyBundleSupplier.INSTANCE);
		// The suppliers from here on are method references into zzpz, zzpb, zzqx and zzov, mixed
		// with two singletons; both log_target_api_version keys default to true.
		collectionClientLogTargetApiVersion = createFlag("measurement.collection.client.log_target_api_version", true, true, zzpz::zzd);
		collectionServiceLogTargetApiVersion = createFlag("measurement.collection.service.log_target_api_version", true, true, zzpz::zze);
		clientDeepLinkReferrerFix = createFlag("measurement.client.deep_link_referrer_fix", true, true, zzpb::zzd);
		clientSessionsEnableFixBackgroundEngagement = createFlag("measurement.client.sessions.enable_fix_background_engagement", false, false, zzqx::zzc);
		linkSstToSid = createFlag("measurement.link_sst_to_sid", true, true, EmptyConfigSupplier.INSTANCE);
		// Created last, so this entry sits at the end of flags.
		clientAdIdConsentFix = createFlag("measurement.client.ad_id_consent_fix", true, true, zzov::zzd);
	}

	// Creates a flag entry and registers it in flags.
	public static ConfigEntry createFlag(String key, Object defaultValue, Object secondaryDefaultValue, Supplier supplier) {
		// The entry is added before it is returned, so every entry, assigned to a field or not,
		// appears in flags in call order. No duplicate-key check is made, so a key passed twice
		// would give two entries.
		ConfigEntry flag = new ConfigEntry(key, defaultValue, secondaryDefaultValue, supplier);
		// During class initialization this runs under the JVM's initialization lock; later calls
		// from other threads are serialized by the synchronized list.
		flags.add(flag);
		return flag;
	}
}
