// Stand-in for the analytics library's config store (play-services-measurement 21.3.0 keeps it
// package-private): the settings of each app's fetched config, by app id. Nothing fetches a config
// here (the engine is not rebuilt), so an app has settings only once they are put in.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

import presenter.ChoosePresenter;

public final class ClientStore extends ChoosePresenter {
    public final Map<String, Map<String, String>> configByKey = new HashMap<>();

    public ClientStore(MeasurementContext container) {
        super(container);
    }

    public String getString(String appId, String key) {
        Map<String, String> settings = configByKey.get(appId);
        return settings == null ? null : settings.get(key);
    }
}
