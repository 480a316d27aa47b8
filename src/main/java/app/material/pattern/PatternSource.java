/*
 * Contract for fetching one page type's pattern list as an Observable response.
 */
package app.material.pattern;

import java.util.List;

import app.model.ApiResponse;
import app.model.ProductInfo;

import io.reactivex.Observable;

public interface PatternSource {
    Observable<ApiResponse<List<ProductInfo>>> getPatterns(int type);
}
