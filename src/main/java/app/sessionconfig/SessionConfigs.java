/*
 * Bundles five optional session settings into an immutable value object. Each field is a boxed
 * type and may be null, meaning the value was not supplied. Getters return the stored values as
 * they are, and equals and hashCode compare all five with null-tolerant logic, so two instances
 * with the same values, nulls included, are equal.
 */
package app.sessionconfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the values for session configs.
 */
public final class SessionConfigs extends Object {

    private final Boolean sessionEnabled;

    private final Double samplingRate;

    private final Integer restartTimeout;

    private final Integer cacheDuration;

    private final Long cacheUpdatedTime;

    /**
     * No argument is checked, so any or all of the five values may be null.
     */
    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Integer getRestartTimeout() {
        return this.restartTimeout;
    }

    public final Double getSamplingRate() {
        return this.samplingRate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Because of the instanceof test, a null argument or any other type returns false.
        if (!(other instanceof SessionConfigs)) return false;
        SessionConfigs sessionConfigs = (SessionConfigs) other;
        if (!Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled)) return false;
        if (!Intrinsics.areEqual(this.samplingRate, sessionConfigs.samplingRate)) return false;
        if (!Intrinsics.areEqual(this.restartTimeout, sessionConfigs.restartTimeout)) return false;
        if (!Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration)) return false;
        // The last field is compared directly as the return value, so equality needs all five to
        // match.
        return Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public int hashCode() {
        Boolean enabled = this.sessionEnabled;
        // A null field contributes 0 before each multiply by 31; for example, an instance whose
        // fields are all null hashes to 0.
        int hashCode = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double rate = this.samplingRate;
        int hashCodeDouble = (hashCode + (rate == null ? 0 : rate.hashCode())) * 31;
        Integer integer = this.restartTimeout;
        int hashCodeInteger = (hashCodeDouble + (integer == null ? 0 : integer.hashCode())) * 31;
        Integer integerCacheDuration = this.cacheDuration;
        int hashCodeIntegerCacheDuration = (hashCodeInteger + (integerCacheDuration == null ? 0 : integerCacheDuration.hashCode())) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        // The last field is added without a further multiply, giving ((((a * 31 + b) * 31 + c) *
        // 31 + d) * 31 + e).
        return hashCodeIntegerCacheDuration + (updatedTime != null ? updatedTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels for the sampling rate and restart timeout differ from the field names, which
        // matters to anyone parsing this output.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
