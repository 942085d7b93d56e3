/*
 * Holds an activity, its Bundle and its onCreate join point, in that slot order, so that
 * ActivityInjection advice can enter the swipe layer, onCreateInjectedBody, by calling run.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure5 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.onCreateInjectedBody((BaseAgentWebX5Activity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
