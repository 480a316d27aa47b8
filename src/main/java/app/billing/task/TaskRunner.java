/*
 * Bundles a mode number with two untyped objects into one Runnable whose run() dispatches on that
 * mode. Mode 0 answers a purchase-history listener with a fixed result and an empty list. Mode 1
 * cancels a Future that is still running and then runs an optional callback. Mode 3 checks a
 * sign-in response and hands either an account accessor with scopes, or a failure, to the sign-in
 * listener. Mode 4 posts a RuntimeException to a handler and then releases a result. Every other
 * mode resumes a coroutine continuation. The caller must pair each mode with objects of the types
 * that branch casts to.
 */
package app.billing.task;

import billing.ClientHolder;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.Set;

import app.api2.Api;
import app.api2.Result;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.SignInClientImpl;
import app.lifecycle.ListenerMarker;
import app.lifecycle.SignInConnectionListener;
import app.lifecycle.MaterialItem;

import com.google.android.gms.common.internal.BaseGmsClient;
import api.client.ResolveAccountResponse;
import api.client.AccountAccessor;
import api.client.AccountAccessorProxy;
import com.google.android.gms.common.internal.Preconditions;

import auth.signin2.DefaultOptions;

import signin.AccountResponse;


import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskRunner implements Runnable {

    /**
     * Chooses the branch in run(); values other than 0, 1, 3 and 4 reach the default case.
     */
    public final int mode;
    /**
     * Target and argument are cast in run() to the types the chosen mode expects, so a mismatched
     * pair fails there with a ClassCastException, not at construction.
     */
    public final Object target;
    public final Object argument;

    public TaskRunner(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes the same fields in another parameter order but stores them crosswise: the first object
     * becomes argument and the second becomes target.
     */
    public TaskRunner(Object target, Object argument, int mode) {
        this.mode = mode;
        this.argument = target;
        this.target = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            // Logs BillingResult constant OooO through the holder in field OooO0oO, then reports
            // that same result to the listener with an empty purchase list.
            case 0: {
                com.android.billingclient.api.OooO00o_2 billingResult = (com.android.billingclient.api.OooO00o_2) this.target;
                PurchaseHistoryListener listener = (PurchaseHistoryListener) this.argument;

                ClientHolder clientHolder = billingResult.OooO0oO;
                com.android.billingclient.api.BillingResult result = com.android.billingclient.api.OooOO0_2.OooO;
                clientHolder.logEvent(events.PrintableString.logAndGetZzfa(24, 7, result));
                listener.onPurchaseHistoryResponse(result, new ArrayList());
                return;
            }
            case 1: {
                java.util.concurrent.Future future = (java.util.concurrent.Future) this.target;
                Runnable runnable = (Runnable) this.argument;

                // Only a Future that is still running is cancelled; a finished or already
                // cancelled one leaves the callback unrun. cancel(true) lets the running thread be
                // interrupted.
                boolean shouldCancel = !future.isDone() && !future.isCancelled();
                if (shouldCancel) {
                    future.cancel(true);
                    android.util.Log.w("BillingClient", "Async task is taking too long, cancel it!");
                    // The callback is optional, so a null runnable means only the cancellation and
                    // the warning happen.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Error code 0 means success. The client result is checked first, then the
            // resolve-account result, and the first failing one goes to onSignInFailed. On every
            // path the base client is disconnected before returning.
            case 3:
                SignInClientImpl signInClient = (SignInClientImpl) this.argument;
                AccountResponse response = (AccountResponse) this.target;

                DefaultOptions defaultOptions = SignInClientImpl.defaultOptions;
                ConnectionResult connectionResult = response.clientInfo;

                boolean isSuccess = connectionResult.getErrorCode() == 0;
                if (isSuccess) {
                    ResolveAccountResponse resolveAccountResponse = response.authInfo;
                    // A successful client result must carry resolve-account data; a null here
                    // throws instead of failing the sign-in.
                    Preconditions.checkNotNull(resolveAccountResponse);
                    connectionResult = resolveAccountResponse.connectionResult;
                    isSuccess = connectionResult.getErrorCode() == 0;

                    if (isSuccess) {
                        ListenerMarker listener = signInClient.listener;
                        IBinder binder = resolveAccountResponse.accountAccessorBinder;
                        AccountAccessor accountAccessor = null;

                        if (binder != null) {
                            int DEFAULT_FLAGS = AccountAccessor.AccountAccessorStub.DEFAULT_FLAGS;
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                            // Use the local implementation when available, otherwise wrap the remote binder
                            accountAccessor = localInterface instanceof AccountAccessor
                                    ? (AccountAccessor) localInterface
                                    : new AccountAccessorProxy(binder);
                        }

                        Set scopes = signInClient.scopes;
                        SignInConnectionListener signInListener = (SignInConnectionListener) listener;
                        // getClass() throws NullPointerException when the listener is null, before
                        // any of its fields are written.
                        signInListener.getClass();

                        // Accessor and scopes are stored only together. The remote service is
                        // requested at once only if sign-in was already requested; otherwise the
                        // values are just stored.
                        boolean bothNonNull = accountAccessor != null && scopes != null;
                        if (bothNonNull) {
                            signInListener.signInClient = accountAccessor;
                            signInListener.scopes = scopes;
                            if (signInListener.signInRequested) {
                                signInListener.connection.getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            // A missing binder or scope set counts as a failed sign-in, reported
                            // with a ConnectionResult of code 4 after a Log.wtf entry.
                            android.util.Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            signInListener.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        String errorString = String.valueOf(connectionResult);
                        Exception ex = new Exception();
                        android.util.Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(errorString), ex);
                        ((SignInConnectionListener) signInClient.listener).onSignInFailed(connectionResult);
                    }
                } else {
                    ((SignInConnectionListener) signInClient.listener).onSignInFailed(connectionResult);
                }
                ((BaseGmsClient) signInClient.baseClient).disconnect();
                return;
            case 4:
                {
                    MaterialItem item = (MaterialItem) this.argument;
                    try {
                        // transforming is reset in finally, so it does not stay TRUE after this
                        // branch even when an exception escapes the catch.
                        MaterialItem.transforming.set(Boolean.TRUE);
                        item.getClass();
                        Preconditions.checkNotNull(null);
                        throw null;
                    } catch (RuntimeException e) {
                        // The RuntimeException is sent to the item's handler as a message with
                        // what 1 that carries the exception, so that handler's thread deals with
                        // it.
                        android.os.Handler handler = item.handler;
                        handler.sendMessage(handler.obtainMessage(1, e));
                    } finally {
                        MaterialItem.transforming.set(Boolean.FALSE);
                        // Whatever the try block did, the target result is released, and the Api
                        // is reconnected if apiReference still returns one.
                        MaterialItem.release((Result) this.target);
                        Api api = (Api) item.apiReference.get();
                        if (api != null) {
                            api.connect();
                        }
                    }
                }
                return;
            // Every other mode, including 2, resumes a coroutine's continuation with Unit on the
            // dispatcher, without dispatching again.
            default:
                CancellableContinuation continuation = (CancellableContinuation) this.argument;
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.target;
                continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
                return;
        }
    }
}
