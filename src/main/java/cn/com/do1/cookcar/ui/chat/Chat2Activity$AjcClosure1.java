/*
 * Wraps a Chat2Activity and its constructor join point, so that when the around advice proceeds,
 * it runs Chat2Activity.initAroundBody on that same instance.
 */
package cn.com.do1.cookcar.ui.chat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Chat2Activity$AjcClosure1 extends AroundClosure {
    public Chat2Activity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        Chat2Activity.initAroundBody((Chat2Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
