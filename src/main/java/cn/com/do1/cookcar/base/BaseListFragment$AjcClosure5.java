/*
 * Wraps the body of BaseListFragment.onCreateView for FragmentInjection.onCreateViewProcess.
 * Unlike the other closures, run returns the body's result, the inflated content view.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseListFragment$AjcClosure5 extends AroundClosure

                                                  {
  public BaseListFragment$AjcClosure5(Object[] args) {
    super(args);
    }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Five slots in the order built by onCreateView: fragment, inflater, container, saved state,
    // join point.
    return BaseListFragment.onCreateView_aroundBody4((BaseListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint)state[4]);
    }
  }
