/*
 * Around-closure for WebActivity's back handling: run takes the activity and the join point from
 * its state array and calls onBackPressed_aroundBody2.
 */
package cn.com.do1.cookcar.ui.h5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebActivity$AjcClosure3 extends AroundClosure {
     public WebActivity$AjcClosure3(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
         Object[] state = this.state;
         WebActivity.onBackPressed_aroundBody2((WebActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
 }
