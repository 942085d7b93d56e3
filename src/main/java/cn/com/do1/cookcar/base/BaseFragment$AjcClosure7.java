/*
 * Holds a fragment and its onDestroy join point so that FragmentInjection advice can run
 * onDestroyBody by calling run.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure7 extends AroundClosure {
    public BaseFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment.onDestroyBody((BaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
