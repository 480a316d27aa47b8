package app.auth.model2;

import safeparcel.AbstractSafeParcelable;

/**
 * Empty base class; it only puts subclasses under AbstractSafeParcelable.
 */
public abstract class BaseAuthCredential extends AbstractSafeParcelable {

}
