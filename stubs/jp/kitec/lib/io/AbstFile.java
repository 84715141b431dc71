/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.lib.io;

public class AbstFile {
	private byte[] mData;

	public void setData(byte[] b) {
		mData = b;
	}

	public byte[] getData() {
		return mData;
	}
}
