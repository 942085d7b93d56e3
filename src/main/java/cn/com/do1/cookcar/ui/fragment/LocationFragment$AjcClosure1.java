/*
 * Carries the fragment and its join point so FragmentInjection can run LocationFragment's field
 * setup, init$_aroundBody0, when it proceeds with the constructor.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationFragment$AjcClosure1 extends AroundClosure {
    public LocationFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocationFragment.init$_aroundBody0((LocationFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
