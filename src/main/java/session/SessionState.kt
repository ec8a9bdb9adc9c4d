/*
 * Counts as expired once wall-clock time reaches expiresAtMillis, that instant included.
 */
package session

class SessionState(private val expiresAtMillis: Long) {

    fun isExpired() = System.currentTimeMillis() >= expiresAtMillis
}
