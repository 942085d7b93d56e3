/*
 * Holds the fragment and its join point so that the FragmentInjection aspect, when it proceeds,
 * runs onDestroyBody, which calls the base onDestroy and then cancels the timer.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginCodeFragment$AjcClosure3 extends AroundClosure {
    public LoginCodeFragment$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LoginCodeFragment.onDestroyBody((LoginCodeFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
