/*
 * Holds the fragment and its constructor join point in state; when the aspect invokes run, it
 * passes them to init$_aroundBody0 and returns nothing.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandTypeFragment$AjcClosure1 extends AroundClosure {
    public BrandTypeFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrandTypeFragment.init$_aroundBody0((BrandTypeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
