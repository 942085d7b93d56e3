/*
 * Around-closure for WebActivity's constructor: run takes the activity and the join point from its
 * state array, in that order, and calls the empty init$_aroundBody0.
 */
package cn.com.do1.cookcar.ui.h5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebActivity$AjcClosure1 extends AroundClosure {
     public WebActivity$AjcClosure1(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
         Object[] state = this.state;
         WebActivity.init$_aroundBody0((WebActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
 }
