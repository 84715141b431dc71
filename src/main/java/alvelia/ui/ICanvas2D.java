/*
 * Sets out what a 2D canvas has to provide: its document and project, a popup context menu, save
 * and load through an ObjectFolder, view, zoom, grid and draw-mode settings, painting of its
 * buffered image, and its mouse command. The canvas tracks the current mouse position;
 * CanvasCommandDispatcher updates it through updateCurrentMousePos before handing pointer events
 * to commands. The DRAW_ constants are the values that setDrawMode and getDrawMode take and
 * return.
 */
package alvelia.ui;

import java.awt.Cursor;
import java.awt.Point;

import jp.kitec.kwt.IPopupMenu;
import jp.kitec.kwt.KCursor;
import jp.kitec.kwt.KDimension;
import jp.kitec.kwt.KRichGraphics;
import jp.kitec.kwt.KViewPort;
import jp.kitec.lib.util.tree.ObjectFolder;

import alvelia.doc.Document;
import alvelia.doc.Project;
import alvelia.ui.command.Command;

/**
 *  2D描画用の Canvasです
 *
 */
public interface ICanvas2D extends ICanvasBase{
  // external variable ///////////////////////////////
 	/**	 	 全描画モード	 	 */
	public final static short DRAW_FULL=0;
  	/**	 	 中間表示モード	 	 */
	public final static short DRAW_SIMPLE=1;
  	/**	 	 線描画モード	 	 */
	public final static short DRAW_LINE=2;
  // method  ///////////////////////////////
  // Document ///////////////////////
	/**
	 *  ドキュメントを登録する
	 *
	 * @param  _doc  登録するドキュメント
	 */
	void setDocument(Document _doc);

	/**
	 *  ドキュメントを返す
	 *
	 * @return  ドキュメント
	 */
	Document getDocument();

	/**
	 *  プロジェクトを取得する
	 *
	 * @return  プロジェクト
	 */
	Project getProject();

	/**
	 *  マウスカーソルを変更する
	 *
	 * @param  c
	 */
	void setCursor(KCursor c);


	// POPUPメニュー ///////////////////////
	void showContext(int x, int y);
	IPopupMenu getPopupMenu();
	/**
	 * Read together with getPopupMenu while showContext has a menu open; isShowContext tells
	 * whether one is open.
	 */
	Point getPopupPos();

	void endContext();
	boolean isShowContext();

	// 保存ロード ///////////////////////
	void save(ObjectFolder folder);
	/**
	 * Reads from the same ObjectFolder structure that save writes.
	 */
	void load(ObjectFolder folder);

	// 画像更新・Zoom /////////////////////////////////////
	void updateView();
	KViewPort getViewPort();
	/**
	 * The zoom is set as a double scale but read back as an int ratio, so callers should not
	 * expect the value they set to come back unchanged.
	 */
	void setZoomAsScale(double w);
	int getZoomRatio();
	void resetView();

	// マウスカーソル ////////////////////
	public final static Cursor MOUSE_DEF=new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Interface fields are static and final, so these AWT cursors are single shared instances;
	 * setCursor itself takes a KCursor, not these values.
	 */
	public final static Cursor MOUSE_WAIT=new Cursor(Cursor.WAIT_CURSOR);
	public final static Cursor MOUSE_MOVE=new Cursor(Cursor.MOVE_CURSOR);
	public final static Cursor MOUSE_HAND=new Cursor(Cursor.HAND_CURSOR);
	public final static Cursor MOUSE_CROSS=new Cursor(Cursor.CROSSHAIR_CURSOR);

	/**
	 *  グリッドの表示/非表示を設定する
	 *
	 * @param  b
	 */
	void setDispGrid(boolean b);
	/**
	 *  グリッドの表示/非表示を取得する
	 *
	 * @return  b
	 */
	boolean isDispGrid();


	/**
	 *  描画の速度を設定する
	 *
	 * @param  mode
	 */
	void setDrawMode(short mode);
	/**
	 *  描画の速度を取得する
	 *
	 * @return  現在のモードを返す
	 */
	short getDrawMode();


	// 保持する画像の表示 //////////////////////
  	public void paintCurrentBuffer(KRichGraphics g);


	// 再描画リクエスト /////////////////////////////
	/**
	 *  バッファイメージを更新する
	 */
	void updateImage();

	// マウスコマンド ////////////////
	/**
	 *  マウスコマンドを設定する
	 *
	 * @param  c
	 */
	void setMouseCommand(Command c);


	Point getCurrentMousePos();
	/**
	 * The dispatcher calls this at the start of every pointer handler except the wheel handlers,
	 * so getCurrentMousePos matches the event that commands are handling.
	 */
	void updateCurrentMousePos(int x,int y,int modifier);

  // 表示サイズ取得 /////////////////////////
  public KDimension getKSize();

}
