/*
 * Contract for types that report a list of supported provider strings.
 */
package app.auth.model2;

import java.util.List;

public interface SupportedProviders {
    List<String> getSupportedProviders();
}
