/*
 * Holds a fragment and its constructor join point so that FragmentInjection advice can run the
 * empty constructor body, initBody, by calling run.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure1 extends AroundClosure {
    public BaseFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment.initBody((BaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
