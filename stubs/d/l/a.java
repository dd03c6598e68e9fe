// Plain stand-in for the data-binding runtime's DataBinderMapper (shrunk d.l.a): the app binds no layouts, so a mapper
// only lists the mappers it depends on.
package d.l;

import java.util.Collections;
import java.util.List;

public abstract class a {
    /** collectDependencies */
    public List<a> a() {
        return Collections.emptyList();
    }
}
