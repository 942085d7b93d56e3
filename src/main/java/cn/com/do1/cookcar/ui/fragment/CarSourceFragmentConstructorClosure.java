/*
 * Runs CarSourceFragment's field setup: run unpacks the fragment and the join point from state, as
 * the constructor packed them, and passes them to initFields.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarSourceFragmentConstructorClosure extends AroundClosure {
    public CarSourceFragmentConstructorClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CarSourceFragment.initFields((CarSourceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
