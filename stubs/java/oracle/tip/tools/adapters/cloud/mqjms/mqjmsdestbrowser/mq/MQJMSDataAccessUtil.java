/* Stand-in for the destination browser's queue manager inquiries. */
package oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.mq;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.adapters.cloud.common.jms.bean.DestinationType;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSParentObject;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.common.JMSDestinationType;
import oracle.tip.tools.adapters.cloud.mqjms.mqjmsdestbrowser.MQJMSDataAccess;

public class MQJMSDataAccessUtil {

    /** One parent, named after the queue manager, holding its queues or its topics. */
    public static List<JMSParentObject> getJMSDestinations(String host, String port, String qm, String svrchl,
                                                           String user, String password, DestinationType type)
            throws Exception {
        boolean queues = type == JMSDestinationType.ALL_QUEUES;
        return inquire(host, port, qm, svrchl, user, password, queues ? "queues" : "topics", queues ? "Queue" : "Topic");
    }

    /** The same for connection factories; a non-null moduleName keeps only that parent. */
    public static List<JMSParentObject> getJMSConnectionFactories(String host, String port, String qm, String svrchl,
                                                                  String user, String password, String moduleName,
                                                                  boolean flag) throws Exception {
        List<JMSParentObject> parents =
            inquire(host, port, qm, svrchl, user, password, "connectionFactories", "ConnectionFactory");
        if (moduleName != null) {
            parents.removeIf(parent -> !moduleName.equals(parent.getName()));
        }
        return parents;
    }

    /** "protocol://host:port" when the queue manager holds the destination, else null. */
    public static String getJMSDestinationTargetUrl(String protocol, String host, String port, String qm,
                                                    String svrchl, String user, String password, String jndiName,
                                                    DestinationType type) throws Exception {
        for (JMSParentObject parent : getJMSDestinations(host, port, qm, svrchl, user, password, type)) {
            for (JMSDestObject destination : parent.getChildren()) {
                if (destination.getJndiName().equals(jndiName)) {
                    return protocol + "://" + host + ":" + port;
                }
            }
        }
        return null;
    }

    private static List<JMSParentObject> inquire(String host, String port, String qm, String svrchl, String user,
                                                 String password, String definitions, String kind) throws Exception {
        MQJMSDataAccess dataAccess = new MQJMSDataAccessImpl(host, port, qm, svrchl, user, password);
        try {
            dataAccess.getConnection();
            List<JMSDestObject> children = new ArrayList<JMSDestObject>();
            for (String name : dataAccess.inquire(definitions)) {
                // An MQ object is looked up by its own name; MQ has no distributed destinations
                // and no redelivery limit on them (-1).
                children.add(new JMSDestObject(name, name, kind, false, -1));
            }
            List<JMSParentObject> parents = new ArrayList<JMSParentObject>();
            parents.add(new JMSParentObject(qm, children));
            return parents;
        } finally {
            dataAccess.close();
        }
    }
}
