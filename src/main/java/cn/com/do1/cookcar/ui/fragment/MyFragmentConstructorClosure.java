package cn.com.do1.cookcar.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentConstructorClosure extends AroundClosure {
    public MyFragmentConstructorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The layout is {fragment, joinPoint}, as packed by the MyFragment constructor.
        Object[] state = this.state;
        MyFragment fragment = (MyFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MyFragment.initAroundBody(fragment, joinPoint);
        return null;
    }
}
