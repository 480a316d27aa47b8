/*
 * Adapts a java.util.Locale to the PlatformLocale interface by reporting the locale's BCP 47
 * language tag.
 */
package locale;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class JavaPlatformLocale implements PlatformLocale {
    public final Locale locale;

    public JavaPlatformLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final String getLanguageTag() {
        String s = locale.toLanguageTag();
        // This throws NullPointerException if the tag is null, so a normal return always yields a
        // non-null string.
        Intrinsics.checkNotNullExpressionValue(s, "javaLocale.toLanguageTag()");
        return s;
    }
}
