/* Stand-in for the destination browser's kinds of destination. */
package oracle.tip.tools.adapters.cloud.common.jms.destbrowser.common;

import oracle.tip.tools.adapters.cloud.common.jms.bean.DestinationType;

public enum JMSDestinationType implements DestinationType {
    ALL_QUEUES, ALL_TOPICS
}
