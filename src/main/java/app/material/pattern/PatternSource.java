package app.material.pattern;

import java.util.List;

import app.model.ApiResponse;
import app.model.ProductInfo;

import o0O0oO.OooOO0_2;

/**
 * Supplies patterns for a page type. In PatternRepository, -3 selects the root folder.
 */
public interface PatternSource {
    OooOO0_2<ApiResponse<List<ProductInfo>>> getPatterns(int type);
}
