/*
 * Wraps a BrandFragment and its constructor join point, so that when the advice proceeds, it runs
 * BrandFragment.initAroundBody and sets the field defaults.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandFragment$AjcClosure1 extends AroundClosure {
    public BrandFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BrandFragment.initAroundBody((BrandFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
