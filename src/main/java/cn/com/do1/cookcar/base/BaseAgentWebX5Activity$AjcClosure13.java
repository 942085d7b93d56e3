/*
 * Holds an activity and its onDestroy join point so that ActivityInjection advice can enter the
 * swipe layer, onDestroyInjectedBody, by calling run.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure13 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.onDestroyInjectedBody((BaseAgentWebX5Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
