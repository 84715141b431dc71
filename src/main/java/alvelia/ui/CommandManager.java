package alvelia.ui;

import java.util.Vector;

import jp.kitec.lib.gui.event.AccelKey;

import alvelia.ui.command.Command;

/**
 *  アクセラレータキーとマスクコマンドを保持する
 */
public class CommandManager {
	private static CommandManager mInstance = new CommandManager();

	/**	 登録されたアクセラレータキー	 */
	private Vector mAccelKeys = new Vector();
	/**	 登録されたマスクコマンド	 */
	private Vector mMaskCommands = new Vector();

	/**
	 *  インスタンスを返す
	 *
	 * @return  唯一のインスタンス
	 */
	public static CommandManager getInstance() {
		return mInstance;
	}

	/**
	 *  アクセラレータキーを登録する
	 *
	 * @param  k  アクセラレータキー
	 */
	public void addAccelKey(AccelKey k) {
		mAccelKeys.addElement(k);
	}

	/**
	 *  マスクコマンドを登録する
	 *
	 * @param  m  マスクコマンド
	 */
	public void addMaskCommand(MaskCommand m) {
		mMaskCommands.addElement(m);
	}

	/**
	 *  キーコードとマスクが一致するアクセラレータキーを返す
	 *
	 * @param  keycode  キーコード
	 * @param  keymod   キーマスク
	 * @return          一致するアクセラレータキー、無ければ null
	 */
	public AccelKey getAccel(int keycode, int keymod) {
		for (int i = 0; i < mAccelKeys.size(); i++) {
			AccelKey k = (AccelKey)mAccelKeys.elementAt(i);
			if (k.isMatch(keycode, keymod)) {
				return k;
			}
		}
		return null;
	}

	/**
	 *  マスクが一致する最初のマスクコマンドのコマンドを返す
	 *
	 * @param  keymod  キーマスク
	 * @return         一致するコマンド、無ければ null
	 */
	public Command getMaskCommand(int keymod) {
		for (int i = 0; i < mMaskCommands.size(); i++) {
			MaskCommand m = (MaskCommand)mMaskCommands.elementAt(i);
			if (m.isMatchMask(keymod)) {
				return m.getCommand();
			}
		}
		return null;
	}
}
