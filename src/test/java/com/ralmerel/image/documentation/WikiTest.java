/*
 * Reads the Wiki and OutputImage annotations back through reflection, so they must be retained at
 * run time.
 */
package com.ralmerel.image.documentation;

import com.ralmerel.image.filter.AutoBinarizeFilter;
import com.ralmerel.image.filter.BlurFilter;
import com.ralmerel.image.filter.RotateFilter;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WikiTest {

    @OutputImage(outputPath = "images/out.png")
    static class Documented {
    }

    @Test
    void annotationsAreReadableAtRunTime() {
        assertArrayEquals(new String[] {"2, 2"}, BlurFilter.class.getAnnotation(Wiki.class).constructorParams());
        assertArrayEquals(new String[] {"-256, AngleUnit.DEGREE"}, RotateFilter.class.getAnnotation(Wiki.class).constructorParams());
        // AutoBinarizeFilter declares one empty parameter string and extra code that reads the
        // computed threshold.
        Wiki autoBinarize = AutoBinarizeFilter.class.getAnnotation(Wiki.class);
        assertArrayEquals(new String[] {""}, autoBinarize.constructorParams());
        assertTrue(autoBinarize.additionalCode().contains("getThreshold()"));

        // Documented sets only outputPath, so "Result" comes from the annotation's default
        // outputTitle.
        OutputImage output = Documented.class.getAnnotation(OutputImage.class);
        assertEquals("Result", output.outputTitle());
        assertEquals("images/out.png", output.outputPath());
    }
}
