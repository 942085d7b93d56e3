/*
 * Holds an activity and its onPause join point so that ActivityInjection advice can run
 * onPauseBody, which pauses the helper and then the framework, by calling run.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure7 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.onPauseBody((BaseAgentWebX5Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
