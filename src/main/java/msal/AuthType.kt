package msal

/**
 * How a Microsoft access token is presented to the servers that take it: as a bearer token.
 */
enum class AuthType {
    BEARER
}
