/*
 * Gives FastJsonResponse-based parcelables value semantics and byte serialization. equals and
 * hashCode both walk getFieldMappings() and look only at fields that isFieldSet reports as set, so
 * unset fields never affect either result. toByteArray serializes through the subclass's own
 * writeToParcel.
 */
package app.parcel;

import android.os.Parcel;

import api.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;

/**
 * Compares, hashes and serializes objects by their set fields.
 */
public abstract class AbstractSafeParcelable extends FastJsonResponse implements SafeParcelable {

    @Override
    public final int describeContents() {
        // Zero tells the Parcelable contract that no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (this == otherObject) {
            return true;
        }
        // Accepts an object of this exact class or of any subclass of it.
        if (!getClass().isInstance(otherObject)) {
            return false;
        }

        AbstractSafeParcelable other = (AbstractSafeParcelable) otherObject;
        // Fields match only when both objects have them set with equal values, or both leave them
        // unset.
        for (FastJsonResponse.Field field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                if (!other.isFieldSet(field)) {
                    return false;
                }
                if (!ObjectUtils.objectsEqual(getFieldValue(field), other.getFieldValue(field))) {
                    return false;
                }
            } else if (other.isFieldSet(field)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object getValueObject(String fieldName) {
        return null;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the iteration order of the mapping values: set fields hashing 3 and
        // then 5 give 0*31+3=3, then 3*31+5=98.
        int hashCode = 0;
        for (FastJsonResponse.Field field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                Object fieldValue = getFieldValue(field);
                // A set field must hold a non-null value, or this check throws.
                Preconditions.checkNotNull(fieldValue);
                hashCode = hashCode * 31 + fieldValue.hashCode();
            }
        }
        return hashCode;
    }

    @Override
    public boolean isPrimitiveFieldSet(String fieldName) {
        return false;
    }

    public byte[] toByteArray() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        // The parcel goes back to the pool only after marshall has copied out its bytes.
        parcel.recycle();
        return data;
    }
}
