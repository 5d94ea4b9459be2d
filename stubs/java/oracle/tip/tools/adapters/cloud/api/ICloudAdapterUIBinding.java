/* Stand-in for the host SDK's UI binding type. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;

public interface ICloudAdapterUIBinding {
    LinkedHashMap<String, ICloudAdapterPage> getEditPages(Object wizard);
}
