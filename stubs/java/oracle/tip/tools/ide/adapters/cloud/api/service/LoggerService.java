/* Stand-in for the host SDK's logger service: prints each line. */
package oracle.tip.tools.ide.adapters.cloud.api.service;

public class LoggerService {
    public void logInfo(String message) {
        System.out.println("INFO " + message);
    }

    public void logWarning(String message) {
        System.out.println("WARNING " + message);
    }

    public void logSevere(String message) {
        System.err.println("SEVERE " + message);
    }
}
