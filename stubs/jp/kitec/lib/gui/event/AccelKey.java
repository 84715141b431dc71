/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.lib.gui.event;

public class AccelKey {
	private int mKeyCode;
	private int mKeyMod;
	/**	 アクセラレータで実行するオブジェクト	 */
	private Object mObject;

	public AccelKey(int keycode, int keymod, Object o) {
		mKeyCode = keycode;
		mKeyMod = keymod;
		mObject = o;
	}

	/**
	 *  キーコードとマスクが共に一致するか
	 */
	public boolean isMatch(int keycode, int keymod) {
		return mKeyCode == keycode && mKeyMod == keymod;
	}

	public Object getObject() {
		return mObject;
	}
}
