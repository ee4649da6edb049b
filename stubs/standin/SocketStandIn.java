/*
 * SocketStandIn: the shared plumbing of the local stand-ins for the ICQ and Mail.Ru Agent (MRIM)
 * servers (IcqStandIn, MrimStandIn), for local runs and tests. Not a real service.
 */
package standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the ICQ and MRIM stand-ins share: a server socket on 127.0.0.1 with its accept loop, the
 * open connections, the accounts file reader and the message and event logs read back by tests.
 */
abstract class SocketStandIn {

    protected final ServerSocket server;
    protected final List<Link> connections = Collections.synchronizedList(new ArrayList<>());
    protected final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    protected volatile boolean running = true;
    private final String name;

    SocketStandIn(ServerSocket server, String name) {
        this.server = server;
        this.name = name;
    }

    static ServerSocket bind(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        return socket;
    }

    /** Runs the loop on a daemon thread named after the stand-in. */
    final void daemon(Runnable loop, String what) {
        Thread t = new Thread(loop, name + "-standin-" + what);
        t.setDaemon(true);
        t.start();
    }

    final void startAccepting() {
        daemon(this::acceptLoop, "accept");
    }

    public void stop() {
        running = false;
        closeQuietly(server);
        List<Link> open;
        synchronized (connections) {
            open = new ArrayList<>(connections);
        }
        for (Link c : open) {
            c.close();
        }
    }

    static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    /** A copy of a synchronized list, taken under its lock. */
    static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Every routed message as "from>to: text". */
    public List<String> messages() {
        return snapshot(messages);
    }

    /** One line per decoded frame, packet or event. */
    public List<String> log() {
        return snapshot(log);
    }

    void log(String line) {
        log.add(line);
    }

    // ---------------------------------------------------------------- accounts file

    /** Reads the accounts file: entry() gets the words of each line that is not blank or '#'. */
    final void load(File file) throws IOException {
        int lineNo = 0;
        for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            lineNo++;
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                entry(line.split("\\s+"));
            } catch (RuntimeException e) {
                throw new IOException(file + ":" + lineNo + ": bad line: " + raw, e);
            } catch (IOException e) {
                throw new IOException(file + ":" + lineNo + ": " + e.getMessage(), e);
            }
        }
    }

    abstract void entry(String[] w) throws IOException;

    static String rest(String[] w, int from) {
        return String.join(" ", Arrays.copyOfRange(w, from, w.length));
    }

    // ---------------------------------------------------------------- connections

    abstract Link connect(Socket socket) throws IOException;

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                Link c = connect(socket);
                connections.add(c);
                Thread t = new Thread(c, name + "-standin-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    /** One client connection: read() handles its frames until one ends it, then it signs off. */
    abstract class Link implements Runnable {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        public void run() {
            try {
                read();
            } catch (EOFException | SocketException e) {
                // connection ended
            } catch (IOException e) {
                log("connection error: " + e);
            } finally {
                close();
                signOff();
            }
        }

        abstract void read() throws IOException;

        abstract void signOff();

        void close() {
            connections.remove(this);
            closeQuietly(socket);
        }
    }
}
