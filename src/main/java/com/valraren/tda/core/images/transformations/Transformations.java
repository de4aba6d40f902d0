/*
 * Declares a constructor that ignores its int argument, and an empty source-only annotation, Type.
 */
package com.valraren.tda.core.images.transformations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Transformations {

    public Transformations(int type) {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

}
