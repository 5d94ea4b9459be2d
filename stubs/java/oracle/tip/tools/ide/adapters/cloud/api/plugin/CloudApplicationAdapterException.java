/* Stand-in for the host SDK's adapter exception. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

public class CloudApplicationAdapterException extends Exception {
}
