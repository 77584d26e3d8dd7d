/*
 * Declares a Binder interface with no methods of its own. Its Stub.asInterface hands back the
 * same-process object when one is registered under the descriptor string, and otherwise a Proxy
 * that only holds and returns the remote IBinder.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IBrokerAccountService extends IInterface {

    abstract class Stub extends Binder implements IBrokerAccountService{

        public static IBrokerAccountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null result or an object of another interface type falls through to the proxy, so
            // callers always get a usable instance for a non-null binder.
            IInterface iIn = obj.queryLocalInterface("com.microsoft.aad.adal.IBrokerAccountService");
            if (iIn == null || !(iIn instanceof IBrokerAccountService)) {
                return new Proxy(obj);
            }
            return (IBrokerAccountService) iIn;
        }

        private static class Proxy implements IBrokerAccountService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
