/*
 * Lets ActivityInjection run the swipe layer of onDestroy for Puppet activities, so SwipeInjection
 * still wraps the real body.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure9 extends AroundClosure {
    public BaseActivity$AjcClosure9(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the array built in onDestroy: activity first, then join point.
        Object[] state = this.state;
        BaseActivity.onDestroyAspectBody((BaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
