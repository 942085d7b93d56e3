/*
 * Wraps a Chat2Fragment and its constructor join point, so that when the around advice proceeds,
 * it runs Chat2Fragment.initAroundBody on that instance.
 */
package cn.com.do1.cookcar.ui.chat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Chat2Fragment$AjcClosure1 extends AroundClosure {
    public Chat2Fragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        Chat2Fragment.initAroundBody((Chat2Fragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
