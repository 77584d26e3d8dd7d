/*
 * Converts a stored app-config entity into the domain AppConfig. The package id is copied as is.
 * The Android config text is decoded as a JSON object of string keys to long values into a
 * LinkedHashMap, and the developers text as a JSON array of strings, both with the default Json
 * settings. Malformed or mistyped JSON makes decodeFromString throw, so no AppConfig is produced.
 */
package app.mapper2;

import app.appconfig.AppConfigEntity;

import domain.AppConfig;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public abstract class AppUsageMapper {
    public static final AppConfig toDomain(AppConfigEntity appConfigEntity) {
        Intrinsics.checkNotNullParameter(appConfigEntity, "<this>");
        String packageId = appConfigEntity.getPackageId();

        Json configJson = Json.Default;

        LinkedHashMapSerializer mapSerializer = new LinkedHashMapSerializer(StringSerializer.INSTANCE, LongSerializer.INSTANCE);

        String androidConfig = appConfigEntity.getAndroidConfig();
        configJson.getSerializersModule();

        Map androidConfigMap = (Map) configJson.decodeFromString(mapSerializer, androidConfig);
        Json developersJson = Json.Default;

        ArrayListSerializer listSerializer = new ArrayListSerializer(StringSerializer.INSTANCE);

        String developers = appConfigEntity.getDevelopers();
        developersJson.getSerializersModule();
        return new AppConfig(packageId, androidConfigMap, (List) developersJson.decodeFromString(listSerializer, developers));
    }
}
