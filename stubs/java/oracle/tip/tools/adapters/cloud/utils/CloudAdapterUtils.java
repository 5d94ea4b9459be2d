/* Stand-in for the host SDK's adapter utilities. */
package oracle.tip.tools.adapters.cloud.utils;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;

public class CloudAdapterUtils {
    public static CloudMetadataBrowser getMetadataBrowser(AdapterPluginContext context) {
        return ((CloudApplicationAdapter) context.getContextObject("applicationAdapter")).getMetadataBrowser();
    }
}
