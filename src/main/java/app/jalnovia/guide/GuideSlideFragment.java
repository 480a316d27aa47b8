/*
 * Shows one slide whose layout resource id is passed in through the fragment arguments under "lr".
 * newInstance stores that id, onCreate reads it back, and onCreateView inflates it.
 */
package app.jalnovia.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class GuideSlideFragment extends Fragment {
    public int layoutRes;

    public static GuideSlideFragment newInstance(int layoutRes) {
        GuideSlideFragment s = new GuideSlideFragment();
        Bundle b = new Bundle();
        b.putInt("lr", layoutRes);
        s.setArguments(b);
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the argument, layoutRes stays 0, which is not a valid layout id. Instances
        // should therefore come from newInstance.
        if(getArguments() != null && getArguments().containsKey("lr")) {
            layoutRes = getArguments().getInt("lr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }
}
