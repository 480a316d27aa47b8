// Stand-in for a library-internal user profile (not in this tree): e-mail and display name.
package authuser;

public class UserProfile {
    public String email;
    public String displayName;
}
