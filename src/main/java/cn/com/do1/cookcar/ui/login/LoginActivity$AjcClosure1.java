/*
 * Closure the fragment-rigger construction aspect proceeds through: run takes the activity and
 * join point from state and calls LoginActivity.init$_aroundBody0, returning null.
 */
package cn.com.do1.cookcar.ui.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$AjcClosure1 extends AroundClosure {
    public LoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.init$_aroundBody0((LoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
