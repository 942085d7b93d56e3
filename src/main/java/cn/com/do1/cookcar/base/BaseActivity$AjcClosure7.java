/*
 * Lets SwipeInjection run BaseActivity's real onDestroy work, by calling onDestroyBody with the
 * stored activity and join point.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure7 extends AroundClosure {
    public BaseActivity$AjcClosure7(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the array built in onDestroyAspectBody: activity first, then join
        // point.
        Object[] state = this.state;
        ((BaseActivity) state[0]).onDestroyBody((JoinPoint) state[1]);
        return null;
    }
}
