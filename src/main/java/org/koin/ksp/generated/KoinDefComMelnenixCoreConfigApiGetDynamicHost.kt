/*
 * Holds one empty public class, final by default, with no state or behaviour.
 */
package org.koin.ksp.generated

public class KoinDefComMelnenixCoreConfigApiGetDynamicHost
