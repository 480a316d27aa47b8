/*
 * Loads pattern lists for a view and passes the outcome to it. loadPatterns asks the PatternSource
 * for one page type's patterns, runs that work on an IO thread and delivers the result on the
 * Android main thread. When isLocal is false, an inline observer sends each response to
 * handleResult and any error to showError. When isLocal is true, a DispatchHandler keyed by
 * "pattern" plus the page type receives the stream instead.
 */
package app.material.pattern;

import com.pritaria.base.BaseApp;

import java.util.List;

import app.cache.DisposableCacheObserver;
import app.model.ApiResponse;
import app.model.ProductInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PatternPresenter {
    public PatternView view;
    public PatternSource model;


    public PatternPresenter(PatternView view, PatternSource model) {
        this.view = view;
        this.model = model;
    }

    public final void loadPatterns(int pageType, boolean isLocal) {
        Observer observer;
        if (isLocal) {
            // Appending the page type gives each type its own cache entry. For example, type 2
            // uses the key "pattern2".
            observer = new DispatchHandler(this, "pattern" + pageType);
        } else {
            observer = new Observer() {

                @Override
                public final void onSubscribe(Disposable d) {

                }

                @Override
                public final void onNext(Object o) {
                    handleResult(PatternPresenter.this, (ApiResponse) o);
                }

                @Override
                public final void onError(Throwable e) {
                    view.showError();
                }

                @Override
                public final void onComplete() {

                }
            };
        }
        // subscribeOn moves the source work onto the IO scheduler, and observeOn brings results
        // back to the main thread before any observer touches the view.
        model.getPatterns(pageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A null response, code 0, or code 1 with null data shows the error, and code 1 with data
     * shows the list. Any other code returns without touching the view, so code 2, for example,
     * leaves the screen as it was.
     */
    public static void handleResult(PatternPresenter pattenPresenter, ApiResponse apiResponse) {
        PatternView view;
        if (apiResponse != null) {
            switch (apiResponse.code) {
                case 0:
                    break;
                case 1:
                    Object data = apiResponse.data;
                    view = pattenPresenter.view;
                    if (data != null) {
                        view.showPatterns(((List)data));
                        return;
                    } else {
                        break;
                    }
                default:
                    return;
            }
        }
        view = pattenPresenter.view;
        view.showError();
    }

    /**
     * The cache observer of one presenter: DisposableCacheObserver hands what it reads or receives
     * to this presenter.
     */
    public static final class DispatchHandler extends DisposableCacheObserver<ApiResponse<List<ProductInfo>>> {
        public final PatternPresenter presenter;

        public DispatchHandler(PatternPresenter presenter, String key) {
            super(BaseApp.sCtx, key);
            this.presenter = presenter;
        }
    }
}
