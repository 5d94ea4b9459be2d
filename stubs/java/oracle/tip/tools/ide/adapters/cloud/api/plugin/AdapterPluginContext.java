/* Stand-in for the host SDK's plug-in context: the host makes one per endpoint. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import java.util.HashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

public class AdapterPluginContext {
    private final Map<String, Object> contextObjects = new HashMap<String, Object>();
    private final ServiceRegistry serviceRegistry;
    private final String pluginId;
    private final String referenceBindingName;

    public AdapterPluginContext(String pluginId, String referenceBindingName, ServiceRegistry serviceRegistry) {
        this.pluginId = pluginId;
        this.referenceBindingName = referenceBindingName;
        this.serviceRegistry = serviceRegistry;
    }

    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    public String getReferenceBindingName() {
        return referenceBindingName;
    }

    public String getPluginID() {
        return pluginId;
    }
}
