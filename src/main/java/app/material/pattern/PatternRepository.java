package app.material.pattern;

import java.util.List;

import app.model.ApiResponse;
import app.model.ProductInfo;

import o0O0oO.OooOO0_2;

import o0O0oo0.oo000o_2;

public final class PatternRepository implements PatternSource {
    @Override
    public final OooOO0_2<ApiResponse<List<ProductInfo>>> getPatterns(int pageType) {
        // The loader builds its folder from its own pageType, not from the value passed alongside
        // it.
        oo000o_2 observable = new oo000o_2<>(OooOO0_2.OooO0O0(pageType), new PatternFileLoader(pageType));
        return observable;
    }
}
