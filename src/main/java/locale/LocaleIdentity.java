/*
 * Wraps a PlatformLocale so that locales are compared and hashed by their language tag alone. Two
 * distinct wrapper objects with the same tag therefore act as one key in hash-based collections.
 * The tag is fetched again on every call.
 */
package locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * A thin wrapper that provides stable equality/hash semantics for a [PlatformLocale].
 */
public final class LocaleIdentity {
    public final PlatformLocale platformLocale;

    public LocaleIdentity(PlatformLocale platformLocale) {
        Intrinsics.checkNotNullParameter(platformLocale, "platformLocale");
        this.platformLocale = platformLocale;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (!(other instanceof LocaleIdentity)) return false;
        if (this == other) return true;
        // For example, wrappers around new Locale("en", "US") and Locale.forLanguageTag("en-US")
        // are equal because both report "en-US".
        return Intrinsics.areEqual(
                platformLocale.getLanguageTag(),
                ((LocaleIdentity) other).platformLocale.getLanguageTag()
        );
    }

    @Override
    public int hashCode() {
        return platformLocale.getLanguageTag().hashCode();
    }

    @Override
    public String toString() {
        return platformLocale.getLanguageTag();
    }
}
