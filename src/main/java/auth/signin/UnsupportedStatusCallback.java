/*
 * Overrides each of the three zbq callback methods so that it throws
 * UnsupportedOperationException. A subclass must override every callback it expects to receive,
 * because one it leaves alone fails as soon as it is called.
 */
package auth.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zbq;
import com.google.android.gms.common.api.Status;

public class UnsupportedStatusCallback
  extends zbq
{
  @Override
  public void zbb(Status status)
    throws RemoteException
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void zbc(Status status)
    throws RemoteException
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void zbd(GoogleSignInAccount account, Status status)
    throws RemoteException
  {
    throw new UnsupportedOperationException();
  }
}
