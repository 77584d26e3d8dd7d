/*
 * Registers four Koin singletons, each wrapping one use case that is resolved from the container
 * and passed as a named constructor argument. The extension property on OldDatabaseDomainModule
 * returns this same module, so either name can be loaded.
 */
package org.koin.ksp.generated

import com.melnenix.core.database.olddb.domain.GetCurrentLanguage
import com.melnenix.core.database.olddb.domain.GetCurrentUser
import com.melnenix.core.database.olddb.domain.OldDatabaseDomainModule
import com.melnenix.core.database.olddb.domain.SetCurrentLanguage
import com.melnenix.core.database.olddb.domain.SetCurrentUser
import org.koin.core.module.Module
import org.koin.dsl.module

//////////////////////////////////////////////////////////
////////// MODULES
/////////////////////////////////////////////////////////
public val OldDatabaseDomainModule.module : Module get() = com_melnenix_core_database_olddb_domain_OldDatabaseDomainModule

/**
 * Because this is a getter, every read runs module { } again and yields a fresh Module rather than
 * a shared one.
 */
public val com_melnenix_core_database_olddb_domain_OldDatabaseDomainModule : Module get() = module {
  // Each single is created once per container on first request. At that point the use-case type
  // must be defined in a loaded module, or resolution throws.
  single<GetCurrentLanguage> {GetCurrentLanguage(
        getCurrentLanguage = get<usecases.GetCurrentLanguageUseCase>(),
      )}
  single<GetCurrentUser> {GetCurrentUser(
        getCurrentUser = get<usecases.CurrentUser>(),
      )}
  single<SetCurrentLanguage> {SetCurrentLanguage(
        setCurrentLanguage = get<usecases.SetCurrentLanguageUseCase>(),
      )}
  single<SetCurrentUser> {SetCurrentUser(
        setCurrentUser = get<usecases.SetCurrentUserUseCase>(),
      )}
}
