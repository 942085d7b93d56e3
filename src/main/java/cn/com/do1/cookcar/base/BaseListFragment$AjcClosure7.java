/*
 * Holds the fragment and join point for onDestroy's body. Proceeding from
 * FragmentInjection.onDestroyProcess runs onDestroy_aroundBody6, which calls Fragment.onDestroy
 * and unbinds the views.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseListFragment$AjcClosure7 extends AroundClosure

                                                  {
  public BaseListFragment$AjcClosure7(Object[] args) {
    super(args);
    }

  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseListFragment.onDestroy_aroundBody6((BaseListFragment) state[0], (JoinPoint)state[1]);
    return null; }
  }
