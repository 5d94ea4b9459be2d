/* Stand-in for the host's shared JMS UI binding. */
package oracle.cloud.common.jms.pages;

import java.util.Locale;
import java.util.Properties;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;

public abstract class JmsUIBinding implements ICloudAdapterUIBinding {
    protected AdapterPluginContext context;

    public JmsUIBinding(CloudAdapterFilter filter, Locale locale, String adapterType) {
        this.context = filter.getAdapterPluginContext();
    }

    /** Puts the saved endpoint's operation properties back into the context under their own names. */
    protected void initializeFromEditContext() {
        TransformationModel model = (TransformationModel) context.getContextObject("transformationModel");
        Properties saved = model.getOperationMappings().get(0).getOperationProperties();
        for (String name : saved.stringPropertyNames()) {
            context.setContextObject(name, saved.getProperty(name));
        }
    }

    protected void useApplicationAdapterToInitialise(AbstractCloudApplicationAdapter adapter) {
        context.setContextObject("CA_UI_connection", adapter.getConnection());
        context.setContextObject("_ui_ModelBuilder", new TransformationModelBuilder());
    }
}
