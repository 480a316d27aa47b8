/*
 * Callbacks the presenter uses to show loaded patterns or an error.
 */
package app.material.pattern;

import java.util.List;

import app.model.ProductInfo;

public interface  PatternView{
    void showPatterns(List<ProductInfo> apiResponse);
    void showError();
}
