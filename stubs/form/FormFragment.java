// Stand-in for FirebaseUI's form fragment, whose back button is ViewClickListener's default kind:
// a plain fragment of the activity that pops the back stack.
package form;

import androidx.fragment.app.Fragment;

public class FormFragment extends Fragment {
}
