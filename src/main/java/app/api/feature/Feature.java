/*
 * A parcelable value object naming a feature with a version kept both as a legacy int and as a
 * long, where the long wins unless it is -1. Equality, hashing, printing and parcel writing all go
 * through getVersion, so features with the same name and effective version match however the
 * version was stored. FeatureCreator reads the same field numbers back.
 */
package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.ObjectUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Feature extends AbstractSafeParcelable {
   @Deprecated
   public final int version;
   public final long longVersion;
   public final String name;
   public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

   public Feature(int version, long longVersion, String name) {
      this.name = name;
      this.version = version;
      this.longVersion = longVersion;
   }

   public Feature(String name, long longVersion) {
      this.name = name;
      this.longVersion = longVersion;
      // Features built from a long version carry -1 as their int version.
      this.version = -1;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Feature)) {
         return false;
      } else {
         Feature feature = (Feature)other;
         // Null names equal only null names; e.g. Feature("x", 5) equals Feature(5, -1, "x"),
         // since both report version 5.
         return (
                this.name != null && this.name.equals(feature.name) || this.name == null && feature.name == null
             )
             && this.getVersion() == feature.getVersion();
      }
   }

   // Falls back to the int version when no long version was set.
   public final long getVersion() {
      return this.longVersion == -1L ? (long)this.version : this.longVersion;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
   }

   @Override
   public final String toString() {
      ObjectUtils.ToStringHelper helper = new ObjectUtils.ToStringHelper(this);
      helper.addField(this.name, "name");
      helper.addField(this.getVersion(), "version");
      return helper.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 1, this.name, false);
      SafeParcelWriter.writeInt(parcel, 2, this.version);
      // Field 3 holds the effective version, so a feature built with only an int version writes
      // that int here too.
      SafeParcelWriter.writeLong(parcel, 3, this.getVersion());
      SafeParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
