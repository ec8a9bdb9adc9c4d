/*
 * Keeps the connection state and, on open, wraps the socket in a client-role engine; incoming text
 * is dropped and errors are logged.
 */
package websocket;

import connection.ConnectionState;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import wsimpl.WebSocketImpl;

import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the push client's connection, on the served org.java-websocket library. It is its
 * own client: once open, its engine sends over the open socket.
 */
public class WebSocketConnection extends WebSocketClient {

    public static final Logger LOGGER = Logger.getLogger(WebSocketConnection.class.getName());

    public final WebSocketConnection client = this;
    public volatile WebSocketImpl engine;
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;

    public WebSocketConnection(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        engine = new WebSocketImpl(getConnection(), 1);
        state = ConnectionState.CONNECTED;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        state = ConnectionState.DISCONNECTED;
    }

    @Override
    public void onError(Exception ex) {
        reportError(ex.getMessage(), null, ex);
    }

    public void reportError(String message, Integer code, Exception exception) {
        LOGGER.log(Level.WARNING, message, exception);
    }
}
