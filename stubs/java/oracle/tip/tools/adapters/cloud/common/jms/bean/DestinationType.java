/* Stand-in for the destination browser's destination type. */
package oracle.tip.tools.adapters.cloud.common.jms.bean;

public interface DestinationType {
}
