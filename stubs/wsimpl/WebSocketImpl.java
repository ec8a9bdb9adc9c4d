package wsimpl;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;

import java.util.Collection;

/**
 * Stand-in for the push client's socket engine: it hands frames to an open socket of the served
 * org.java-websocket library.
 */
public final class WebSocketImpl {

    public final Draft draft;
    // 1 is a client, whose frames are masked.
    public final int role;
    private final WebSocket socket;

    public WebSocketImpl(WebSocket socket, int role) {
        this.socket = socket;
        this.draft = socket.getDraft();
        this.role = role;
    }

    public void send(Collection<Framedata> frames) {
        socket.sendFrame(frames);
    }
}
