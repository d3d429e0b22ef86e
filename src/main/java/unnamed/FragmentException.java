/*
 * Abstract unchecked exception that carries the Fragment it concerns, readable through
 * getFragment, along with its message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentException
  extends RuntimeException
{
  private final Fragment fragment;
  
  public FragmentException(Fragment fragment,
      String s) {
    super(s);
    Preconditions.checkParameterNotNull(fragment, "fragment");
    this.fragment = fragment;
  }
  
  public final Fragment getFragment() {
    return this.fragment;
  }
}
