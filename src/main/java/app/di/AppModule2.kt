/*
 * Registers five Koin singletons, each bound to an interface or class type, so consumers resolve
 * that type; constructor arguments are filled by type from this container.
 */
package app.di

import app.async.GoogleAuthController
import app.async.StringTask
import app.async.VoidTask
import auth.GoogleSignInHandler
import auth.StoreImpl
import app.callback2.KeyedCallback
import app.callback2.ResponseCallback
import app.credential.GoogleCredentialProvider
import googlelogin.GoogleLoginDataSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {

    // The fourth argument resolves only a definition qualified as mainDispatcher; an unqualified
    // one will not match.
    single<ResponseCallback> { GoogleCredentialProvider(get(), get(), get(), get(named("mainDispatcher")))
    }

    single<KeyedCallback> { GoogleLoginDataSource(get(),get())
    }

    single<StringTask> { StoreImpl(get(),get())
        }

    single<VoidTask> { GoogleSignInHandler(get()
        )
    }

    single<GoogleAuthController> { GoogleAuthController(get(), get(), get()
        )
    }
}
