/*
 * Holds the fragment and its join point as closure state; when run, passes them to
 * TransFragment.initBody and returns null.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransFragmentInitClosure extends AroundClosure {
  public TransFragmentInitClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    TransFragment.initBody((TransFragment) state[0], (JoinPoint) state[1]);
    return null;
  }
}
