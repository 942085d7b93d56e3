/*
 * Carries the fragment and its constructor join point as state so the aspect can run the
 * constructor body; run ignores its args and calls initAroundBody with the saved pair.
 */
package cn.com.do1.cookcar.ui.pxjk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PxjkBrandFragmentConstructorClosure extends AroundClosure {
    public PxjkBrandFragmentConstructorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PxjkBrandFragment.initAroundBody((PxjkBrandFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
