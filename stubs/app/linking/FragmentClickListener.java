// Stand-in for a library-internal reauthentication step (not in this tree): the credential to reauthenticate with, if any.
package app.linking;

import com.google.firebase.auth.AuthCredential;

public class FragmentClickListener {
    public AuthCredential credential;
}
