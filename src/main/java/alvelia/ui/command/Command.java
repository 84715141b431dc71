/*
 * Serves as the base for every command the dispatcher drives: lifecycle hooks (play, end,
 * updateInterface, initInterface, restoration) do nothing, and each mouse, wheel and key handler
 * returns false, so an event passes on down the chain unless a subclass overrides the handler.
 * accelerate runs play by default. The class also holds the command's continue flag, callback
 * listener, context menu, interface info and UI component.
 */
package alvelia.ui.command;

import java.awt.Component;

import jp.kitec.kwt.IContextMenu;
import jp.kitec.kwt.IRichGraphics;
import jp.kitec.lib.gui.event.CallBackListener;

/**
 *  リスナのBaseとなるオブジェクト.
 *
 */
public class Command{
  //member object  ////////////////////////////////////////////////////
  //////////////////////////////////
  /**
   *  メニューを保持してメニューを復帰するか否か
   */
  protected boolean mContinue =true;
  /**
   * mContinue starts as true.
   */
  public void setContinue(boolean b){
  	mContinue=b;
  }

  /**
   *  ウィンドウを終了する
   */
  public void frameClosing(){}

//////////////////////////////////
	/** コールバック */
	protected CallBackListener mCallBack;
	public void addCallBackListener(CallBackListener l){
		// Only one listener is kept, so a second call replaces the first.
		mCallBack=l;
	}

//////////////////////////////////
  /** ツールメニュー	 */
	protected IContextMenu mContextMenu;
	public void setContextMenu(IContextMenu c){
		mContextMenu=c;
	}
	public IContextMenu getContextMenu(){
		return mContextMenu;
	}

////////////////////////////////////////
	/**	 コマンドのインターフェース定義	 */
	protected ICommandInfo mCommandInfo;
	public Component mComponent;

	//----------------------------------
	// 状態変更
	//
	//----------------------------------
  //実行
  public void play(){};
  //終了(ボタンを上にする)
  public void end(){};
  //ボタンの状態更新
  public void updateInterface(){};
  //初期化
  public void initInterface(){};

  //ボタンをつくる
  public Component createComponent(ICommandInfo info){
  	// The info is recorded for getCommandInfo, but the base class returns null instead of a
  	// component.
  	mCommandInfo=info;
  	return null;
	}
	/**
	 *  コマンドのインターフェースを取得する
	 * @return	コマンドのインターフェース
	 */
	public ICommandInfo getCommandInfo(){
		return mCommandInfo;
	}

  //復帰処理
  public void restoration(){};

  //ボタンを返す
  public Component getComponent(){
  	// mComponent is public, so it can be set directly as well as through setComponent.
  	return mComponent;
	}
	//ボタンをセットする
  public void setComponent(Component c){
  	mComponent=c;
	}

  //-----------------------------------
	// マウス
	//
	//-----------------------------------
	public boolean mouseMove(int x,int y,int mod){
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
	 * The dispatcher sends double clicks only to the active mouse command.
	 */
	public boolean mouseDoubleClicked(int x,int y,int mod){
		return false;
	}
	public boolean mouseEntered(int x,int y,int mod){
		return false;
	}
	public boolean mouseExited(int x,int y,int mod){
		return false;
	}
	/**
	 * Wheel events reach this only after any mask command has declined them.
	 */
	public boolean wheelUp(int x,int y,int mod){
		return false;
	}
	public boolean wheelDown(int x,int y,int mod){
		return false;
	}


  //-----------------------------------
	// キーボード
	//
	//-----------------------------------
	public boolean keyPress(int keycode,int keymod){
		return false;
	}
	public boolean keyReleased(int keycode,int keymod){
		return false;
	}

  //-----------------------------------
	// アクセラレータ実行処理
	//
	//-----------------------------------
  //アクセラレータキーが押されたときに呼ばれる
  public void accelerate(){
  	// An overridden play therefore runs whenever this command's accelerator key is pressed.
  	play();
	}


  //-----------------------------------
	// IF
	//
	//-----------------------------------
	public void drawCommand(IRichGraphics d){}
}
