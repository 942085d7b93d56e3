/*
 * Holds a fragment, its Context and its onAttach join point, in that slot order, so that
 * FragmentInjection advice can run onAttachBody by calling run.
 */
package cn.com.do1.cookcar.base;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure3 extends AroundClosure {
    public BaseFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment.onAttachBody((BaseFragment) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
