import com.ralmerel.image.filter.CompoundFilter;
import com.ralmerel.image.filter.ContrastFilter;
import com.ralmerel.image.filter.GaussianBlurFilter;
import com.ralmerel.image.filter.GreyScaleFilter;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.ImageFormat;

import java.io.File;

/**
 * Loads the image file IN, turns it grey, blurs it, raises its contrast and saves it as the PNG file OUT.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Image image = new Image(args[0]);
		Image result = new CompoundFilter(new GreyScaleFilter(), new GaussianBlurFilter(2), new ContrastFilter(0.3)).filter(image);
		if (!result.save(new File(args[1]), true, ImageFormat.PNG))
			throw new IllegalStateException("could not save " + args[1]);
		System.out.println(args[1] + ": " + result.getWidth() + "x" + result.getHeight());
	}
}
