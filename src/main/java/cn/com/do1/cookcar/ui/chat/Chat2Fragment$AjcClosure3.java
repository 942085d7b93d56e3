/*
 * Wraps a Chat2Fragment and its onDestroy join point, so that when the advice proceeds, it runs
 * onDestroyAroundBody, which carries out the real teardown.
 */
package cn.com.do1.cookcar.ui.chat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Chat2Fragment$AjcClosure3 extends AroundClosure {
    public Chat2Fragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        Chat2Fragment.onDestroyAroundBody((Chat2Fragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
