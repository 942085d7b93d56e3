/*
 * Holds the fragment and its join point so that the FragmentInjection aspect, when it proceeds,
 * runs initBody as the constructor body and gets null back.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginCodeFragment$AjcClosure1 extends AroundClosure {
    public LoginCodeFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LoginCodeFragment.initBody((LoginCodeFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
