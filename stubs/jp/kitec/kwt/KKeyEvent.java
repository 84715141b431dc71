/*
 * Stand-in for the outside jp.kitec library, which the build has no other source for.
 */
package jp.kitec.kwt;

import java.awt.event.KeyEvent;

public class KKeyEvent {
	/**
	 *  キーコードが KeyEvent の VK_ + name と一致するか
	 *
	 * @param  keycode  キーコード
	 * @param  name     キーの名前 ("UP", "ESCAPE" など)
	 * @return          一致する場合は true
	 */
	public static boolean isMatchKey(int keycode, String name) {
		try {
			return KeyEvent.class.getField("VK_" + name).getInt(null) == keycode;
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}
}
