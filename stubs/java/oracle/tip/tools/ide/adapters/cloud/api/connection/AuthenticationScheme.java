/* Stand-in for the host SDK's authentication scheme type. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

public interface AuthenticationScheme {
}
