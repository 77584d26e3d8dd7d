/*
 * An exception type with no message or cause of its own.
 */
package org.lsposed.lsparanoid.processor

class ParanoidException : Exception()
