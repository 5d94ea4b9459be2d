/*
 * Drives the MQ JMS adapter end to end against a local QueueManager that is loaded from
 * stubs/queue-manager.properties and started once for the whole class. Most tests build an
 * endpoint the way the host would: they first ask the provider for a UI binding, then fill in the
 * connection's settings. They then exercise ping, the configure and headers wizard pages,
 * activation, remote calls and the utility lookups against that queue manager. The static port is
 * shared by every test, so the queue manager must be running before any endpoint is made, and it
 * stays up until the class ends. Failure cases use a port that was just freed, so nothing listens
 * on it.
 */
package oracle.cloud.adapter.mqjms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.cloud.adapter.mqjms.pages.MQJmsCloudAdapterProvider;
import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudAdapter;
import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudApplicationAdapterFactory;
import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudConnection;
import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.cloud.common.jms.plugin.JmsMetadataBrowser;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import standin.QueueManager;

public class MQJmsAdapterTest {
    /**
     * The three connection factory names the configure page is expected to append, in this order,
     * after the destination names for both queues and topics.
     */
    private static final List<String> FACTORIES =
        List.of("jms/MQConnectionFactory", "jms/MQQueueConnectionFactory", "jms/MQTopicConnectionFactory");
    /**
     * Shared by all tests; it is created and started in startQueueManager and closed in
     * stopQueueManager.
     */
    private static QueueManager queueManager;
    /**
     * The port returned by queueManager.start(0). Every endpoint(boolean) call and each expected
     * URL and factory string uses it.
     */
    private static int port;

    @BeforeClass
    public static void startQueueManager() throws Exception {
        Properties definitions = new Properties();
        // The path is relative, so it resolves against the working directory, and the file is
        // found only when the tests run from the directory that holds stubs.
        try (FileReader file = new FileReader("stubs/queue-manager.properties")) {
            definitions.load(file);
        }
        queueManager = new QueueManager(definitions);
        port = queueManager.start(0);
    }

    @AfterClass
    public static void stopQueueManager() throws Exception {
        // Runs once, after every test in the class has finished.
        queueManager.close();
    }

    /**
     * Each call gives a fresh context with its own ServiceRegistry, so no test sees objects that
     * another test put in a context.
     */
    private static AdapterPluginContext newContext() {
        return new AdapterPluginContext("mqjms", "MQJmsEndpoint", new ServiceRegistry());
    }

    /** A new endpoint as the host opens it: binding, then the connection's settings. */
    private static AdapterPluginContext endpoint(int port, String qm, String password, boolean agent) throws Exception {
        AdapterPluginContext context = newContext();
        // Asking for a binding with a null instance id is what sets up a new endpoint. The test of
        // the provider shows that this stores the adapter and its connection in the context, which
        // connection(context) then reads.
        new MQJmsCloudAdapterProvider().getCloudAdapterUIBinding(new CloudAdapterFilter(context, null), Locale.ENGLISH);
        MQJmsCloudConnection connection = connection(context);
        // The settings are written into the Properties object the connection returns, so they take
        // effect only if that object is the connection's own.
        Properties properties = connection.getConnectionProperties();
        properties.setProperty("Host", "localhost");
        properties.setProperty("Port", String.valueOf(port));
        properties.setProperty("QueueManager", qm);
        properties.setProperty("SVRConnectionChannel", "DEV.APP.SVRCONN");
        properties.setProperty("username", "app");
        properties.setProperty("password", password);
        // The return value is ignored; only the call's effect on the connection matters here.
        connection.getAuthenticationScheme();
        // For the agent case, both the onPremise property and the cloud-context flag are set.
        // Ping, browsing and the target URL are all expected to work the same either way.
        if (agent) {
            properties.setProperty("onPremise", "true");
            connection.setCloudContext(true);
        }
        return context;
    }

    /**
     * Builds an endpoint with the settings the queue manager accepts: QM1 at the shared port, with
     * the app user's correct password.
     */
    private static AdapterPluginContext endpoint(boolean agent) throws Exception {
        return endpoint(port, "QM1", "passw0rd", agent);
    }

    private static MQJmsCloudConnection connection(AdapterPluginContext context) {
        // Returns null if nothing has been stored under adapterConnection yet, so a later call on
        // the result throws NullPointerException.
        return (MQJmsCloudConnection) context.getContextObject("adapterConnection");
    }

    /** A page of the endpoint's wizard; a binding with an instance id keeps the context's adapter. */
    private static ICloudAdapterPage page(AdapterPluginContext context, String id) throws Exception {
        // Each call builds a new binding over the same context, so whatever the test put in the
        // context beforehand is what the page sees. The wizard argument is null.
        return new MQJmsCloudAdapterProvider().getCloudAdapterUIBinding(new CloudAdapterFilter(context, "saved"), Locale.ENGLISH)
            .getEditPages(null).get(id);
    }

    private static List<String> destinationChoices(AdapterPluginContext context, String component) throws Exception {
        // The component is set in the context before the page is built and asked for its fields.
        context.setContextObject("JmsComponent", component);
        // The destination field is expected to be the first edit field, and its choices are the
        // names offered.
        return page(context, "JmsConfigurePageId").getPageEditFields().get(0).getChoices();
    }

    private static List<String> plus(List<String> first, List<String> second) {
        // Copies the first list so that neither List.of argument, which is immutable, has to be
        // changed.
        List<String> all = new ArrayList<String>(first);
        all.addAll(second);
        return all;
    }

    /**
     * Binds a port the system picks and releases it when the try block closes the socket. Normally
     * nothing then listens on the returned number, so a connection to it is refused.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void factoryCreatesAdapterThatKeepsOneConnection() throws Exception {
        AdapterPluginContext context = newContext();
        // The factory alone, with no UI binding, must create the adapter and register its
        // connection in the context.
        CloudApplicationAdapter adapter = new MQJmsCloudApplicationAdapterFactory().createAdapter(context);
        assertTrue(adapter instanceof MQJmsCloudAdapter);
        assertTrue(adapter.getConnection() instanceof MQJmsCloudConnection);
        // The same instance comes back on each call and matches the context entry, so the adapter
        // holds one connection rather than making one per call.
        assertSame(adapter.getConnection(), adapter.getConnection());
        assertSame(adapter.getConnection(), context.getContextObject("adapterConnection"));
    }

    @Test
    public void providerSetsUpNewEndpointWithPagesInOrder() throws Exception {
        AdapterPluginContext context = newContext();
        MQJmsCloudAdapterProvider provider = new MQJmsCloudAdapterProvider();
        // A null instance id means a new endpoint. The binding is expected to put the adapter, the
        // connection and a model builder into the context.
        Map<String, ICloudAdapterPage> pages = provider
            .getCloudAdapterUIBinding(new CloudAdapterFilter(context, null), Locale.ENGLISH).getEditPages(null);
        // The adapter type name is expected to stay unchanged under a French locale.
        assertEquals("MQJms Endpoint", provider.getLocalizedAdapterType(Locale.FRENCH));
        assertTrue(context.getContextObject("applicationAdapter") instanceof MQJmsCloudAdapter);
        assertSame(context.getContextObject("adapterConnection"), context.getContextObject("CA_UI_connection"));
        assertTrue(context.getContextObject("_ui_ModelBuilder") instanceof TransformationModelBuilder);
        // The key order is compared, so the pages must come back in wizard order.
        assertEquals(List.of("welcome", "JmsConfigurePageId", "JmsHeadersPageId", "summary"), new ArrayList<String>(pages.keySet()));
    }

    @Test
    public void editingEndpointRestoresSavedValues() throws Exception {
        AdapterPluginContext context = newContext();
        // A saved endpoint is simulated by a model with one operation mapping plus the re-entrant
        // flag.
        Properties saved = new Properties();
        saved.setProperty("DestinationName", "DEV.QUEUE.2");
        context.setContextObject("transformationModel", new TransformationModel(List.of(new OperationMapping(saved))));
        context.setContextObject("UIReEntrantMode", Boolean.TRUE);
        // With an instance id in re-entrant mode, the binding is expected to copy each saved
        // property back into the context under its own name. The null check below shows that it
        // creates no adapter in this case.
        new MQJmsCloudAdapterProvider().getCloudAdapterUIBinding(new CloudAdapterFilter(context, "saved"), Locale.ENGLISH);
        assertEquals("DEV.QUEUE.2", context.getContextObject("DestinationName"));
        assertNull(context.getContextObject("applicationAdapter"));
    }

    @Test
    public void pingSucceedsDirectlyAndThroughAgent() throws Exception {
        // One endpoint connects directly, and the other has onPremise set and the cloud-context
        // flag on. Both must reach the same queue manager.
        assertTrue(connection(endpoint(false)).ping().isSuccess());
        assertTrue(connection(endpoint(true)).ping().isSuccess());
    }

    @Test
    public void pingFailsWithReason() throws Exception {
        // Each row gives a port, a queue manager, a password and the text the failure message must
        // contain. The three rows cover a wrong password, an unknown queue manager name and a port
        // where nothing listens.
        String[][] cases = {
            { String.valueOf(port), "QM1", "wrong", "NOT_AUTHORIZED" },
            { String.valueOf(port), "QM9", "passw0rd", "Q_MGR_NAME_ERROR" },
            { String.valueOf(closedPort()), "QM1", "passw0rd", "Connection refused" } };
        for (String[] c : cases) {
            PingStatus status = connection(endpoint(Integer.parseInt(c[0]), c[1], c[2], false)).ping();
            assertTrue(!status.isSuccess());
            String message = status.getError().getMessage();
            // Passing the message as the assertion text shows the actual message when the check
            // fails. Each message must start with the common prefix and name its cause.
            assertTrue(message, message.startsWith("Test connection failed.") && message.contains(c[3]));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configPageOffersDestinationsThenFactoriesWithoutSystemNames() throws Exception {
        AdapterPluginContext context = endpoint(false);
        // The choices are the component's destination names followed by the three factories, so a
        // queue endpoint gets no topic names and a topic endpoint gets no queue names.
        assertEquals(plus(List.of("DEV.QUEUE.1", "DEV.QUEUE.2"), FACTORIES), destinationChoices(context, "Queue"));
        assertEquals(plus(List.of("DEV.TOPIC.1"), FACTORIES), destinationChoices(context, "Topic"));
        // After browsing, the context caches all destinations under jmsAllDestinations, keyed
        // Queues and Topics.
        Map<String, List<?>> cached = (Map<String, List<?>>) context.getContextObject("jmsAllDestinations");
        // 5 and 4 equal the lengths of the two choice lists above: 2 names plus 3 factories, and 1
        // name plus 3 factories.
        assertEquals(5, cached.get("Queues").size());
        assertEquals(4, cached.get("Topics").size());
        // a second visit offers the cached names
        assertEquals(plus(List.of("DEV.QUEUE.1", "DEV.QUEUE.2"), FACTORIES), destinationChoices(context, "Queue"));
    }

    @Test
    public void configPageBrowsesThroughAgent() throws Exception {
        // Browsing through the agent settings must give the same choices as a direct connection.
        assertEquals(plus(List.of("DEV.QUEUE.1", "DEV.QUEUE.2"), FACTORIES), destinationChoices(endpoint(true), "Queue"));
    }

    @Test
    public void configPageReportsUnreachableQueueManagerAsJMS002() throws Exception {
        try {
            // A refused connection while listing destinations must surface as a
            // CloudAdapterException with code JMS002. fail() runs only if nothing is thrown, and
            // its AssertionError is not caught here.
            destinationChoices(endpoint(closedPort(), "QM1", "passw0rd", false), "Queue");
            fail();
        } catch (CloudAdapterException e) {
            assertEquals("JMS002", e.getCode());
        }
    }

    @Test
    public void leavingHeadersPageSetsConnectionModelAndHeaders() throws Exception {
        AdapterPluginContext context = endpoint(false);
        // Values the user would have chosen on the earlier pages are put straight into the context
        // before the headers page commits.
        context.setContextObject("JmsComponent", "Topic");
        context.setContextObject("DestinationName", "DEV.TOPIC.1");
        context.setContextObject("ConnectionFactoryJNDI", "jms/MQTopicConnectionFactory");
        context.setContextObject("JmsAckMode", "CLIENT_ACKNOWLEDGE");
        context.setContextObject("Subscriber", "sub1");
        context.setContextObject("ClientID", "client1");
        context.setContextObject("JmsHeaders", List.of("JMSPriority"));
        // commitPage is the hook the host calls on leaving the page. It must write the connection
        // properties, the model's mapping and the chosen headers.
        page(context, "JmsHeadersPageId").commitPage();

        Properties properties = connection(context).getConnectionProperties();
        assertEquals("jms/MQTopicConnectionFactory", properties.getProperty("ConnectionFactoryLocation"));
        assertEquals("CLIENT_ACKNOWLEDGE", properties.getProperty("AcknowledgeMode"));
        assertEquals("true", properties.getProperty("IsTopic"));
        assertEquals("true", properties.getProperty("IsTransacted"));
        // FactoryProperties joins the connection settings and the ClientID as key=value pairs,
        // each ending in ';'. IcsFactoryProperties holds only the ClientID part.
        assertEquals("QueueManager=QM1;TransportType=1;HostName=localhost;Port=" + port
            + ";Channel=DEV.APP.SVRCONN;ThirdPartyJMSProvider=true;ClientID=client1;", properties.getProperty("FactoryProperties"));
        assertEquals("ClientID=client1;", properties.getProperty("IcsFactoryProperties"));
        // The model builder that the binding left in the context now yields one mapping, which
        // names the chosen topic.
        TransformationModel model = ((TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder")).build();
        assertEquals("DEV.TOPIC.1", model.getOperationMappings().get(0).getOperationProperties().getProperty("DestinationName"));
        // The chosen headers become the request parameters of the metadata browser's operation
        // node.
        JmsMetadataBrowser browser = (JmsMetadataBrowser) ((CloudApplicationAdapter) context.getContextObject("applicationAdapter")).getMetadataBrowser();
        assertEquals(List.of("JMSPriority"), browser.getOperationNode().getRequestParameters());

        context.setContextObject("JmsComponent", "Queue");
        // IcsFactoryProperties is removed before the queue commit, so its absence afterwards shows
        // that a queue commit does not write it again.
        properties.remove("IcsFactoryProperties");
        page(context, "JmsHeadersPageId").commitPage();
        assertEquals("false", properties.getProperty("IsTopic"));
        assertNull(properties.getProperty("IcsFactoryProperties"));
    }

    @Test
    public void activationMergesIcsIntoFactoryProperties() throws Exception {
        AdapterPluginContext context = endpoint(false);
        // An ICS string with a ClientID is saved as if from an earlier commit, and then a new
        // adapter from the factory handles activation.
        connection(context).getConnectionProperties().setProperty("IcsFactoryProperties", "ClientID=client1;");
        CloudApplicationAdapter adapter = new MQJmsCloudApplicationAdapterFactory().createAdapter(context);
        ((MQJmsCloudAdapter) adapter).handleActivation(context);
        // Activation appends the ICS pairs to FactoryProperties. Unlike the string written by the
        // commit, the merged one has no trailing ';' and ends in ClientID=client1.
        assertEquals("QueueManager=QM1;TransportType=1;HostName=localhost;Port=" + port + ";Channel=DEV.APP.SVRCONN;"
            + "ThirdPartyJMSProvider=true;ClientID=client1",
            adapter.getConnection().getConnectionProperties().getProperty("FactoryProperties"));
    }

    @Test
    public void targetUrlDirectlyFromModelAndThroughAgent() throws Exception {
        String url = "tcp://localhost:" + port;
        // The same lookups are checked for a direct endpoint and for an agent endpoint.
        for (boolean agent : new boolean[] { false, true }) {
            AdapterPluginContext context = endpoint(agent);
            context.setContextObject("JmsComponent", "Queue");
            // With JmsComponent set to Queue, a queue name gives the URL and a topic name gives
            // null.
            assertEquals(url, MQJmsAdapterUtil.getJMSDestinationTargetUrl(context, "tcp", "DEV.QUEUE.2"));
            assertNull(MQJmsAdapterUtil.getJMSDestinationTargetUrl(context, "tcp", "DEV.TOPIC.1"));
        }
        AdapterPluginContext context = endpoint(false);
        Properties saved = new Properties();
        saved.setProperty("DestinationName", "DEV.TOPIC.1");
        context.setContextObject("transformationModel", new TransformationModel(List.of(new OperationMapping(saved))));
        // This lookup takes the destination name from the saved model rather than from an
        // argument. The saved topic is expected to resolve to the same URL when the last argument
        // is "true".
        assertEquals(url, MQJmsAdapterUtil.getDestinationTargetUrl(context, connection(context), "tcp", "true"));
    }

    @Test
    public void remoteCallAnswersUnknownCommandsAndMissingParameters() throws Exception {
        MQJmsCloudConnection connection = connection(endpoint(false));
        // An unknown command gives null rather than throwing.
        assertNull(connection.remoteCall("unknown", null));
        Properties input = new Properties();
        input.setProperty("param_cmd", "unknown");
        // browseMetadata with an unknown param_cmd gives an empty map, while a call with no
        // param_cmd at all gives a map with an error entry.
        assertTrue(((Map<?, ?>) connection.remoteCall("browseMetadata", input)).isEmpty());
        assertTrue(((Map<?, ?>) connection.remoteCall("browseMetadata", new Properties())).containsKey("error"));
    }

    @Test
    public void persistentNamesAndUniqueConsumer() throws Exception {
        // The exact set of property names the connection persists, so adding or dropping a name
        // fails this check.
        assertEquals(Set.of("ics/jms", "ConnectionFactoryLocation", "FactoryProperties", "IcsFactoryProperties",
            "AcknowledgeMode", "IsTransacted", "IsTopic"), connection(endpoint(false)).getPersistentPropertyNames());
        // Only the format of one generated name is checked, not uniqueness across calls.
        assertTrue(MQJmsAdapterUtil.generateUniqueConsumer().matches("ICS_\\d{14,16}"));
    }
}
