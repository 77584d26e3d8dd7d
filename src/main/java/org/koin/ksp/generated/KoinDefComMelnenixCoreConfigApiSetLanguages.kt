/*
 * Defines a member-less public class, which Kotlin makes final with a no-argument constructor.
 */
package org.koin.ksp.generated

public class KoinDefComMelnenixCoreConfigApiSetLanguages
