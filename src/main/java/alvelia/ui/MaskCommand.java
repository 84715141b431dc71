package alvelia.ui;

import alvelia.ui.command.Command;

/**
 *  マスクキーと常駐コマンド処理
 *
 */
public class MaskCommand {
//pram object ////////////////////////////////////////////////////
	//コマンド
	private Command mCom;
	//マスク
	private int mMod;
	
	//meth object ////////////////////////////////////////////////////
	/**
	 *  マスクキーと常駐コマンドを定義するオブジェクト
	 *
	 * @param  c    常駐コマンド
	 * @param  mod  マスクキー
	 */
	public MaskCommand(Command c, int mod) {
		mCom = c;
		mMod = mod;
	}

	/**
	 *  マスクキーからのマッチング
	 *
	 * @param  mod
	 * @return     チェックキーがマッチする場合は true
	 */
	public boolean isMatchMask(int mod) {
		// Exact equality: a combined mask matches only the identical combination, not a subset or
		// superset of it.
		if(mMod==mod)return true;
		return false;
	}

	/**
	 *  登録されたコマンドを返す
	 *
	 * @return  登録されたコマンドを返す
	 */
	public Command getCommand() {
		return mCom;
	}
}
