// Stand-in for the intro library's slide fragment and the host callback that its "next" button
// calls (ClickDispatcher kind 2); no screen of the app posts that kind.
package intro;

import androidx.fragment.app.Fragment;

public class IntroFragment extends Fragment {
    public interface Callback {
        void onNext();
    }
}
