/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.kwt.util;

import java.awt.Container;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import jp.kitec.lib.io.AbstFile;

public class ImageTool {
	/**
	 *  ファイルの内容を画像として読む
	 *
	 * @param  af    画像ファイル
	 * @param  main  画像を表示するコンテナ
	 * @return       読み込んだ画像
	 */
	public static Image getImage(AbstFile af, Container main) {
		try {
			return ImageIO.read(new ByteArrayInputStream(af.getData()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
