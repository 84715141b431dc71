/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.lib.io;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 *  ディスク上のフォルダを根とするファイルシステム
 */
public class FileSystem {
	private File mRoot;

	public FileSystem(File root) {
		mRoot = root;
	}

	/**
	 *  名前の一致するファイルをサブフォルダまで探して、その内容を返す
	 *
	 * @param  folder  探すフォルダ、null ならば根
	 * @param  name    ファイル名
	 * @return         ファイルの内容、無ければ null
	 */
	public byte[] searchNode(String folder, String name) {
		File f = search(folder == null ? mRoot : new File(mRoot, folder), name);
		if (f == null) {
			return null;
		}
		try {
			return Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static File search(File dir, String name) {
		File[] list = dir.listFiles();
		if (list == null) {
			return null;
		}
		for (int i = 0; i < list.length; i++) {
			File f = list[i].isDirectory() ? search(list[i], name) : list[i];
			if (f != null && f.getName().equals(name)) {
				return f;
			}
		}
		return null;
	}
}
