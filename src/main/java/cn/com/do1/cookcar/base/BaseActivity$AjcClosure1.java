/*
 * Wraps BaseActivity's empty constructor body so that ActivityInjection can decide when to run it.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure1 extends AroundClosure {
    public BaseActivity$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // The state array holds the activity at index 0 and the join point at index 1. The run
        // argument itself is ignored.
        Object[] state = this.state;
        BaseActivity.constructorBody((BaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
