/*
 * Carries the fragment, the Context and the join point into onAttach's body. Proceeding from
 * FragmentInjection.onAttachProcess lands in run, which calls onAttach_aroundBody2.
 */
package cn.com.do1.cookcar.base;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseListFragment$AjcClosure3 extends AroundClosure

                                                  {
  public BaseListFragment$AjcClosure3(Object[] args) {
    super(args);
    }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Indexes match the args array built in onAttach: fragment, then context, then join point.
    BaseListFragment.onAttach_aroundBody2((BaseListFragment) state[0], (Context) state[1], (JoinPoint)state[2]);
    return null; }
  }
