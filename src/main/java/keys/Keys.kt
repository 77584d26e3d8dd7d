@file:JvmName("Keys")

package keys

import java.security.MessageDigest

/** The check key of a timestamped card code: the SHA-256 of the text, in lowercase hex. */
fun generateKey(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
