/*
 * Provides the design-time connection for an MQ JMS adapter: it tests connectivity and lists
 * queues, topics and connection factories together with a destination's target URL. Each public
 * operation picks one of two paths. When isOnPremise() and isCloudContext() are both true, it
 * packs the request into Properties and sends it to the agent with sendCommandToAgent. Otherwise
 * it calls MQJMSAdapterUtil or MQJMSDataAccessUtil directly, using the Host, Port, QueueManager
 * and SVRConnectionChannel connection properties and the credentials held in the lazily created
 * authenticationScheme. remoteCall dispatches the commands the agent path sends, and destination
 * data travels between the two sides as '|'-separated text lines.
 */
package oracle.cloud.adapter.mqjms.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.tip.tools.adapters.cloud.common.jms.bean.DestinationType;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSParentObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.common.JMSDestinationType;
import oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.mq.MQJMSDataAccessUtil;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractOnPremisesConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AuthenticationScheme;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.connection.UsernamePasswordScheme;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;

public class MQJmsCloudConnection extends AbstractOnPremisesConnection {

  /**
   * Supplies the reference binding name, the logger service, the plugin ID used to address agent
   * commands, and the fallback "connectionProperties" context object read by isOnPremise.
   */
  private AdapterPluginContext pluginContext;
  /**
   * Stays null until getAuthenticationScheme runs; invokePing and the fetch helpers dereference it
   * directly, so getAuthenticationScheme must have been called first or they throw
   * NullPointerException.
   */
  private UsernamePasswordScheme authenticationScheme;
  private LoggerService logger;

  /**
   * First line of the text loadMQJMSData returns; it contains no '|', so the line parser in
   * getJMSDestinations skips it.
   */
  private static final String HEADER_DATA = "COMPONENT:NAME:JNDINAME:MODULENAME\n";


  /**
   * Registers the connection under the plugin's reference binding name and looks up the
   * LoggerService once, so every later method can log through it.
   */
  public MQJmsCloudConnection(AdapterPluginContext pluginContext) {
    super(pluginContext.getReferenceBindingName());
    this.pluginContext = pluginContext;
    logger =
        (LoggerService) pluginContext.getServiceRegistry().getService(LoggerService.class);
  }

  /**
   * Builds a new set of the seven property names on every call.
   */
  public Set<String> getPersistentPropertyNames() {

    Set<String> persistent = new HashSet();

    // Connection Factory
    persistent.add("ics/jms");
    persistent.add("ConnectionFactoryLocation");
    persistent.add("FactoryProperties");
    persistent.add("IcsFactoryProperties");
    persistent.add("AcknowledgeMode");

    persistent.add("IsTransacted");
    persistent.add("IsTopic");

    return persistent;
  }

  /**
   * Serves the commands sent by the agent path: "ping" and "browseMetadata" are matched
   * case-insensitively, and any other command returns null. The cloud context is set to false
   * first; ping() and the other routing methods forward to the agent only while isCloudContext()
   * is true.
   */
  @Override
  public Object remoteCall(String command, Object input) {

    setCloudContext(false);
      Object result = null;
      if (command.equalsIgnoreCase("ping")) {
        result = ping();
      } else if (command.equalsIgnoreCase("browseMetadata")) {
        try {
          // The map exists before anything can fail, so the catch block always has somewhere to
          // put the "error" entry; a param_cmd matching neither name leaves it empty.
          result  = new HashMap();
          // input must be a Properties holding "param_cmd"; a missing command, a wrong input type
          // or a failing fetch all end in the catch below.
          Properties inprops = (Properties)input;
          String cmdName = (String)inprops.get("param_cmd");
          String type = null;
          String dest = null;
          String protocol = null;
          if (cmdName.equalsIgnoreCase("getJMSDestinations")){
            type = (String)inprops.get("param_type");
            ((Map)result).put("data", loadMQJMSData(type));
          }
          else if (cmdName.equalsIgnoreCase("getJMSDestinationTargetUrl")){
            type = (String)inprops.get("param_type");
            dest = (String)inprops.get("param_dest");
            protocol = (String)inprops.get("param_protocol");
            ((Map)result).put("data", loadMQJMSDestinationTargetUrl(protocol, dest, type));
          }
        } catch (Exception e) {
          logger.logSevere("Error while fetching data " + e.getMessage());
          ((Map)result).put("error", e.getMessage());
        }
      }
      return result;
  }
    /**
     * Connects to MQ directly with the stored properties and credentials; a normal return counts
     * as success, and any exception becomes a failed PingStatus carrying the original message. The
     * declared type is Object, but every path returns a PingStatus.
     */
    private Object invokePing() {
        String host = getConnectionProperties().getProperty("Host");
        String port = getConnectionProperties().getProperty("Port");
        String qm = getConnectionProperties().getProperty("QueueManager");
        String svrchl = getConnectionProperties().getProperty("SVRConnectionChannel");
        String user = authenticationScheme.getUserName();
        String password = authenticationScheme.getPassword();
        PingStatus status;
        try {
            MQJmsAdapterUtil.ping(host, port,qm, svrchl, user, password);
            status = new PingStatus(true);
            logger.logInfo(" **** PING STATUS ****** OK *** ");
        }catch (Exception e){
            logger.logSevere(e.getMessage());
            e.printStackTrace();
            status = new PingStatus(new Exception("Test connection failed. Please ensure you are providing correct MQSeries JMS Admin host and port. Error Details : " + e.getMessage()));
        }
        return status;
    }
  /**
   * Creates the scheme on first use and returns the same instance from then on.
   */
  public AuthenticationScheme getAuthenticationScheme() {

    if (authenticationScheme == null)
      authenticationScheme = new UsernamePasswordScheme(pluginContext, this);

    return authenticationScheme;
  }

  /**
   * Forwards the ping to the agent on the on-premise cloud path and otherwise pings MQ locally.
   */
  public PingStatus ping() {

    PingStatus status = null;
    if (isOnPremise() &&
            isCloudContext()) {
      logger.logInfo("in ping rc ******************************************************");
        //invoke agent service
        Object returnedStatus = sendCommandToAgent(pluginContext.getPluginID(), "ping", null);
        // The agent may reply with an Exception rather than a status; that Exception is wrapped
        // into a failed PingStatus instead of being thrown.
        if (returnedStatus instanceof Exception) {
            status = new PingStatus((Throwable) returnedStatus);
        } else {
            // Any other reply is cast directly, so a null reply yields a null status.
            status = (PingStatus)returnedStatus;
        }
    } else  {
        logger.logInfo("in ping Non rc ******************************************************");
        status = (PingStatus)invokePing();
    }
    return status;
  }


  /**
   * Returns destination names with any containing "SYSTEM." or "AMQ." removed. On the agent path
   * the names come from the text produced by loadMQJMSData; on the local path they come from the
   * children of every parent object, with connection factories appended. Either way the result can
   * be an empty array but not null.
   */
  public String[] getJMSDestinations(DestinationType type) throws Exception {

    System.out.println("TYPE ++++ " + type);
    // The cast succeeds only when the argument really is a JMSDestinationType.
    String paramType = ((JMSDestinationType) type).name();
    Object returnedStatus = null;
    String replyData = null;
    Scanner scanner = null;
    List<JMSParentObject> destList = null;
    ArrayList<String> returnDestination = null;
    if (isOnPremise() &&
            isCloudContext()) {
      logger.logInfo("in getJMSDestinations rc ******************************************************");
        //invoke agent service
        Properties inprops = new Properties();
        inprops.put("param_cmd", "getJMSDestinations");
        inprops.put("param_type", paramType);
        // The reply is the map remoteCall builds, or an Exception when the agent call fails.
        returnedStatus = sendCommandToAgent(pluginContext.getPluginID(), "browseMetadata", inprops);

        if(returnedStatus instanceof HashMap){
          
            // The agent's reply holds a "data" or an "error" entry. An "error" entry is thrown,
            // and "data" is parsed below.
            HashMap hmap = (HashMap)returnedStatus;
            if (!hmap.isEmpty()) {
              Set set = hmap.entrySet();
              Iterator iterator = set.iterator();
              while(iterator.hasNext()) {
                Map.Entry rsEntry = (Map.Entry)iterator.next();
                // The last entry read wins; a map from remoteCall holds "data" or "error", and
                // when it holds only "error" that text is parsed too before the check below
                // throws.
                replyData = (String)rsEntry.getValue();
              }
              if (hmap.containsKey("error")) {
                throw new Exception("Error while fetching data " + hmap.get("error"));
              }
              
            }
        }
        
        // each data line starts with the destination name, followed by '|'
        scanner = new Scanner(replyData == null ? "" : replyData);
             returnDestination = new ArrayList<String>();
        while(scanner.hasNext()){
          String scanLine = scanner.nextLine();
          if (scanLine.contains("|")) {
              // Only the first field is kept: the row "Q1|jms/Q1|QM1|Queue|false|5" yields "Q1".
              String beforeFirstPipe = scanLine.split("\\|")[0];
                            
             // skip MQ system and temporary destinations
             if (beforeFirstPipe.contains("SYSTEM.") || beforeFirstPipe.contains("AMQ.")) {
                   
               }else{
                 returnDestination.add(beforeFirstPipe);
                 }

              
          }
        }
        

        // An Exception from the agent leaves replyData null, so the scan above adds nothing
        // before this rethrows it wrapped.
        if (returnedStatus instanceof Exception) {
          Exception exception = (Exception) returnedStatus;
          logger.logWarning("Error while fetching data " + exception.getMessage());
          throw new Exception("Error while fetching data " + exception.getMessage(),
                              exception);
        }
    } else  {
        logger.logInfo("in getJMSDestinations Non rc ******************************************************");
        // The type name is the enum constant name taken from the argument, so
        // fetchMQJMSDestinations can turn it back into the same JMSDestinationType.
        destList = fetchMQJMSDestinations(paramType);
        if (null != destList) {
          // Connection factories are added only when the destination lookup returned a list; if it
          // returned null, neither is listed and the result is empty.
          List<JMSParentObject> cfList = fetchMQJMSConnectionFactories(null);
          if (null != cfList) {
              destList.addAll(cfList);
          }
        }
        returnDestination = new ArrayList<String>();
        if (null != destList) {
          for (JMSParentObject currentObj : destList) {
            if (null != currentObj.getChildren()) {
              for (JMSDestObject childObj : currentObj.getChildren()) {
                // String.valueOf turns a null name into the text "null" instead of failing on
                // contains.
                String name = String.valueOf(childObj.getName());
                if (!name.contains("SYSTEM.") && !name.contains("AMQ.")) {
                  returnDestination.add(name);
                }
              }
            }
          }
        }
    }
      return returnDestination.toArray(new String[returnDestination.size()]);
  }

  /**
   * Reads the MQ endpoint settings and credentials and returns the parent objects the data access
   * layer lists for the given type; the result may be null, which callers check.
   */
  private List<JMSParentObject> fetchMQJMSDestinations(String type) throws Exception {
    String host = getConnectionProperties().getProperty("Host");
    String port = getConnectionProperties().getProperty("Port");
    String qm = getConnectionProperties().getProperty("QueueManager");
    String svrchl = getConnectionProperties().getProperty("SVRConnectionChannel");
    String user = authenticationScheme.getUserName();
    String password = authenticationScheme.getPassword();

    if(user == null || password == null){
        user = ((UsernamePasswordScheme)this.getAuthenticationScheme()).getUserName();
        password = ((UsernamePasswordScheme)this.getAuthenticationScheme()).getPassword();
    }
    // type must be the exact name of a JMSDestinationType constant; an unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    JMSDestinationType filter = JMSDestinationType.valueOf(type);
    List<JMSParentObject> destinations =
      MQJMSDataAccessUtil.getJMSDestinations(host, port, qm, svrchl, user, password,
                                             filter);
    logger.logInfo("*** Destination details - " +
                   (null != destinations ? destinations.size() : "No Data returned"));
        return destinations;
  }


  private Map<String, List<JMSDestCloudObject>> parseWLSJMSDataRemote(List<JMSDestCloudObject> destinations) {

    Map<String, List<JMSDestCloudObject>> destinationsMap =
      new HashMap<String, List<JMSDestCloudObject>>();
    List<JMSDestCloudObject> queues = new ArrayList<JMSDestCloudObject>();
    List<JMSDestCloudObject> topics = new ArrayList<JMSDestCloudObject>();
    List<JMSDestCloudObject> connectionFactories = new ArrayList<JMSDestCloudObject>();
    for (JMSDestCloudObject object : destinations) {
      if ("Queue".equals(object.getType()))
        queues.add(object);
      else if ("Topic".equals(object.getType()))
        topics.add(object);
      else if ("ConnectionFactory".equals(object.getType()))
        connectionFactories.add(object);
    }
    destinationsMap.put("Queues", queues);
    destinationsMap.put("Topics", topics);
    destinationsMap.put("ConnectionFactories", connectionFactories);
    return destinationsMap;

  }


  private Map<String, List<JMSDestCloudObject>> parseWLSJMSDataLocal(List<JMSParentObject> allDestinations) {

    Map<String, List<JMSDestCloudObject>> destinationsMap =
      new HashMap<String, List<JMSDestCloudObject>>();
    List<JMSDestCloudObject> queues = new ArrayList<JMSDestCloudObject>();
    List<JMSDestCloudObject> topics = new ArrayList<JMSDestCloudObject>();
    List<JMSDestCloudObject> connectionFactories = new ArrayList<JMSDestCloudObject>();
    for (JMSParentObject currentObj : allDestinations) {
      if (null != currentObj.getChildren() && currentObj.getChildren().size() > 0) {
        for (JMSDestObject jmsDestObject : currentObj.getChildren()) {
          if (jmsDestObject instanceof JMSDestObject) {
            JMSDestCloudObject jmsDestCloudObject =
              new JMSDestCloudObject(jmsDestObject.getName(), jmsDestObject.getJndiName(),
                                     currentObj.getName());
            if (jmsDestObject.isQueue()) {
              jmsDestCloudObject.setType("Queue");
              jmsDestCloudObject.setDistributed(jmsDestObject.isDistributed());
              queues.add(jmsDestCloudObject);
            } else if (jmsDestObject.isTopic()) {
              jmsDestCloudObject.setType("Topic");
              jmsDestCloudObject.setDistributed(jmsDestObject.isDistributed());
              topics.add(jmsDestCloudObject);
            } else if (jmsDestObject.isConnectionFactory()) {
              jmsDestCloudObject.setType("ConnectionFactory");
              connectionFactories.add(jmsDestCloudObject);
            }
          }
        }
      }
    }
    destinationsMap.put("Queues", queues);
    destinationsMap.put("Topics", topics);
    destinationsMap.put("ConnectionFactories", connectionFactories);
    return destinationsMap;

  }


  /**
   * Serialises destinations and connection factories into the text the agent path of
   * getJMSDestinations parses: the header line, then one '|'-separated row per child. A queue
   * named Q1 with JNDI name jms/Q1 under QM1, not distributed, with redelivery limit 5, becomes
   * "Q1|jms/Q1|QM1|Queue|false|5". Factory rows stop after the "ConnectionFactory" field, and
   * children that are none of the three kinds are left out.
   */
  private String loadMQJMSData(String type) throws Exception {
    List<JMSParentObject> allDestinations = fetchMQJMSDestinations(type);
    if (null != allDestinations) {
        List<JMSParentObject> cfs=fetchMQJMSConnectionFactories(null);
        if (null != cfs)
          allDestinations.addAll(cfs);
    } else {
        // With no destinations, connection factories are not fetched and the result is the header
        // line alone.
        allDestinations = new ArrayList<JMSParentObject>();
    }
    StringBuffer dataDestinations = new StringBuffer(HEADER_DATA);

    for (JMSParentObject currentObj : allDestinations) {
      if (null != currentObj.getChildren() && currentObj.getChildren().size() > 0) {
        for (JMSDestObject jmsDestObject : currentObj.getChildren()) {
          if (jmsDestObject instanceof JMSDestObject) {
            if (jmsDestObject.isQueue())
              dataDestinations.append(jmsDestObject.getName() + "|" + jmsDestObject.getJndiName() + "|" +
                                       currentObj.getName() + "|Queue|" + jmsDestObject.isDistributed() +
                          "|" + jmsDestObject.getRedeliveryLimit() + 
                                       "\n");
            else if (jmsDestObject.isTopic())
              dataDestinations.append(jmsDestObject.getName() + "|" + jmsDestObject.getJndiName() + "|" +
                                       currentObj.getName() + "|Topic|" + jmsDestObject.isDistributed() +
                          "|" + jmsDestObject.getRedeliveryLimit() + 
                                       "\n");
            else if (jmsDestObject.isConnectionFactory())
              dataDestinations.append(jmsDestObject.getName() + "|" + jmsDestObject.getJndiName() + "|" +
                                       currentObj.getName() + "|ConnectionFactory" +
                                       "\n");
          }
        }
      }
    }
    return dataDestinations.toString();
  }

  /**
   * Looks up the target URL for a JNDI name, through the agent on the cloud path or directly
   * against MQ otherwise. Every failure is logged and rethrown to the caller, and the result is
   * null when nothing is found.
   */
  public String getJMSDestinationTargetUrl(String protocol, String jndiName, DestinationType type) throws Exception {
    String url = null;
    String paramType = ((JMSDestinationType) type).name();
      try {
          if (isOnPremise() &&
                  isCloudContext()) {
              logger.logInfo("in getJMSDestinationTargetUrl rc ******************************************************");
              //invoke agent service
              Properties inprops = new Properties();
              inprops.put("param_cmd", "getJMSDestinationTargetUrl");
              inprops.put("param_type", paramType);
              inprops.put("param_dest", jndiName);
              inprops.put("param_protocol", protocol);
              authenticationScheme.getUserName();
              authenticationScheme.getPassword();
              Object returnedStatus = sendCommandToAgent(pluginContext.getPluginID(), "browseMetadata", inprops);

              // The "data" entry is read, and a map that carries "error" instead is thrown.
              if (returnedStatus instanceof Map) {
                  // The "data" entry is read before the "error" check, but the error still wins
                  // because the exception discards url.
                  url = (String) ((Map) returnedStatus).get("data");
                  if (((Map) returnedStatus).containsKey("error")) {
                      throw new Exception("Error while fetching data " + ((Map) returnedStatus).get("error"));
                  }

              } else {
                  if (returnedStatus instanceof Exception) {
                      Exception exception = (Exception) returnedStatus;
                      logger.logWarning("Error while fetching data " + exception.getMessage());
                      throw new Exception("Error while fetching data " + exception.getMessage(),
                              exception);
                  } else {
                      // A reply that is neither a map nor an Exception, such as null, leaves url
                      // null without an error.
                      logger.logInfo("*** No Data Returned **** ");
                  }
              }
          } else {
        logger.logInfo("in getJMSDestinationTargetUrl Non rc ******************************************************");
        url = fetchMQJMSDestinationTargetUrl(protocol, jndiName, type);
        }
      } catch (Exception e) {
          logger.logSevere("Error while fetching destination's target details " + e.getMessage());
          // The original exception is rethrown unchanged, so agent failures reach the caller
          // already wrapped with their message.
          throw e;
      }
      return url;
  }

    /**
     * Agent-side counterpart of getJMSDestinationTargetUrl: "param_type" arrives as an enum name
     * and is converted back to the enum before the local lookup.
     */
    private String loadMQJMSDestinationTargetUrl(String protocol, String jndiName,String type) throws Exception {
        return fetchMQJMSDestinationTargetUrl(protocol, jndiName,
                                              JMSDestinationType.valueOf(type));
    }


  /**
   * Lists connection factories with the same endpoint and credentials as the destination lookup;
   * both callers pass null for moduleName, and the result may be null.
   */
  private List<JMSParentObject> fetchMQJMSConnectionFactories(String moduleName) throws Exception {
    String host = getConnectionProperties().getProperty("Host");
    String port = getConnectionProperties().getProperty("Port");
    String qm = getConnectionProperties().getProperty("QueueManager");
    String svrchl = getConnectionProperties().getProperty("SVRConnectionChannel");
    String user = authenticationScheme.getUserName();
    String password = authenticationScheme.getPassword();
    logger.logInfo("*** Connection params - " + host + " **** " + port + " **** " + user + " **** ");
    List<JMSParentObject> cfs =
      MQJMSDataAccessUtil.getJMSConnectionFactories(host, port, qm, svrchl, user, password, moduleName,false);
    logger.logInfo("*** Connection Factories details - " +
                   (null != cfs ? cfs.size() : "No Data returned"));
  return cfs;
  }
  

  /**
   * Asks the data access layer for the URL of jndiName under the given protocol and type, using
   * the current connection settings; it returns null when no URL is found, and the log message
   * then names the JNDI name.
   */
  private String fetchMQJMSDestinationTargetUrl(String protocol, String jndiName,
                                    DestinationType filter) throws Exception {
    String host = getConnectionProperties().getProperty("Host");
    String port = getConnectionProperties().getProperty("Port");
    String qm = getConnectionProperties().getProperty("QueueManager");
    String svrchl = getConnectionProperties().getProperty("SVRConnectionChannel");
    String user = authenticationScheme.getUserName();
    String password = authenticationScheme.getPassword();
    logger.logInfo("*** Connection params - " + host + " **** " + port + " **** " + user);
    String url =
      MQJMSDataAccessUtil.getJMSDestinationTargetUrl(protocol, host, port, qm, svrchl, user, password, jndiName,
                                                       filter);
    logger.logInfo("*** Connection Url - " + (null != url ? url : "No Target URL found for JNDI "+jndiName));
      return url;
  }

  /**
   * Reads "onPremise" from the connection properties, and falls back to the plugin context's
   * "connectionProperties" only when the key is absent there. Boolean.parseBoolean makes "TRUE"
   * true but "yes" or an empty value false, and a key missing from both places also gives false.
   */
  public boolean isOnPremise() {

    boolean flag = false;
    Properties properties = getConnectionProperties();
    if (properties != null && properties.stringPropertyNames().contains("onPremise")) {
      String str = properties.getProperty("onPremise");
      flag = Boolean.parseBoolean(str);
    } else {
      properties = (Properties)(pluginContext.getContextObject("connectionProperties"));

      if (properties != null && properties.stringPropertyNames().contains("onPremise")) {
        String str = properties.getProperty("onPremise");
        flag = Boolean.parseBoolean(str);
      }
    }
    return flag;
  }
}
