/*
 * Carries the arguments for BaseListFragment's constructor body. When
 * FragmentInjection.constructProcess proceeds, run unpacks them and calls the empty
 * init$_aroundBody0.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseListFragment$AjcClosure1 extends AroundClosure

                                                  {
  public BaseListFragment$AjcClosure1(Object[] args) {
    super(args);
    }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Index 0 is the fragment and index 1 the join point, matching the array built in the
    // constructor.
    BaseListFragment.init$_aroundBody0((BaseListFragment) state[0], (JoinPoint)state[1]);
    return null; }
  }
