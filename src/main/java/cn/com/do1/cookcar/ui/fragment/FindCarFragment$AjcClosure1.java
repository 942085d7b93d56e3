/*
 * The closure state holds the fragment and its join point; run passes them to init$_aroundBody0,
 * which sets the fragment's starting field values, and then returns null.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindCarFragment$AjcClosure1 extends AroundClosure {
  public FindCarFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FindCarFragment.init$_aroundBody0((FindCarFragment) state[0], (JoinPoint) state[1]);
    return null;
  }
}
