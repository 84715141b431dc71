package alvelia.ui;

import jp.kitec.lib.io.FileSystem;

/**
 *  プログラムの実行環境
 */
public class AlveliaRuntime {
	private static AlveliaRuntime mInstance = new AlveliaRuntime();

	/**	 リソースを読むファイルシステム	 */
	private FileSystem mFileSystem;

	/**
	 *  インスタンスを返す
	 *
	 * @return  唯一のインスタンス
	 */
	public static AlveliaRuntime getInstance() {
		return mInstance;
	}

	/**
	 *  ファイルシステムを設定する
	 *
	 * @param  fs  ファイルシステム
	 */
	public void setFileSystem(FileSystem fs) {
		mFileSystem = fs;
	}

	/**
	 *  ファイルシステムを返す
	 *
	 * @return  設定されたファイルシステム
	 */
	public FileSystem getFileSystem() {
		return mFileSystem;
	}
}
