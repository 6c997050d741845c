// Stand-in for KJFrameForAndroid's @BindView (org.kymjs.aframe.ui): the view id a field is bound to,
// and whether its clicks go to the activity's widgetClick.
package org.kymjs.aframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int id();

    boolean click() default false;
}
