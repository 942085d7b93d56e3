/*
 * Lets SwipeInjection run BaseActivity's real onCreate work later, by calling onCreateBody with
 * the stored activity, bundle and join point.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure3 extends AroundClosure {
    public BaseActivity$AjcClosure3(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the array built in onCreateAspectBody: activity, then bundle,
        // then join point.
        Object[] state = this.state;
        ((BaseActivity) state[0]).onCreateBody((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
