/* Stand-in for the host SDK's UI provider type: the host asks it for an endpoint's binding. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.Locale;

public abstract class CloudAdapterUIProvider {
    public abstract ICloudAdapterUIBinding getCloudAdapterUIBinding(CloudAdapterFilter cloudAdapterFilter, Locale locale)
            throws CloudAdapterException;

    public abstract String getLocalizedAdapterType(Locale locale);
}
