/*
 * Checks that AlveliaResource.getImage finds an image by file name through the file system set on
 * AlveliaRuntime, even inside a subfolder of the root, and that an unknown name ends in a
 * RuntimeException.
 */
package alvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.kitec.lib.io.FileSystem;

import alvelia.ui.AlveliaRuntime;

public class AlveliaResourceTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void imageIsReadFromRuntimeFileSystem() throws Exception {
		File sub = mFolder.newFolder("icons");
		// The 5 x 3 PNG is written into the subfolder, not the root, so the lookup must descend.
		ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", new File(sub, "tool.png"));
		AlveliaRuntime.getInstance().setFileSystem(new FileSystem(mFolder.getRoot()));
		Image image = AlveliaResource.getImage(null, "tool.png", null);
		assertEquals(5, image.getWidth(null));
		assertEquals(3, image.getHeight(null));
		// No file has this name anywhere under the root.
		assertThrows(RuntimeException.class, () -> AlveliaResource.getImage(null, "missing.png", null));
	}
}
