/*
 * Converts the server's experiment DTOs to domain models field by field, mapping each group of the
 * list in order.
 */
package dtomapper

import dto.RemoteExperimentGroup
import dto.RemoteExperimentGroups
import model.ServerExperimentGroup
import model.ServerExperiments

fun RemoteExperimentGroup.toDomain(): ServerExperimentGroup =
    ServerExperimentGroup(packageId = packageId, experiments = experiments, developers = developers)

fun RemoteExperimentGroups.toDomain(): ServerExperiments =
    ServerExperiments(groups = groups.map { it.toDomain() })
