/*
 * Lets FragmentInjection run MainFragment's field setup, init$_aroundBody0, with the fragment and
 * join point it carries, when proceeding with the constructor.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainFragment$AjcClosure1 extends AroundClosure {
    public MainFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainFragment.init$_aroundBody0((MainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
