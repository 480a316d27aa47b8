/*
 * Supplies the available platform locales and builds a locale from a language tag.
 */
package locale;

import java.util.List;

public interface LocaleProvider {
    List<PlatformLocale> getPlatformLocales();

    JavaPlatformLocale localeForTag(String tag);
}
