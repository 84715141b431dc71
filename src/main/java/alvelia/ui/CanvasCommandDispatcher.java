/*
 * Routes one canvas's mouse, wheel and key events to its commands and returns whether any of them
 * consumed the event. For most pointer and wheel events the order is fixed: the mask command
 * chosen from the held modifier keys, then the active mouse command, then the view-control
 * command, stopping at the first that returns true. Key presses follow their own chain through the
 * active command, the arrow command, accelerators from CommandManager, Escape and a change of mask
 * command. setMouseCommand is the single place where the active command changes: it ends the old
 * one, falls back to the null command and repaints the canvas.
 */
package alvelia.ui;

import jp.kitec.kwt.KKeyEvent;
import jp.kitec.lib.gui.event.AccelKey;

import alvelia.ui.command.Command;
import alvelia.ui.command.MultiCanvasCommand;

public class CanvasCommandDispatcher {
	/**
	 * The current mouse command; setMouseCommand and nothing else in this class replaces it.
	 */
	protected Command mActiveCommand=null;
	/**
	 * The command tied to the current modifier mask, looked up from CommandManager in keyPress and
	 * keyRelease; while it is set it sees pointer events first and mouseClicked ignores clicks.
	 */
	protected Command mActiveMaskCommand=null;
	/**	 矢印キーの機能を表すコマンド	 */
	protected Command mArrowCommand=null;
	/**	 ビュー変形機能を表すコマンド	 */
	protected Command mViewControlCommand;
	/**	 無機能コマンド	 */
	protected Command mNullCommand=null;

	/**	 設定されたCanvas	 */
	protected ICanvas2D mCanvas;


	///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  コンストラクタ
	 *
	 * @param  can
	 */
	public CanvasCommandDispatcher(ICanvas2D can) {
		// The canvas must not be null, because setMouseCommand and each pointer handler call it
		// without a check.
		mCanvas = can;
	}


	///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  現在のキーに割り当てられたコマンドを返す
	 *
	 * @return     キーに割り当てられたコマンド
	 */
	public Command getActiveMaskCommand() {
		return mActiveMaskCommand;
	}

	/**
	 *  現在のキーに割り当てられたコマンドを削除する
	 *
	 */
	public void clearMaskCommand() {
		// Only drops the reference; unlike keyPress and keyRelease, end() is not called on the
		// command being removed.
		mActiveMaskCommand = null;
	}


	///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  現在のマウスコマンドを返す
	 *  @return  現在のマウスコマンド.
	 */
	public Command getMouseCommand() {
		return mActiveCommand;
	}

	/**
	 *  渡されたコマンドを無機能コマンドとして登録する
	 *
	 * @param  c  無機能コマンド。
	 */
	public void setNullCommand(Command c) {
		mNullCommand = c;
		// Also makes c the active mouse command; the previous command gets end(), and a non-null c
		// is stored without play() being called.
		setMouseCommand(c);
	}

	/**
	 *  矢印キーの機能を表すコマンドを設定する。
	 * @param m 矢印キー機能を表すコマンド。
	 */
	public void setArrowKeyCommand(Command m) {
		mArrowCommand = m;
	}

	/**
	 *  ビューの回転/移動/拡大縮小を操作する機能を表すコマンドを設定する。
	 * @param c ビューの回転/移動/拡大縮小を操作する機能を表すコマンド。
	 */
	public void setViewControlCommand(Command c) {
		mViewControlCommand = c;
	}

	/**
	 *  ビューの回転/移動/拡大縮小を操作する機能を表すコマンドを返す。
	 * @return ビューの回転/移動/拡大縮小を操作する機能を表すコマンド。
	 */
	public Command getViewControlCommand() {
		return mViewControlCommand;
	}

    /**
     * ビューの回転/移動/拡大縮小を操作する機能を更新する。
     */
    public void updateViewControl(){
        // The null check lets this run before any view-control command has been set.
        if(mViewControlCommand!=null)mViewControlCommand.updateInterface();
    }

	/**
	 *  マウスコマンドを設定する。
	 * @param c
	 */
	public void setMouseCommand(Command c) {
		//既にマウスコマンドが存在する場合は
		//マウスコマンド終了動作を呼ぶ
		if (mActiveCommand != null) {
			// end() runs even when c is the command that is already active, so setting the same
			// command again ends it and then puts it back.
			mActiveCommand.end();
		}
		//新しくセットするコマンドがnullの場合は
		//無機能コマンドをセットする
		if (c == null) {
			// A null request selects the null command; only on this path are updateInterface and
			// play called, and if no null command is registered the active command becomes null.
			mActiveCommand = mNullCommand;
			if (mNullCommand != null) {
				//描画IFの表示変更
				mNullCommand.updateInterface();

				mNullCommand.play();
			}
		} else {
			mActiveCommand = c;
		}

		// MultiCanvasCommand インターフェースのをサポートするコマンドの場合はCanvas指定を行う
		if(mActiveCommand!=null){
			// A command that works across several canvases is told which canvas is now driving it
			// each time it becomes active.
			if(mActiveCommand instanceof MultiCanvasCommand){
				((MultiCanvasCommand)mActiveCommand).setCurrentCanvas(mCanvas);
			}
		}

		//全パネル再描画のリクエスト
		mCanvas.repaint();
	}


	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  マウスホイールUPのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseWheelUp(int x, int y, int modifiers) {
		// The mask command gets the first chance, then the active command, then the view-control
		// command; false means none of them consumed the wheel step.
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.wheelUp(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.wheelUp(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.wheelUp(x, y, modifiers)) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  マウスホイールDownのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseWheelDown(int x, int y, int modifiers) {
		// Same three-step order as mouseWheelUp.
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.wheelDown(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.wheelDown(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.wheelDown(x, y, modifiers)) {
				return true;
			}
		}
		return false;
	}

	/////////////////////////////////////////////////////////////////////////////////////
	//ダブルクリックの判定用
	private long clicktime=0;

	/**
	 *  マウスクリックのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseClicked(int x, int y, int modifiers) {
		// The position is recorded before the mask check, so the canvas still tracks the pointer
		// when the click is ignored.
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		//マスクコマンドが有効な時は何もしない
		if (mActiveMaskCommand != null) {
			// While any mask command is active, clicks are not handled and the click time is not
			// updated.
			return false;
		}

		//ダブルクリック判定
		long curtime=System.currentTimeMillis();
		// The interval is measured from the previous click, and then the time is stored; clicks at
		// 1000 and 1250 ms give dur 250, which counts as a double click, and a third click at 1500
		// ms counts again.
		long dur=curtime-clicktime;
		clicktime=curtime;

			// Only the active command receives double clicks; single clicks reach no command, and
			// the view-control command never sees clicks.
			if (dur < 300) {
				if (mActiveCommand != null) {
					if (mActiveCommand.mouseDoubleClicked(x, y, modifiers)) {
						return true;
					}
				}
			}

		return false;
	}

	/**
	 *  マウスプレスのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mousePressed(int x, int y, int modifiers) {
		// Press, drag, release, move, enter and exit all update the canvas's mouse position first
		// and then use the mask, active and view-control order.
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mousePress(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mousePress(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mousePress(x, y, modifiers)) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  マウスリリースのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseReleased(int x, int y, int modifiers) {
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mouseRelease(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mouseRelease(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mouseRelease(x, y, modifiers)) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  マウスドラッグのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseDragged(int x, int y, int modifiers) {
		// During a drag the mask command can take over from the active command if one is set while
		// the button is held.
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mouseDrag(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mouseDrag(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mouseDrag(x, y, modifiers)) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  マウスムーブのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseMoved(int x, int y, int modifiers) {
		// Move events reach the view-control command only when neither the mask command nor the
		// active command returns true.
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mouseMove(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mouseMove(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mouseMove(x, y, modifiers)) {
				return true;
			}
		}

		return false;
	}

	/**
	 *  マウスEnteredのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseEntered(int x, int y, int modifiers) {
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mouseEntered(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mouseEntered(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mouseEntered(x, y, modifiers)) {
				return true;
			}
		}

		return false;
	}

	/**
	 *  マウスExitedのイベントをコマンドへ受け渡す。
	 *
	 * @param  x
	 * @param  y
	 * @param  modifiers
	 * @return
	 */
	public boolean mouseExited(int x, int y, int modifiers) {
		// Exit events follow the same order, so an active mask command can consume them before the
		// active command sees them.
		mCanvas.updateCurrentMousePos(x,y,modifiers);
		if (mActiveMaskCommand != null) {
			if (mActiveMaskCommand.mouseExited(x, y, modifiers)) {
				return true;
			}
		}
		if (mActiveCommand != null) {
			if (mActiveCommand.mouseExited(x, y, modifiers)) {
				return true;
			}
		}
		if (mViewControlCommand != null) {
			if (mViewControlCommand.mouseExited(x, y, modifiers)) {
				return true;
			}
		}

		return false;
	}



	///////////////////////////////////////////////////////////////////////////////////
	/**
	 *  キーボードお押下を処理する
	 *
	 * @param  keycode
	 * @param  keymod
	 * @return
	 */
	public boolean keyPress(int keycode, int keymod) {
		// The active command sees the key first; the mask command never receives keyPress, and
		// accelerators and Escape apply only if the active command and the arrow command decline
		// the key.
		CommandManager mc = CommandManager.getInstance();
		//コマンドプレイ時の処理
		//コマンドがtrueを返したらまだ処理終了
		if (mActiveCommand != null) {
			if (mActiveCommand.keyPress(keycode, keymod)) {
				return true;
			}
		}
		//矢印キーが押された時
		if (mArrowCommand != null) {
			if(
				KKeyEvent.isMatchKey(keycode, "UP") ||
				KKeyEvent.isMatchKey(keycode, "DOWN") ||
				KKeyEvent.isMatchKey(keycode, "LEFT") ||
				KKeyEvent.isMatchKey(keycode, "RIGHT") ||
				KKeyEvent.isMatchKey(keycode, "PAGE_UP") ||
				KKeyEvent.isMatchKey(keycode, "PAGE_DOWN") ||
				KKeyEvent.isMatchKey(keycode, "HOME")
			){
				// The arrow command is asked only for the seven navigation keys; any other key
				// goes straight on to the accelerator lookup.
				if (mArrowCommand.keyPress(keycode, keymod)) {
					return true;
				}
			}
		}


		//アクセラレータの場合処理
		AccelKey kc = mc.getAccel(keycode, keymod);
		// The registered object must be a Command; after it runs, the active command is restored
		// and any mask command is ended and cleared, and the key counts as consumed.
		if (kc != null) {
			((Command)kc.getObject()).accelerate();
			//隠れているコマンドを復帰させる
			if (mActiveCommand != null) {
				mActiveCommand.restoration();
			}
			if (mActiveMaskCommand != null) {
				mActiveMaskCommand.end();
				mActiveMaskCommand = null;
			}
			return true;
		}

		//ESCape Key によりコマンドをすべて閉じる
		if(KKeyEvent.isMatchKey(keycode, "ESCAPE")){
			// Escape restores the active command, and setMouseCommand(null) then ends it and
			// switches to the null command.
			if (mActiveCommand != null) {
				mActiveCommand.restoration();
			}
			setMouseCommand(null);
			mCanvas.repaint();
			return true;
		}


		//モード変更時の処理
		Command c = mc.getMaskCommand(keymod);
		// The mask is chosen only from the modifiers; when it changes, the old mask ends, and a
		// new non-null mask restores the active command, plays and consumes the key, while a
		// change to null falls through to false.
		if (c != mActiveMaskCommand) {
			if (mActiveMaskCommand != null) {
				mActiveMaskCommand.end();
			}
			mActiveMaskCommand = c;

			if (mActiveMaskCommand != null) {
				//マウスコマンドを不可にする
				if (mActiveCommand != null) {
					mActiveCommand.restoration();
				}
				//マスクコマンドの再生
				mActiveMaskCommand.play();
				return true;
			}
		}
		return false;
	}

	/**
	 *  キーボードをリリースする
	 *
	 * @param  keycode
	 * @param  keymod
	 * @return
	 */
	public boolean keyRelease(int keycode, int keymod) {
		// Each release ends the mask command and looks it up again from the modifiers still held,
		// so a mask that stays the same is ended and played again.
		CommandManager mc = CommandManager.getInstance();
		//アクセラレータの検出でのマスクコマンドの終了
		if (mActiveMaskCommand != null) {
			mActiveMaskCommand.end();
			mActiveMaskCommand = null;
		}
		//新たな更新コマンドの再生
		mActiveMaskCommand = mc.getMaskCommand(keymod);
		// While a mask command is in effect the release is consumed here, and the active command
		// never gets keyReleased.
		if (mActiveMaskCommand != null) {
			mActiveMaskCommand.play();
			return true;
		}


		//キーリリースの処理
		if (mActiveCommand != null) {
			// The command's answer is returned directly, so the repaint below runs only when no
			// command is active.
			return mActiveCommand.keyReleased(keycode, keymod);
		}

		mCanvas.repaint();
		return false;
	}
}
