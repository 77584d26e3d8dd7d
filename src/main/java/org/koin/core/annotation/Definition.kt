package org.koin.core.annotation

/**
 * Annotation to define a component that can be provided by a module.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
public annotation class Definition(val value: String = "")
