package app.stubs;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.dispatch2.IncisionTaskHandler;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;


public class ErrorDemo {
    public static void showErrorBody(Integer value) {
        DensityUtils.showToast(R.string.error_verify);
    }

    /**
     * Builds a one-value chain set to subscribe on the io scheduler, then subscribes the
     * dispatcher to its value.
     */
    public static void runDemo() {
        Observable<Integer> chain = Observable.just(1).subscribeOn(Schedulers.io());
        IncisionTaskHandler dispatcher = new IncisionTaskHandler(23);
        chain.subscribe(dispatcher);
    }
}
