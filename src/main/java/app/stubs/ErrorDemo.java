package app.stubs;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.dispatch2.IncisionTaskHandler;

import rx.ImageSource;

import scheduler.Schedulers;

import observer.Subscriber;


public class ErrorDemo {
    public static void showErrorBody(Integer value) {
        DensityUtils.showToast(R.string.error_verify);
    }

    /**
     * Builds a one-value chain set to subscribe on the io scheduler, then subscribes with a
     * Subscriber wrapping the dispatcher.
     */
    public static void runDemo() {
        ImageSource<Integer> chain = ImageSource.just(1).subscribeOn(Schedulers.io());
        IncisionTaskHandler dispatcher = new IncisionTaskHandler(23);
        chain.subscribe(new Subscriber<>(dispatcher));
    }
}
