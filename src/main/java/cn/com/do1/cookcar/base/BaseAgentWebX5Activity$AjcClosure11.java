/*
 * Holds an activity and its onDestroy join point so that SwipeInjection advice can run the core
 * teardown in onDestroyBody by calling run.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure11 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.onDestroyBody((BaseAgentWebX5Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
