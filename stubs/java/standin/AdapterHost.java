/*
 * Stand-in for the host platform that loads the adapter: one short run through its part, from
 * making the context to activating the endpoint, printing what a user would see.
 * Arguments: host port queueManager channel user password Queue|Topic [agent]
 * With "agent" the connection is on premises and in the cloud context, so its calls go through
 * the agent stand-in (AbstractOnPremisesConnection.sendCommandToAgent).
 */
package standin;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.cloud.adapter.mqjms.pages.MQJmsCloudAdapterProvider;
import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudApplicationAdapterFactory;
import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractOnPremisesConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public class AdapterHost {
    public static void main(String[] args) throws Exception {
        AdapterPluginContext context = new AdapterPluginContext("mqjms", "MQJmsEndpoint", new ServiceRegistry());
        MQJmsCloudAdapterProvider provider = new MQJmsCloudAdapterProvider();
        ICloudAdapterUIBinding binding = provider.getCloudAdapterUIBinding(new CloudAdapterFilter(context, null), Locale.getDefault());
        System.out.println("Endpoint: " + provider.getLocalizedAdapterType(Locale.getDefault()));

        CloudConnection connection = (CloudConnection) context.getContextObject("CA_UI_connection");
        Properties properties = connection.getConnectionProperties();
        // The real host takes these values from what the user enters on its connection page, but
        // this stub reads them by position from the command line, so fewer than seven arguments
        // throw, at the latest at args[6] after the ping.
        properties.setProperty("Host", args[0]);
        properties.setProperty("Port", args[1]);
        properties.setProperty("QueueManager", args[2]);
        properties.setProperty("SVRConnectionChannel", args[3]);
        properties.setProperty("username", args[4]);
        properties.setProperty("password", args[5]);
        connection.getAuthenticationScheme();
        if (args.length > 7 && "agent".equals(args[7])) {
            properties.setProperty("onPremise", "true");
            ((AbstractOnPremisesConnection) connection).setCloudContext(true);
        }
        PingStatus status = connection.ping();
        System.out.println("Test connection: " + (status.isSuccess() ? "success" : status.getError().getMessage()));
        if (!status.isSuccess()) {
            System.exit(1);
        }

        context.setContextObject("JmsComponent", args[6]);
        for (Map.Entry<String, ICloudAdapterPage> page : binding.getEditPages(null).entrySet()) {
            System.out.println("Page " + page.getKey());
            for (EditField field : page.getValue().getPageEditFields()) {
                List<String> choices = field.getChoices();
                System.out.println("  " + field.getName() + ": " + choices);
                // the destination first, then the connection factories that follow the destinations
                context.setContextObject("DestinationName", choices.get(0));
                context.setContextObject("ConnectionFactoryJNDI", choices.get(choices.size() - 1));
            }
            if (page.getKey().equals("JmsHeadersPageId")) {
                // A user chooses these on the real host's headers page, but this stub sets the
                // same values on every run; a Topic run also gets a new subscriber and a client ID
                // built from the user name, so user alice gives alice-client.
                context.setContextObject("JmsAckMode", "AUTO_ACKNOWLEDGE");
                context.setContextObject("MessageType", "TextMessage");
                context.setContextObject("JmsHeaders", List.of("JMSCorrelationID", "JMSPriority"));
                if ("Topic".equals(args[6])) {
                    context.setContextObject("Subscriber", MQJmsAdapterUtil.generateUniqueConsumer());
                    context.setContextObject("ClientID", args[4] + "-client");
                }
            }
            page.getValue().commitPage();
        }
        TransformationModelBuilder modelBuilder = (TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder");
        context.setContextObject("transformationModel", modelBuilder.build());
        System.out.println("Target URL of " + context.getContextObject("DestinationName") + ": "
                + MQJmsAdapterUtil.getDestinationTargetUrl(context, connection, "tcp", properties.getProperty("IsTopic")));

        CloudApplicationAdapter adapter = new MQJmsCloudApplicationAdapterFactory().createAdapter(context);
        ((HandlesActivation) adapter).handleActivation(context);
        System.out.println("FactoryProperties: " + adapter.getConnection().getConnectionProperties().getProperty("FactoryProperties"));
    }
}
