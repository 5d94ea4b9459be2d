/* Stand-in for the host's shared JMS configure page: it offers the destination names. */
package oracle.cloud.common.jms.pages;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public class JmsConfigPage implements ICloudAdapterPage {
    protected AdapterPluginContext adapterPluginContext;

    public JmsConfigPage(AdapterPluginContext adapterPluginContext) {
        this.adapterPluginContext = adapterPluginContext;
    }

    protected LinkedList<EditField> populateFields(List<String> destinationNames, LinkedList<EditField> fields) {
        fields.add(new EditField("DestinationName",
                destinationNames == null ? Collections.<String>emptyList() : destinationNames));
        return fields;
    }
}
