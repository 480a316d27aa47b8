/*
 * Fragment that shows a scrollable print-layout area with a container and a progress bar, bound by
 * hand from its layout, and observes the combined layoutInfo of PrintSetViewModel for the life of
 * its view. The view model is built lazily through the three activity producers, so fragments of
 * the same activity asking for this model share one instance. The binding exists only between
 * onCreateView and onDestroyView, and onPause stops the view lifecycle early so the observer goes
 * inactive once the fragment is paused.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelLazy;

import binding.PrintBinding;

import com.pritaria.jalnovia.global.R;

import app.dispatch.EventRouter;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;


public final class PrintSetFragment extends Fragment
{
    public static final int DEFAULT_INDEX = 0;
    public PrintBinding binding;
    /**
     * Keyed on the activity's store, so the model survives this fragment's recreation and keeps
     * the user's layout choices.
     */
    public final ViewModelLazy viewModel$delegate;
    
    public PrintSetFragment() {
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrintSetViewModel.class), new ActivityStoreProducer(this), new ActivityFactoryProducer(this), new ActivityExtrasProducer(this));
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_print_set, viewGroup, false);
        final ScrollView scrollView = (ScrollView) inflate;
        // missingId tracks which lookup is under way so the exception below can name the first
        // view that was not found.
        int missingId = R.id.container;
        final FrameLayout container = (FrameLayout) inflate.findViewById(R.id.container);
        if (container != null) {
            missingId = R.id.progress;
            final ProgressBar progress = (ProgressBar) inflate.findViewById(R.id.progress);
            if (progress != null) {
                // The observer is bound to the view lifecycle owner, so it is removed when the
                // view is destroyed and is not duplicated when a new view is created.
                this.binding = new PrintBinding(scrollView, scrollView, container, progress);
                ((PrintSetViewModel) this.viewModel$delegate.getValue()).layoutInfo.observe(this.getViewLifecycleOwner(), new EventRouter(this, 2));
                final PrintBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                final ScrollView root = (ScrollView) binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        final String resourceName = inflate.getResources().getResourceName(missingId);
        // A layout lacking either id fails fast here instead of leaving a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on.
        this.binding = null;
    }
    
    // 暂停时即向视图生命周期分发 ON_STOP
    @Override
    public void onPause() {
        super.onPause();
        // LiveData delivers only to observers whose owner is at least STARTED, so this ON_STOP
        // mutes the layoutInfo observer after pause; the instanceof test is needed because only a
        // LifecycleRegistry accepts events.
        final Lifecycle lifecycle = this.getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry)lifecycle).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
    
    public static final class Companion
    {
        /**
         * n is stored under res_id; the pager passes its position plus one.
         */
        public static PrintSetFragment newInstance(final int n) {
            final PrintSetFragment printSetFragment = new PrintSetFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("res_id", n);
            printSetFragment.setArguments(bundle);
            return printSetFragment;
        }
    }
}
