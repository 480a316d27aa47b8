/*
 * Keeps the filter results for one app id: two bit sets, the latest timestamp for each filter
 * index, and a list of timestamps for each index. applyFilter folds one FilterEvent into these
 * structures. toProto turns the whole state, with the activity id, dirty flag and optional
 * filterData, into a zzfp message. The first constructor starts empty and dirty, and the second
 * rebuilds from stored values and starts not dirty. Incoming timestamps are divided by 1000 before
 * they are stored.
 */
package app.measurement;

import collection.Cache;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgj;
import com.google.android.gms.internal.measurement.zzgk;
import com.google.android.gms.internal.measurement.zzoy;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FilterState {

    public final SpanTextUtil owner;

    public String appId;

    public zzgi filterData;

    public BitSet currentValues;

    public BitSet setFlags;

    public Map<Integer, Long> lastTimestamps;

    public Cache<Integer, List<Long>> timestampLists;

    public boolean dirty;


    public FilterState(SpanTextUtil owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.dirty = true;
        this.currentValues = new BitSet();
        this.setFlags = new BitSet();
        this.lastTimestamps = new Cache<>();
        this.timestampLists = new Cache<>();
    }

    /**
     * The bit sets and lastTimestamps are kept by reference, so later applyFilter calls change the
     * caller's objects too; timestampLists holds one Long per key and is rebuilt into lists.
     */
    public FilterState(SpanTextUtil owner, String appId, zzgi filterData,
                BitSet currentValues, BitSet setFlags,
                Cache<Integer, Long> lastTimestamps,
                Cache<Integer, Long> timestampLists) {
        this.owner = owner;
        this.appId = appId;
        this.currentValues = currentValues;
        this.setFlags = setFlags;
        this.lastTimestamps = lastTimestamps;
        this.timestampLists = new Cache<>();
        // 每個已存的時間戳各自成為一個單元素清單
        for (Integer resId : timestampLists.keySet()) {
            List<Long> list = new ArrayList<>();
            list.add((Long) timestampLists.getOrDefault(resId, null));
            this.timestampLists.put(resId, list);
        }
        this.dirty = false;
        this.filterData = filterData;
    }

    public final zzfp toProto(int activityId) {
        zzfo builder = zzfp.zzb();
        builder.zza(activityId);
        builder.zzc(dirty);
        // filterData is attached only when present, so a fresh state sends no filter data.
        if (this.filterData != null) {
            builder.zzd(this.filterData);
        }

        zzgh results = zzgi.zze();
        results.zzb(Hasher.toLongList(this.currentValues));
        results.zzd(Hasher.toLongList(this.setFlags));

        List<zzfr> timestampEntries = null;

        // A null map skips results.zza entirely, and entries whose timestamp is null are dropped.
        if (this.lastTimestamps != null) {
            timestampEntries = new ArrayList<>(this.lastTimestamps.size());
            for (Integer key : this.lastTimestamps.keySet()) {
                int index = key;
                Long timestamp = this.lastTimestamps.get(index);
                if (timestamp != null) {
                    zzfq entry = zzfr.zzc();
                    entry.zzb(index);
                    entry.zza(timestamp);
                    timestampEntries.add((zzfr) entry.zzaD());
                }
            }
        }

        if (timestampEntries != null) {
            results.zza(timestampEntries);
        }

        List<zzgk> arrayList2;
        // results.zzc is always called, with an empty list when there are no timestamp lists.
        if (this.timestampLists == null) {
            arrayList2 = Collections.emptyList();
        } else {
            arrayList2 = new ArrayList<>(this.timestampLists.size);
            for (Integer key : this.timestampLists.keySet()) {
                zzgj entry = zzgk.zzd();
                entry.zzb(key);
                List<Long> timestamps = (List<Long>) this.timestampLists.getOrDefault(key, null);
                if (timestamps != null) {
                    // Sorting is done in place, so the state's own list is reordered as a side
                    // effect, e.g. [5, 3] stays [3, 5] afterwards.
                    Collections.sort(timestamps);
                    entry.zza(timestamps);
                }
                arrayList2.add((zzgk) entry.zzaD());
            }
        }

        results.zzc(arrayList2);

        builder.zzb(results);

        return (zzfp) builder.zzaD();
    }


    public final void applyFilter(FilterEvent filterEvent) {
        int eventId = filterEvent.getIndex();
        Boolean bool = filterEvent.setFlagValue;
        // setFlags is marked whenever setFlagValue is non-null, even when that value is false,
        // while currentValues takes the boolean itself.
        if (bool != null) {
            this.setFlags.set(eventId, true);
        }

        Boolean bool2 = filterEvent.currentValue;
        if (bool2 != null) {
            this.currentValues.set(eventId, bool2);
        }

        if (filterEvent.lastTimestamp != null) {
            Long oldTimestamp = (Long) this.lastTimestamps.get(Integer.valueOf(eventId));
            // Example: a lastTimestamp of 1500 is stored as 1, and it replaces the old value only
            // when strictly greater, so an equal or older time is ignored.
            long longValue = filterEvent.lastTimestamp / 1000;
            if (oldTimestamp == null || longValue > oldTimestamp) {
                this.lastTimestamps.put(Integer.valueOf(eventId), Long.valueOf(longValue));
            }
        }

        if (filterEvent.listTimestamp != null) {
            // The list is created and stored before any clearing, so the index always gets an
            // entry once a listTimestamp arrives.
            List<Long> list = (List<Long>) this.timestampLists.getOrDefault(Integer.valueOf(eventId), null);
            if (list == null) {
                list = new ArrayList<>();
                this.timestampLists.put(Integer.valueOf(eventId), list);
            }
            if (filterEvent.isReset()) {
                list.clear();
            }

            zzoy.zzc();
            MeasurementContext services = (MeasurementContext) this.owner.container;
            FilterConfig config = services.config;
            String appId = this.appId;
            ConfigEntry flag = FlagRegistry.useBundleTimestampForEventCountFilters;
            // With useBundleTimestampForEventCountFilters enabled for this app id, a bundle reset
            // also empties the list.
            if (config.isEnabled(appId, flag) &&
                    filterEvent.isBundleReset()) {
                list.clear();
            }

            zzoy.zzc();
            // With the flag on, a duplicate is skipped: list [2] and listTimestamp 2999 give 2,
            // which is already present, so the method returns. With the flag off, duplicates are
            // appended.
            if (((MeasurementContext) this.owner.container).config.isEnabled(this.appId, flag)) {
                Long sortedTime = Long.valueOf(filterEvent.listTimestamp / 1000);
                if (list.contains(sortedTime)) {
                    return;
                }
                list.add(sortedTime);
            } else {
                list.add(Long.valueOf(filterEvent.listTimestamp / 1000));
            }
        }
    }
}
