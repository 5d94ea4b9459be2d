/* Stand-in for the host SDK's adapter factory type. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

public interface CloudApplicationAdapterFactory {
    CloudApplicationAdapter createAdapter(AdapterPluginContext pluginContext) throws CloudApplicationAdapterException;
}
