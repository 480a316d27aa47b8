// Stand-in for Compose's locale delegate below API 24 (internal to compose ui-text): the one
// default locale, wrapped as a JavaPlatformLocale.
package compat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import locale.JavaPlatformLocale;
import locale.LocaleProvider;
import locale.PlatformLocale;

public final class AppContext implements LocaleProvider {
    @Override
    public List<PlatformLocale> getPlatformLocales() {
        return Collections.singletonList(new JavaPlatformLocale(Locale.getDefault()));
    }

    @Override
    public JavaPlatformLocale localeForTag(String tag) {
        return new JavaPlatformLocale(Locale.forLanguageTag(tag));
    }
}
