/*
 * Holds the fragment and its join point and calls onDetachBody when FragmentInjection proceeds the
 * linked join point; run's own args are ignored and null is returned.
 */
package com.baidu.mapapi.map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDetachClosure extends AroundClosure {
    public OnDetachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TextureSupportMapFragment) state[0]).onDetachBody((JoinPoint) state[1]);
        return null;
    }
}
