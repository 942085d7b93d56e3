/*
 * Holds the fragment and its constructor join point so that, when FragmentInjection proceeds the
 * linked join point, run calls initBody; the args passed to run are ignored.
 */
package com.baidu.mapapi.map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TextureSupportMapFragment) state[0]).initBody((JoinPoint) state[1]);
        return null;
    }
}
