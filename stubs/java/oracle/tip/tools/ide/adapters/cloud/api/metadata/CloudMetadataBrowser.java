/* Stand-in for the host SDK's metadata browser type. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

public interface CloudMetadataBrowser {
}
