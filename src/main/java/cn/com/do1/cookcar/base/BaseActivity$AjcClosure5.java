/*
 * Lets ActivityInjection run the swipe layer of onCreate for Puppet activities, so SwipeInjection
 * still wraps the real body inside it.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure5 extends AroundClosure {
    public BaseActivity$AjcClosure5(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the array built in onCreate: activity, then bundle, then join
        // point.
        Object[] state = this.state;
        BaseActivity.onCreateAspectBody((BaseActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
