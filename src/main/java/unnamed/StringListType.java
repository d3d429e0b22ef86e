/*
 * Fixes AsyncResult's type argument to a list of strings as a named class.
 */
package unnamed;

import java.util.List;

class StringListType extends AsyncResult<List<String> > {
  public StringListType() {}
}
