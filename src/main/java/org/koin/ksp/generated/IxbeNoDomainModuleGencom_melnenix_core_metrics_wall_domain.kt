/*
 * Registers three use-case singletons that Koin builds lazily on first request, because
 * createdAtStart is false, and each is also retrievable through the interface it binds.
 */
package org.koin.ksp.generated

import com.melnenix.core.metrics.wall.domain.usecases.AddWallMetricDefault
import com.melnenix.core.metrics.wall.domain.usecases.SendIxbeNoDefault
import com.melnenix.core.metrics.wall.domain.usecases.SetGroupTimestampDefault
import org.koin.dsl.bind
import org.koin.dsl.module
import app.callback5.AddWallMetric
import app.callback5.SendIxbeNo as SendWallMetrics
import usecases.SetGroupTimestamp

/**
 * Extension on IxbeNoDomainModule returning this generated module.
 */
public fun com.melnenix.core.metrics.wall.domain.IxbeNoDomainModule.getModule(): org.koin.core.module.Module = getCom_melnenix_core_metrics_wall_domain_IxbeNoDomainModule()
public fun getCom_melnenix_core_metrics_wall_domain_IxbeNoDomainModule() = module(createdAtStart = false) {
    // The get() is resolved by constructor parameter type, so a matching definition must be loaded
    // or the first lookup fails.
    single<AddWallMetricDefault> { AddWallMetricDefault(get()) } bind(AddWallMetric::class)
    // SendIxbeNoDefault takes two dependencies, both resolved from the graph at first use.
    single<SendIxbeNoDefault> { SendIxbeNoDefault(get(), get()) } bind(SendWallMetrics::class)
    // Requesting SetGroupTimestamp or SetGroupTimestampDefault yields the same instance.
    single<SetGroupTimestampDefault> { SetGroupTimestampDefault(get()) } bind(SetGroupTimestamp::class)
}
