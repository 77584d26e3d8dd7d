/*
 * Declares a suspending upsert and a plain synchronous lookup by package id for stored app
 * configuration rows.
 */
package app.config3;

import app.appconfig.AppConfigEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppConfigDao {
    Object upsert(AppConfigEntity entity, Continuation<? super Unit> cont);

    AppConfigEntity findByPackageId(String packageId);
}
