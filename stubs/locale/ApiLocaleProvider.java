// Stand-in for Compose's locale delegate of API 24 and up (internal to compose ui-text, so not
// reachable here): the platform's locale list, each wrapped as a JavaPlatformLocale.
package locale;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ApiLocaleProvider implements LocaleProvider {
    @Override
    public List<PlatformLocale> getPlatformLocales() {
        LocaleList list = LocaleList.getDefault();
        List<PlatformLocale> locales = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            locales.add(new JavaPlatformLocale(list.get(i)));
        }
        return locales;
    }

    @Override
    public JavaPlatformLocale localeForTag(String tag) {
        return new JavaPlatformLocale(Locale.forLanguageTag(tag));
    }
}
