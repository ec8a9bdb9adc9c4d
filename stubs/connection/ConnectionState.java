package connection;

/**
 * Stand-in for the push client's connection states.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTED
}
