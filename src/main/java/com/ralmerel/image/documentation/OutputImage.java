package com.ralmerel.image.documentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documentation annotation allowing to generate doc and wiki's content
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OutputImage {

    /**
     * Title of the output image section in the wiki
     * @return Output image section title
     */
    String outputTitle() default "Result";

    /**
     * Path of the output image
     * (Not only the filename)
     */
    String outputPath();
}
