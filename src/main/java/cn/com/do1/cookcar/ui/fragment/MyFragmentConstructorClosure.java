/*
 * Around-closure that runs MyFragment's constructor body for the FragmentInjection aspect,
 * unpacking the fragment from slot 0 and the join point from slot 1 of its state.
 */
package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentConstructorClosure extends AroundClosure {
    public MyFragmentConstructorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyFragment.initAroundBody((MyFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
