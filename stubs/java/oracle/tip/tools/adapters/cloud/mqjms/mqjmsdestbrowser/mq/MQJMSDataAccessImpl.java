/*
 * Stand-in for the destination browser's queue manager client. It speaks the line protocol of
 * the stand-in queue manager (stubs/java/standin/QueueManager.java): tab-separated words out,
 * "OK" or "ERROR" and a tab-separated answer back.
 */
package oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.mq;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.MQJMSDataAccess;

public class MQJMSDataAccessImpl implements MQJMSDataAccess {
    private final String host;
    private final String port;
    private final String queueManager;
    private final String channel;
    private final String user;
    private final String password;
    private Socket socket;
    private BufferedReader in;
    private PrintWriter out;

    public MQJMSDataAccessImpl(String host, String port, String queueManager, String channel, String user,
                               String password) {
        this.host = host;
        this.port = port;
        this.queueManager = queueManager;
        this.channel = channel;
        this.user = user;
        this.password = password;
    }

    public Socket getConnection() throws IOException {
        if (socket == null) {
            socket = new Socket(host, Integer.parseInt(port));
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            call("CONNECT", queueManager, channel, user, password);
        }
        return socket;
    }

    public List<String> inquire(String definitions) throws IOException {
        String names = call("INQUIRE", definitions);
        return names.isEmpty() ? new ArrayList<String>() : Arrays.asList(names.split(","));
    }

    private String call(String... words) throws IOException {
        out.println(String.join("\t", words));
        String reply = in.readLine();
        if (reply == null) {
            throw new IOException("The queue manager closed the connection");
        }
        String[] parts = reply.split("\t", 2);
        String answer = parts.length > 1 ? parts[1] : "";
        if (!"OK".equals(parts[0])) {
            throw new IOException(answer);
        }
        return answer;
    }

    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
