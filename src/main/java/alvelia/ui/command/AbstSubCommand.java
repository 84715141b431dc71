/*
 * Serves as the base for sub-commands: input handlers return false and play and end do nothing
 * until a subclass overrides them. Subclasses must supply the canvas they act on and draw their
 * own tool mark. setTarget stores only the mouse mode and edit mode; the base class ignores the
 * target objects it is given.
 */
package alvelia.ui.command;

import jp.kitec.kwt.IRichGraphics;

import alvelia.ui.ICanvas2D;

/**
 *  サブコマンドのベースクラス
 */
public abstract class AbstSubCommand{
	//external variable -----------------
  	/**
  	 *  マウスの動作モード
  	 */
	public final static short MOUSE_MOVE=0;
  	/**
  	 *  マウスの動作モード
  	 */
	public final static short MOUSE_DRAG=1;
  	/**
  	 *  実行モード
  	 */
	public final static short EDIT_NEW=0;
  	/**
  	 *  実行モード
  	 */
	public final static short EDIT_EDIT=1;
  //pram object ------------------
	/** マウス操作のモード　*/
	protected short mMouseMode;
	/** 編集のモード　*/
	protected short mEditMode;

	/**
	 * Both overloads store only the two modes; MOUSE_MOVE and EDIT_NEW are both 0, but they go in
	 * separate fields.
	 */
	public void setTarget(Object o,short mode,short editmode){
		mMouseMode=mode;
		mEditMode=editmode;
	}
	public void setTarget(Object o1,Object o2,short mode,short editmode){
		mMouseMode=mode;
		mEditMode=editmode;
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	 *  Canvasを取得する。
	 *
	 * @return			CanvasIF
	 */
  	public abstract ICanvas2D getActiveCanvas();

	///////////////////////////////////////////////////////////////////////////
	public void play(){
	}
	/**
	 * Lifecycle hooks do nothing by default.
	 */
	public void end(){
	}

	//マウスコマンド ///////////////////////////////////////////////////
	public boolean mouseMove(int x,int y,int mod){
		// Returning false means the event was not consumed, so the caller keeps passing it on.
		return false;
	}
	public boolean mousePress(int x,int y,int mod){
		return false;
	}
	public boolean mouseDrag(int x,int y,int mod){
		return false;
	}
	public boolean mouseRelease(int x,int y,int mod){
		return false;
	}
	/**
	 *  キーを受け取るコマンド
	 *
	 * @param  keycode キーコードForEventKey
	 * @param  keymod  キーマスク
	 * @return				true trueならば、Trapを止める
	 */
	public boolean keyPress(int keycode,int keymod){
		// Returning true stops further handling of the key.
		return false;
	}

	///////////////////////////////////////////////////////////////////////////
  	/**
  	 *  ツールマークを描画する
  	 *
  	 * @param  d						描画するGraphics
  	 */
	public abstract void drawCommand(IRichGraphics d);
}
