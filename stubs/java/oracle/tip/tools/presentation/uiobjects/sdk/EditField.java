/* Stand-in for the host SDK's wizard field: a name and its choices. */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.List;

public class EditField {
    private final String name;
    private final List<String> choices;

    public EditField(String name, List<String> choices) {
        this.name = name;
        this.choices = choices;
    }

    public String getName() {
        return name;
    }

    public List<String> getChoices() {
        return choices;
    }
}
