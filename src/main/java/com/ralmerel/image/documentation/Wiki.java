package com.ralmerel.image.documentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documentation annotation allowing to generate doc and wiki's content
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Wiki {

    /**
     * Define the parameters required in the constructor
     * @return Constructor parameters
     */
    String[] constructorParams() default "";

    /**
     * Define addition code to add in the body of the method
     * Can be useful to modify some attributes or to print a value for example
     */
    String additionalCode() default "";

}
