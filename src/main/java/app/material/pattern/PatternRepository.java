/*
 * Supplies patterns from local files by mapping a one-item Observable of the page type through
 * PatternFileLoader, which reads the files once subscribed.
 */
package app.material.pattern;

import java.util.List;

import app.model.ApiResponse;
import app.model.ProductInfo;

import io.reactivex.Observable;


public final class PatternRepository implements PatternSource {
    @Override
    public final Observable<ApiResponse<List<ProductInfo>>> getPatterns(int pageType) {
        Observable observable = Observable.just(pageType).map(new PatternFileLoader(pageType));
        return observable;
    }
}
