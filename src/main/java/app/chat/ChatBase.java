/*
 * An empty subclass of VersionedBase that adds no members of its own.
 */
package app.chat;

import app.core.VersionedBase;

public class ChatBase extends VersionedBase {}
