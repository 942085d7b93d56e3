/*
 * Holds an activity, its saved-state Bundle and its onCreate join point, in that slot order, so
 * that SwipeInjection advice can run onCreateBody by calling run.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure3 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.onCreateBody((BaseAgentWebX5Activity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
