/* Stand-in for the host's shared JMS utilities. */
package oracle.cloud.common.jms.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;

import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractCloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

public class JmsAdapterUtil {
    private static final String[] OPERATION_PROPERTIES =
        { "DestinationName", "JmsComponent", "MessageType", "MessageSelector", "Subscriber" };

    /** Sets the builder's one operation mapping from the values chosen in the context. */
    public static void setOperationMappings(TransformationModelBuilder modelBuilder,
                                            AbstractCloudConnection connection,
                                            AdapterPluginContext context) {
        Properties operationProperties = new Properties();
        for (String name : OPERATION_PROPERTIES) {
            Object value = context.getContextObject(name);
            if (value != null) {
                operationProperties.setProperty(name, (String) value);
            }
        }
        modelBuilder.setOperationMappings(List.of(new OperationMapping(operationProperties)));
    }

    /** Merges each key=value of the ';'-separated ics string into factory; a key already there takes the new value. */
    public static String getUpdatedFactoryProperties(String factory, String ics) {
        if (ics == null || ics.isEmpty()) {
            return factory;
        }
        Map<String, String> merged = new LinkedHashMap<String, String>();
        for (String entry : (factory + ";" + ics).split(";")) {
            int equals = entry.indexOf('=');
            if (equals > 0) {
                merged.put(entry.substring(0, equals), entry.substring(equals + 1));
            }
        }
        StringJoiner joined = new StringJoiner(";");
        merged.forEach((key, value) -> joined.add(key + "=" + value));
        return joined.toString();
    }
}
