package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainFragment$AjcClosure1 extends AroundClosure {
    public MainFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] fields = this.state;
        // Runs the deferred field setup. state holds the fragment at index 0 and the join point at
        // index 1.
        MainFragment.init$_aroundBody0((MainFragment) fields[0], (JoinPoint) fields[1]);
        return null;
    }
}
