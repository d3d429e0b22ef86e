/*
 * Binder interface with two remote requests, each taking a request id, a Bundle payload and its
 * own callback type, and either may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppCallbackService extends IInterface {

    void requestWithCallbackA(String requestId, Bundle data, ResponseCallbackA callback) throws RemoteException;

    void requestWithCallbackB(String requestId, Bundle data, ResponseCallbackB callback) throws RemoteException;
}
