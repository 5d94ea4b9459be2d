/* Stand-in for the destination browser's access to a queue manager. */
package oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

public interface MQJMSDataAccess {
    /** Connects to the queue manager, which accepts or refuses the connection. */
    Socket getConnection() throws IOException;

    /** The names of the queue manager's "queues", "topics" or "connectionFactories". */
    List<String> inquire(String definitions) throws IOException;

    void close() throws IOException;
}
