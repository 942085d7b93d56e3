/*
 * Holds an activity and its constructor join point so that ActivityInjection advice can run the
 * empty constructor body, initBody, by calling run, which returns null.
 */
package cn.com.do1.cookcar.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAgentWebX5Activity$AjcClosure1 extends AroundClosure {
    public BaseAgentWebX5Activity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseAgentWebX5Activity.initBody((BaseAgentWebX5Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
