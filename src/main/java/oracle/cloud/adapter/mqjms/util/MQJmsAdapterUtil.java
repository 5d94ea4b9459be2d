/*
 * Turns the wizard's choices, held as context objects, into connection properties for the MQ JMS
 * adapter. It also looks up queue or topic names and destination target URLs through the adapter
 * connection stored in the context. setOperationMappingsForGenerator first writes the factory
 * string and flags onto the connection, then hands over to the inherited mapping step.
 * getJMSDestinations caches destination lists in the context under "jmsAllDestinations", keyed
 * "Queues" and "Topics", so a later call for the same component returns the cached names without a
 * fetch. Queue versus topic is decided by comparing the "JmsComponent" context value with
 * JMS_COMPONENTS.
 */
package oracle.cloud.adapter.mqjms.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudConnection;
import oracle.cloud.common.jms.util.JmsAdapterUtil;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.common.JMSDestinationType;
import oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.MQJMSDataAccess;
import oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.mq.MQJMSDataAccessImpl;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractCloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

public class MQJmsAdapterUtil extends JmsAdapterUtil {
    /**
     * Shared by all callers; it is reassigned from the context's service registry on every
     * setConnectionFactoryProperties call.
     */
    private static LoggerService logger;

    /**
     * Runs the property step before the inherited mapping step. Any exception from either step is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void setOperationMappingsForGenerator(TransformationModelBuilder modelBuilder,
                                                        AbstractCloudConnection connection,
                                                        AdapterPluginContext context) {
        try {
            setConnectionFactoryProperties(connection, context);
            setOperationMappings(modelBuilder, connection, context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    protected static void setConnectionFactoryProperties(AbstractCloudConnection connection,
                                                         AdapterPluginContext context) {
        // get logger service
        logger = (LoggerService) context.getServiceRegistry().getService(LoggerService.class);

        //set connection factory properties
        Properties connProps = connection.getConnectionProperties();
        // Host, port, queue manager and channel come from the connection's own properties, while
        // the remaining values come from context objects set by the wizard.
        String host = connProps.getProperty("Host");
        String port = connProps.getProperty("Port");
        String qm = connProps.getProperty("QueueManager");
        String svrchl = connProps.getProperty("SVRConnectionChannel");

        // Example: with QueueManager QM1, Host h, Port 1414 and Channel CH, this gives
        // "QueueManager=QM1;TransportType=1;HostName=h;Port=1414;Channel=CH;ThirdPartyJMSProvider=true".
        String factoryProperties =
            "QueueManager=" + qm + ";TransportType=1;HostName=" + host + ";Port=" + port +
            ";Channel=" + svrchl + ";ThirdPartyJMSProvider=true";

        //connection factory location
        String connFacJndiLocation = (String) context.getContextObject(MQJmsUIConstants.RUNTIME_NAME_FIELD);
        connProps.setProperty("ConnectionFactoryLocation", connFacJndiLocation);

        String ackMode = (String) context.getContextObject(MQJmsUIConstants.JMS_ACK_MODES_FIELD);
        connProps.setProperty("AcknowledgeMode", ackMode);

        String isTopic = "false";
        String subscriber = null;
        String component = (String) context.getContextObject(MQJmsUIConstants.JMS_COMPONENT_FIELD);
        String clientId = (String) context.getContextObject(MQJmsUIConstants.JMS_CLIENT_ID);
        String icsFactoryProperties = "";
        // JMS_COMPONENTS[1] is "Topic". Any other component value, including null, leaves IsTopic
        // "false" and adds no ClientID entry.
        if (component != null &&
            MQJmsUIConstants.JMS_COMPONENTS[1].equals(component)) {
            isTopic = "true";
            subscriber = (String) context.getContextObject(MQJmsUIConstants.SUBSCRIBER_FIELD);
            // A blank or whitespace-only subscriber counts as no subscriber. Example: with
            // subscriber S, client id C1 and schema file a.xsd, icsFactoryProperties ends as
            // "ClientID=C1;RequestSchemaFileName=a.xsd;".
            if (subscriber != null && !"".equals(subscriber.trim())) {
                icsFactoryProperties = "ClientID=" + clientId + ";";
            }
        }

        String selSchemaFileName = (String) context.getContextObject(MQJmsUIConstants.REQUEST_SCHEMA_FILE_NAME_FIELD);
        if (selSchemaFileName != null && !"".equals(selSchemaFileName.trim())) {
            icsFactoryProperties += "RequestSchemaFileName=" + selSchemaFileName + ";";
        }

        // A durable subscriber, which only a topic has, appends ClientID to the factory string.
        String durableSub = (String) context.getContextObject(MQJmsUIConstants.SUBSCRIBER_FIELD);
        if ("true".equals(isTopic) && durableSub != null && !"".equals(durableSub.trim())) {
            factoryProperties += ";ClientID=" + clientId + ";";
        }

        // IsTransacted is set to "true" for every component and acknowledge mode.
        connProps.setProperty("IsTopic", isTopic);
        connProps.setProperty("IsTransacted", "true");
        connProps.setProperty("FactoryProperties", factoryProperties);
        connection.setConnectionProperties(connProps);

        // IcsFactoryProperties is written only when at least one ClientID or schema entry was
        // built, so a plain queue without a schema file leaves this property unset by this call.
        if (null != icsFactoryProperties && !"".equals(icsFactoryProperties)) {
            connProps.setProperty("IcsFactoryProperties", icsFactoryProperties);
        }
    }

    /**
     * Reports success by returning normally: it opens a connection with the given credentials and
     * always closes it in finally, while any failure from opening or closing propagates to the
     * caller.
     */
    public static void ping(String host, String port, String qm, String svrchl, String user,
                            String password) throws Exception {
        MQJMSDataAccess dataAccess = null;
        try {
            dataAccess =
                    new MQJMSDataAccessImpl(host, port, qm, svrchl, user, password);
            dataAccess.getConnection();
        } finally {
            if (null != dataAccess) {
                dataAccess.close();
            }
        }
    }

    /**
     * Returns destination names for the current component. If a list is already cached for that
     * component, the cached names are returned. Otherwise the names are fetched from the
     * "adapterConnection" context object, wrapped as destination objects and cached.
     */
    public static String[] getJMSDestinations(AdapterPluginContext context) throws Exception {
        Map<String, List<JMSDestCloudObject>> destinationsMap =
            (Map<String, List<JMSDestCloudObject>>)context.getContextObject("jmsAllDestinations");
        if(null == destinationsMap) {
            destinationsMap = new HashMap<String, List<JMSDestCloudObject>>();
        }
        String[] destArray = null;
        String component = (String) context.getContextObject(MQJmsUIConstants.JMS_COMPONENT_FIELD);
        JMSDestinationType type = null;
        // type stays null when the list is already cached, and then the cached names are returned
        // without a fetch. A component that is neither queue nor topic fetches nothing and gets null.
        if (MQJmsUIConstants.JMS_COMPONENTS[0].equals(component)) {
            if(null == destinationsMap.get("Queues")) {
                type = JMSDestinationType.ALL_QUEUES;
            } else {
                destArray = getDestinationNames(destinationsMap.get("Queues"));
            }
        } else if (MQJmsUIConstants.JMS_COMPONENTS[1].equals(component)) {
            if(null == destinationsMap.get("Topics")) {
                type = JMSDestinationType.ALL_TOPICS;
            } else {
                destArray = getDestinationNames(destinationsMap.get("Topics"));
            }
        }

       MQJmsCloudConnection connection = null;
       List<JMSDestCloudObject> objList = null;
            // Each fetched name becomes a destination object whose JNDI name and display name are
            // both the raw name, typed "QUEUE" for the queue component and "TOPIC" otherwise.
            if (null != type) {
               connection =
                    (MQJmsCloudConnection)context.getContextObject("adapterConnection");
                try {
                    destArray = connection.getJMSDestinations(type);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new Exception("Error while fetching JNDI destination details " + e.getMessage(),  e);
                }
                objList = new ArrayList<JMSDestCloudObject>();
                for (int i = 0; i < destArray.length; i++) {
                    JMSDestCloudObject jmsDestCloudObject =
                        new JMSDestCloudObject(destArray[i]);
                    jmsDestCloudObject.setJndiName(destArray[i]);
                    jmsDestCloudObject.setName(destArray[i]);
                    if (MQJmsUIConstants.JMS_COMPONENTS[0].equals(component)) {
                        jmsDestCloudObject.setType("QUEUE");
                    } else {
                        jmsDestCloudObject.setType("TOPIC");
                    }
                    objList.add(jmsDestCloudObject);
                }
            }
            // A second query decides whether to cache: only a non-null result stores objList under
            // the component's key and writes the whole map back to the context. Failures here are
            // wrapped with the same message prefix.
            if (null != type) {
                try {
                    String[] fetchedNames =
                        connection.getJMSDestinations(type);
                    if (null != fetchedNames) {
                        switch (type) {
                        case ALL_QUEUES:
                            destinationsMap.put("Queues",
                                                objList);
                            break;
                        case ALL_TOPICS:
                            destinationsMap.put("Topics",
                                                objList);
                            break;
                        default:
                            break;
                        }
                        context.setContextObject("jmsAllDestinations",
                                                 destinationsMap);
                    }
                } catch (Exception e) {
                    throw new Exception("Error while fetching JNDI destination details " + e.getMessage(),  e);
                }
            }
        return destArray;
    }

    /**
     * Copies names in list order; an empty list gives an empty array.
     */
    private static String[] getDestinationNames(List<JMSDestCloudObject> objList) {
        String[] names = new String[objList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = objList.get(i).getName();
        }
        return names;
    }

    /**
     * Names differ down to the millisecond on a 24-hour clock.
     */
    public static String generateUniqueConsumer() {
        // The result is "ICS_" followed by 15 digits: two-digit year, month, day, hour, minute,
        // second, then three millisecond digits.
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
        String datetime = ft.format(dNow);
        return "ICS_" + datetime;
    }

    /**
     * The destination type follows the component the same way as in getJMSDestinations. A
     * component that is neither queue nor topic passes a null type to the connection. Every
     * failure, including a missing connection, is rethrown with a descriptive prefix.
     */
    public static String getJMSDestinationTargetUrl(AdapterPluginContext context, String protocol,
                                                    String jndiName) throws Exception {
        String url = null;
        try {
            MQJmsCloudConnection connection =
                (MQJmsCloudConnection)context.getContextObject("adapterConnection");
            String component = (String) context.getContextObject(MQJmsUIConstants.JMS_COMPONENT_FIELD);
            JMSDestinationType type = null;
            if (MQJmsUIConstants.JMS_COMPONENTS[0].equals(component)) {
                type = JMSDestinationType.ALL_QUEUES;
            } else if (MQJmsUIConstants.JMS_COMPONENTS[1].equals(component)) {
                type = JMSDestinationType.ALL_TOPICS;
            }
            url = connection.getJMSDestinationTargetUrl(protocol, jndiName, type);
            return url;
        } catch (Exception e) {
            throw new Exception("Error while fetching Destination Target url details " + e.getMessage(),  e);
        }
    }

    /**
     * The destination is the "DestinationName" property of the first operation mapping in the
     * context's "transformationModel". The model must therefore have at least one mapping, and
     * conn must be an MQJmsCloudConnection.
     */
    public static String getDestinationTargetUrl(AdapterPluginContext adapterPluginContext,
                                                 CloudConnection conn,
                                                 String protocol, String isTopic) throws Exception {
        String url = null;
        TransformationModel model =
            (TransformationModel)adapterPluginContext.getContextObject("transformationModel");
        OperationMapping opMapping = model.getOperationMappings().get(0);
        Properties operationProperties = opMapping.getOperationProperties();
        String destinationName =
            operationProperties.getProperty("DestinationName");
        JMSDestinationType type;
        // Only the exact string "true" selects topics; null, "TRUE" or any other value falls
        // through to queues.
        if (null != isTopic && "true".equals(isTopic)) {
            type = JMSDestinationType.ALL_TOPICS;
        } else {
            type = JMSDestinationType.ALL_QUEUES;
        }
        url =
                ((MQJmsCloudConnection)conn).getJMSDestinationTargetUrl(protocol, destinationName,
                                                                        type);
        return url;
    }
}
