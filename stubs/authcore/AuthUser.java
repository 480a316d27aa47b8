// Stand-in for a library-internal signed-in user record (not in this tree): its second-factor registry.
package authcore;

public class AuthUser {
    public FactorRegistry factorRegistry;
}
