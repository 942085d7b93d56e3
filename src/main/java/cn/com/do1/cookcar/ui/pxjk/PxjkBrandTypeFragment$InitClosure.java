/*
 * Holds the fragment and its constructor join point as state, so calling run unpacks both and
 * performs the field setup in initFields.
 */
package cn.com.do1.cookcar.ui.pxjk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PxjkBrandTypeFragment$InitClosure extends AroundClosure {
    public PxjkBrandTypeFragment$InitClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PxjkBrandTypeFragment.initFields((PxjkBrandTypeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
