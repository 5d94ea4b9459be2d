/* Stand-in for the destination browser's parent (a queue manager) and its children. */
package oracle.tip.tools.adapters.cloud.common.jms.destbrowser;

import java.util.List;

public class JMSParentObject {
    private final String name;
    private final List<JMSDestObject> children;

    public JMSParentObject(String name, List<JMSDestObject> children) {
        this.name = name;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public List<JMSDestObject> getChildren() {
        return children;
    }
}
