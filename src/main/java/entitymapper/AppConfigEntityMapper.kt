package entitymapper

import app.appconfig.AppConfigEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import model.ServerExperimentGroup

/**
 * A stored package row back as its experiments group; the flags and the developers are stored as
 * the JSON that ExperimentsLocalDatasourceDefault writes.
 */
fun AppConfigEntity.toDomain(): ServerExperimentGroup =
    ServerExperimentGroup(
        packageId = packageId,
        experiments = Json.decodeFromString(MapSerializer(String.serializer(), Int.serializer()), androidConfig),
        developers = Json.decodeFromString(ListSerializer(String.serializer()), developers)
    )
