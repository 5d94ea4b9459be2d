/*
 * Stand-in for an MQ queue manager: a small server on loopback that answers from a definitions
 * file (stubs/queue-manager.properties). A client sends tab-separated lines:
 *   CONNECT qm channel user password   -> OK, or ERROR and which of them is wrong
 *   INQUIRE queues|topics|connectionFactories -> OK and the names, comma-separated
 * Start: java -cp target/classes standin.QueueManager PORT DEFINITIONS_FILE
 */
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

public class QueueManager implements Closeable {
    private static final List<String> INQUIRIES = List.of("queues", "topics", "connectionFactories");
    private final Properties definitions;
    private ServerSocket serverSocket;

    public QueueManager(Properties definitions) {
        this.definitions = definitions;
    }

    /** Listens on the port (0: a free one) and returns it. */
    public int start(int port) throws IOException {
        // This stub listens only on loopback, so only local clients can connect, unlike a real
        // queue manager's listener, which by default accepts on every interface.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::acceptClients, "queue-manager").start();
        return serverSocket.getLocalPort();
    }

    private void acceptClients() {
        while (true) {
            try {
                Socket client = serverSocket.accept();
                Thread session = new Thread(() -> answer(client));
                session.setDaemon(true);
                session.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void answer(Socket client) {
        try (Socket socket = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
            String line = in.readLine();
            if (line == null) {
                return;
            }
            String refusal = refusal(line.split("\t", -1));
            if (refusal != null) {
                out.println("ERROR\t" + refusal);
                return;
            }
            out.println("OK");
            while ((line = in.readLine()) != null) {
                String[] words = line.split("\t", -1);
                if (words.length == 2 && "INQUIRE".equals(words[0]) && INQUIRIES.contains(words[1])) {
                    // A real queue manager keeps no JMS connection factories, which live in JNDI,
                    // yet this stub lists them like queues and topics; a key missing from the file
                    // still answers OK, with no names.
                    out.println("OK\t" + definitions.getProperty(words[1], ""));
                } else {
                    out.println("ERROR\tUnknown command: " + line);
                }
            }
        } catch (IOException clientGone) {
            // the session ends with its client
        }
    }

    private String refusal(String[] words) {
        if (words.length != 5 || !"CONNECT".equals(words[0])) {
            return "Expected CONNECT with queue manager, channel, user and password";
        }
        if (!words[1].equals(definitions.getProperty("name"))) {
            return "MQRC 2058 Q_MGR_NAME_ERROR: queue manager " + words[1] + " is not known here";
        }
        if (!words[2].equals(definitions.getProperty("channel"))) {
            return "MQRC 2540 UNKNOWN_CHANNEL_NAME: channel " + words[2] + " is not defined";
        }
        if (!words[3].equals(definitions.getProperty("user")) || !words[4].equals(definitions.getProperty("password"))) {
            return "MQRC 2035 NOT_AUTHORIZED: wrong user name or password for user " + words[3];
        }
        return null;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws IOException {
        Properties definitions = new Properties();
        try (FileReader file = new FileReader(args[1], StandardCharsets.UTF_8)) {
            definitions.load(file);
        }
        int port = new QueueManager(definitions).start(Integer.parseInt(args[0]));
        System.out.println("Queue manager " + definitions.getProperty("name") + " listening on 127.0.0.1:" + port);
    }
}
