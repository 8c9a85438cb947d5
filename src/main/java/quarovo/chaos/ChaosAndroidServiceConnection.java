/*
 * Bridges ServiceConnection events to native code. On connection, the bound IBinder goes to
 * ConnectCallback, and on disconnection DisconnectCallback runs. The component name is dropped in
 * both cases.
 */
package quarovo.chaos;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ChaosAndroidServiceConnection implements ServiceConnection {
    long ChaosCharge;

    native void ConnectCallback(IBinder service);
    native void DisconnectCallback();
    public void onServiceConnected(ComponentName name, IBinder service) { ConnectCallback(service); }
    public void onServiceDisconnected(ComponentName name) { DisconnectCallback(); }
}
