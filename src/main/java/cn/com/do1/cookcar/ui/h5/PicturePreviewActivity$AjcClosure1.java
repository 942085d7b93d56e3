/*
 * Around-closure that runs PicturePreviewActivity's constructor body: run reads the activity and
 * the join point, in that order, from the state array given at construction, calls
 * init$_aroundBody0 and returns null.
 */
package cn.com.do1.cookcar.ui.h5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicturePreviewActivity$AjcClosure1 extends AroundClosure {
     public PicturePreviewActivity$AjcClosure1(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
         Object[] state = this.state;
         PicturePreviewActivity.init$_aroundBody0((PicturePreviewActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
 }
