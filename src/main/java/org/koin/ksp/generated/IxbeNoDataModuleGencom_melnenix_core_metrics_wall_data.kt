package org.koin.ksp.generated

import com.melnenix.core.metrics.wall.data.IxbeNoRepositoryDefault
import com.melnenix.core.metrics.wall.data.local.datasources.GroupTimestampDataSourceDefault
import com.melnenix.core.metrics.wall.data.local.datasources.IxbeNoLocalDataSourceDefault
import com.melnenix.core.metrics.wall.data.remote.IxbeNoRemoteDataSourceDefault
import org.koin.dsl.bind
import org.koin.dsl.module
import wall.IxbeNoApi
import app.ixbeno.GroupWallRepository
import app.ixbeno.MetricsSender
import app.ixbeno.IxbeNoRepository

/**
 * Extension on the annotated module class, so callers load it as IxbeNoDataModule.getModule()
 * without knowing the generated function name.
 */
public fun com.melnenix.core.metrics.wall.data.IxbeNoDataModule.getModule(): org.koin.core.module.Module = getCom_melnenix_core_metrics_wall_data_IxbeNoDataModule()
/**
 * createdAtStart = false: each single is built lazily on first request, so a missing dependency
 * fails at that lookup, not at startup.
 */
public fun getCom_melnenix_core_metrics_wall_data_IxbeNoDataModule() = module(createdAtStart = false) {
    // One shared instance, resolvable both as IxbeNoRepositoryDefault and as IxbeNoApi;
    // the three get() calls resolve by constructor parameter type.
    single<IxbeNoRepositoryDefault> { IxbeNoRepositoryDefault(get(), get(), get()) } bind(IxbeNoApi::class)
    single<GroupTimestampDataSourceDefault> { GroupTimestampDataSourceDefault(get()) } bind(GroupWallRepository::class)
    single<IxbeNoLocalDataSourceDefault> { IxbeNoLocalDataSourceDefault(get()) } bind(IxbeNoRepository::class)
    single<IxbeNoRemoteDataSourceDefault> { IxbeNoRemoteDataSourceDefault(get()) } bind(MetricsSender::class)
}
