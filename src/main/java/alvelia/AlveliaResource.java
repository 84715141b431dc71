/*
 * Loads an image by name from the application runtime's file system and turns its bytes into an
 * AWT image through ImageTool, with the container passed as its owner.
 */
package alvelia;

import java.awt.Container;
import java.awt.Image;

import jp.kitec.kwt.util.ImageTool;
import jp.kitec.lib.io.AbstFile;
import jp.kitec.lib.io.FileSystem;

import alvelia.ui.AlveliaRuntime;

public class AlveliaResource extends AlveliaCoreResource {

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static Image getImage(FileSystem fs, String name, Container main) {
		AbstFile af=null;
		byte[] b=AlveliaRuntime.getInstance().getFileSystem().searchNode(null, name);
		if(b!=null){
			af=new AbstFile();
			af.setData(b);
		}
		// A name with no matching node leaves af null, so a missing image fails fast with an
		// unchecked exception instead of returning null.
		if(af==null)
			throw new RuntimeException("image is not found. "+name);
		return ImageTool.getImage(af, main);
	}
}
