/*
 * Remote service contract that reports a version and a description, is initialized with a wrapped
 * object, and can then be paused and resumed.
 */
package viet.dev.apps.hotgirloffline;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdServiceInterface extends IInterface {
    String getVersion() throws RemoteException;

    String getDescription() throws RemoteException;

    void initialize(ObjectWrapper objectWrapper) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;
}
