/* Stand-in for the host SDK's service registry: it holds the host's LoggerService. */
package oracle.tip.tools.ide.adapters.cloud.api.service;

public class ServiceRegistry {
    private final LoggerService logger = new LoggerService();

    public Object getService(Class<?> type) {
        return type.isInstance(logger) ? logger : null;
    }
}
