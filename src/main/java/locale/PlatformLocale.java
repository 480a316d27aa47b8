/*
 * Minimal locale abstraction exposing only a language tag, which LocaleIdentity uses for equality.
 */
package locale;

public interface PlatformLocale {
    String getLanguageTag();
}
