/*
 * Closure the fragment-rigger construction aspect proceeds through: run takes the activity and
 * join point from state and calls CarActivity.init$_aroundBody0, returning null.
 */
package cn.com.do1.cookcar.ui.index;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarActivity$AjcClosure1 extends AroundClosure {
    public CarActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CarActivity.init$_aroundBody0((CarActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
