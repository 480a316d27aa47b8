package app.time;

import java.util.List;

import app.api.ApiClient;
import app.material.pattern.PatternSource;
import app.model.ApiResponse;
import app.model.ProductInfo;
import io.reactivex.Observable;

/**
 * The model handed to the login, register and pattern presenters; it holds no state. For the
 * pattern screen it fetches the online patterns of a page type from the server.
 */
public final class ApiExceptions implements PatternSource {
    @Override
    public Observable<ApiResponse<List<ProductInfo>>> getPatterns(int type) {
        return ApiClient.getApi().getPattern(type);
    }
}
